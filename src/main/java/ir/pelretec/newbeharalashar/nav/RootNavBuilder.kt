/*
 * Builds the app's navigation graph from a mode number: any mode other than 0 and 1 registers the
 * root graph of nested graphs, while modes 0 and 1 fill the online and offline home graphs. The
 * root graph uses new RootNavBuilder instances as builders for the two home graphs, and
 * NavSubGraphBuilder or EshterakNavBuilder for the rest, so one class both creates and fills
 * graphs. The recursion stops after one level because modes 0 and 1 never call root. Theme states
 * are passed through unchanged to the home screens.
 */
package ir.pelretec.newbeharalashar.nav

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.MutableState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import ir.pelretec.newbeharalashar.myclass.General

class RootNavBuilder(
    private val navController: NavHostController,
    private val general: General,
    private val dynamicThemeState: MutableState<Boolean>,
    private val darkThemeState: MutableState<Boolean>,
    private val mode: Int,
) : (NavGraphBuilder) -> Unit {

    // in offline mode
    constructor(dynamicThemeState: MutableState<Boolean>, darkThemeState: MutableState<Boolean>, navController: NavHostController, general: General) : this(navController, general, dynamicThemeState, darkThemeState, 1)

    override fun invoke(navHost: NavGraphBuilder) {
        // Mode 0 comes from the primary constructor as used by root, mode 1 from the secondary
        // constructor; a mode such as 5 also builds the full root graph.
        when (mode) {
                0 -> {
                    navHost.offline(navController, dynamicThemeState, darkThemeState, general)
                }
                1 -> {
                    navHost.onlyOffline(navController, dynamicThemeState, darkThemeState, general)
                }
                else -> {
                    navHost.root(general, navController, dynamicThemeState, darkThemeState)
                }
            }
        }

    companion object {

        @OptIn(ExperimentalAnimationApi::class)
        fun NavGraphBuilder.root(
            general: General,
            navController: NavHostController,
            dynamicThemeState: MutableState<Boolean>,
            darkThemeState: MutableState<Boolean>
        ) {
            // Each navigation call needs a start destination that its builder registers; for
            // example, Pages.start is added by NavSubGraphBuilder with index 0.
            navigation<Pages.startGraph>(
                startDestination = Pages.start,
                builder = NavSubGraphBuilder(navController, general, 0),
            )

            navigation<Pages.homeGraph>(
                startDestination = Pages.home,
                builder = RootNavBuilder(navController, general, dynamicThemeState, darkThemeState, 0),
            )

            // the offline home graph gets the two states in the same order as the home graph
            navigation<Pages.homeOfflineGraph>(
                startDestination = Pages.homeOffline,
                builder = RootNavBuilder(dynamicThemeState, darkThemeState, navController, general),
            )

            navigation<Pages.BankAsharGraph>(
                startDestination = Pages.bankAshar,
                builder = NavSubGraphBuilder(navController, general, 1),
            )

            navigation<Pages.daftarGraph>(
                startDestination = Pages.daftarOffline,
                builder = NavSubGraphBuilder(navController, general, 2),
            )

            // The start destination carries an argument, here 0, so the list route is entered with
            // that value.
            navigation<Pages.ketabkhaneGraph>(
                startDestination = Pages.matlabList(0),
                builder = NavSubGraphBuilder(navController, general, 3),
            )

            // EshterakNavBuilder receives no controller, so its screens get only General.
            navigation<Pages.eshterakGraph>(
                startDestination = Pages.eshterak_ZarinPal,
                builder = EshterakNavBuilder(general),
            )

        }

        @OptIn(ExperimentalAnimationApi::class)
        fun NavGraphBuilder.offline(
            navController: NavHostController,
            dynamicThemeState: MutableState<Boolean>,
            darkThemeState: MutableState<Boolean>,
            general: General
        ) {
            // Pages.home must stay registered here since root uses it as the home graph's start
            // destination.
            composable<Pages.home> { HomeRouteContent(dynamicThemeState, darkThemeState, navController, general)(this, it) }

            // The tag list screen receives only the controller.
            composable<Pages.PageListTags> { TagListRouteContent(navController)(this, it) }

        }

        @OptIn(ExperimentalAnimationApi::class)
        fun NavGraphBuilder.onlyOffline(
            navController: NavHostController,
            dynamicThemeState: MutableState<Boolean>,
            darkThemeState: MutableState<Boolean>,
            general: General
        ) {
            // The only screen in the offline home graph.
            composable<Pages.homeOffline> { HomeOfflineRouteContent(dynamicThemeState, darkThemeState, navController, general)(this, it) }

        }

    }
}
