/*
 * Builds one of four nested navigation graphs, chosen by graphIndex, by registering composable
 * routes whose content objects get the shared NavHostController and General. RootNavBuilder passes
 * an instance of this class as the builder of each nested graph, so the class is a function from
 * NavGraphBuilder to Unit and invoke picks the extension that fills the graph. Each route creates
 * its content object inside the composable lambda and calls it with the animation scope and the
 * back stack entry.
 */
package ir.pelretec.newbeharalashar.nav

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import ir.pelretec.newbeharalashar.myclass.General

class NavSubGraphBuilder(
    private val controller: NavHostController,
    private val general: General,
    private val graphIndex: Int,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(navHost: NavGraphBuilder) {
        // Only 0, 1 and 2 are matched; any other index, such as the 3 RootNavBuilder passes or a
        // negative value, builds the ketabkhane graph.
        when (graphIndex) {
                0 -> {
                    navHost.startGraph(controller, general)
                }
                1 -> {
                    navHost.ashar(controller, general)
                }
                2 -> {
                    navHost.daftarOffline(controller, general)
                }
                else -> {
                    navHost.ketabkhane(controller, general)
                }
            }
        }

    companion object {

        @OptIn(ExperimentalAnimationApi::class)
        fun NavGraphBuilder.startGraph(
            controller: NavHostController,
            general: General
        ) {
            // Pages.start must stay registered here because RootNavBuilder uses it as this graph's
            // start destination.
            composable<Pages.start> { StartRouteContent(controller, general)(this, it) }

            composable<Pages.login> { LoginRouteContent(controller, general)(this, it) }

            composable<Pages.permissions> { PermissionsRouteContent(controller, general)(this, it) }

            // This route's content takes only the controller.
            composable<Pages.eshterak_ZarinPal_CheckPay> { ZarinPalCheckPayRouteContent(controller)(this, it) }
        }

        @OptIn(ExperimentalAnimationApi::class)
        fun NavGraphBuilder.ashar(
            controller: NavHostController,
            general: General
        ) {
            composable<Pages.bankAshar> { BankAsharRouteContent(controller, general)(this, it) }

            // Constructor argument order differs between content classes, general first here, so
            // each call follows its own class.
            composable<Pages.PageListNewSher> { ListNewSherRouteContent(general, controller)(this, it) }

            composable<Pages.SearchAshar> { SearchAsharRouteContent(controller, general)(this, it) }

            composable<Pages.PageAshar> { AsharOptRouteContent(general, controller)(this, it) }

            composable<Pages.help> { HelpRouteContent(general, controller)(this, it) }
        }

        @OptIn(ExperimentalAnimationApi::class)
        fun NavGraphBuilder.daftarOffline(
            controller: NavHostController,
            general: General
        ) {
            // Start destination of daftarGraph; the online daftar route lives in the same graph,
            // so both are reachable without leaving it.
            composable<Pages.daftarOffline> { DaftarOfflineRouteContent(controller, general)(this, it) }

            composable<Pages.daftarOnline> { DaftarOnlineRouteContent(general, controller)(this, it) }

            composable<Pages.fishList> { FishListRouteContent(controller, general)(this, it) }

            composable<Pages.fish_addedit_cat> { FishCatAddEditRouteContent(general, controller)(this, it) }

            composable<Pages.fishMatn> { FishMatnRouteContent(controller, general)(this, it) }

            composable<Pages.fishMatn_AddEdit> { FishMatnAddEditRouteContent(general, controller)(this, it) }

            composable<Pages.doaList> { DoaListRouteContent(controller, general)(this, it) }

            composable<Pages.doaMatn> { DoaMatnRouteContent(controller, general)(this, it) }

            composable<Pages.poshtibani> { PostibaniRouteContent(controller, general)(this, it) }

            composable<Pages.tagvim> { TagvimRouteContent(general, controller)(this, it) }

            composable<Pages.tagvim_addEditJalase> { TagvimAddEditJalaseRouteContent(general, controller)(this, it) }

        }

        @OptIn(ExperimentalAnimationApi::class)
        fun NavGraphBuilder.ketabkhane(
            controller: NavHostController,
            general: General
        ) {
            // Registered as a typed route with an argument; RootNavBuilder starts this graph at
            // Pages.matlabList(0).
            composable<Pages.matlabList> { MatlabListRouteContent(controller, general)(this, it) }

            composable<Pages.matlabMatn> { MatlabMatnRouteContent(general, controller)(this, it) }
        }

    }
}
