package ir.pelretec.newbeharalashar.nav

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import ir.pelretec.newbeharalashar.myclass.General
import ir.pelretec.newbeharalashar.myclass.MyDateTime

/**
 * Fills one nested navigation graph, and graphIndex picks which destinations it registers.
 * RootNavBuilder.root passes 0 to 3 for startGraph, BankAsharGraph, daftarGraph and
 * ketabkhaneGraph.
 */
class NavSubGraphBuilder(
    private val controller: NavHostController,
    private val general: General,
    private val graphIndex: Int,
) : (NavGraphBuilder) -> Unit {
    /**
     * Called by navigation() with the nested graph's builder, so every composable registered here
     * belongs to that graph.
     */
    override fun invoke(navHost: NavGraphBuilder) {
        // Any index other than 0, 1 or 2 falls through to ketabkhane, so a negative or larger
        // value still builds a graph instead of failing.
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

        /**
         * Must register Pages.start, because root names it as this graph's startDestination.
         */
        @OptIn(ExperimentalAnimationApi::class)
        fun NavGraphBuilder.startGraph(
            controller: NavHostController,
            general: General
        ) {
            composable<Pages.start>(
            ) {
                Start(
                    _navController = controller,
                    activity = general.activity,
                    themeState = general.themeState,
                )
            }

            composable<Pages.login>(
            ) {
                ir.pelretec.newbeharalashar.intro.Login(
                    _navController = controller,
                    activity = general.activity,
                    themeState = general.themeState,
                )
            }

            composable<Pages.permissions>(
            ) {
                Permissions(
                    navController = controller,
                    activity = general.activity,
                    themeState = general.themeState,
                )
            }

            // The payment check is registered here, in the start graph, not by EshterakNavBuilder.
            // It gets only the controller.
            composable<Pages.eshterak_ZarinPal_CheckPay>(
            ) {
                ir.pelretec.newbeharalashar.eshterak.ZarinPal_Check(
                    navController = controller,
                )
            }
        }

        /**
         * Must register Pages.bankAshar, the startDestination root gives BankAsharGraph.
         */
        @OptIn(ExperimentalAnimationApi::class)
        fun NavGraphBuilder.ashar(
            controller: NavHostController,
            general: General
        ) {
            composable<Pages.bankAshar>(
            ) {
                BankAshar(
                    mainActivity = general.activity,
                    themeState = general.themeState,
                    navController = controller,
                )
            }

            composable<Pages.PageListNewSher>(
            ) {
                SherList(
                    navController = controller,
                    activity = general.activity,
                    themeState = general.themeState,
                )
            }

            composable<Pages.SearchAshar>(
            ) {
                ir.pelretec.newbeharalashar.bankAshar.SearchAshar(
                    activity = general.activity,
                    themeState = general.themeState,
                    navController = controller,
                )
            }

            // Gets the plain clipboardManager, while several daftarOffline screens get
            // clean_clipboardManager.
            composable<Pages.PageAshar>(
            ) {
                PageSher(
                    navController = controller,
                    activity = general.activity,
                    clipboardManager = general.clipboardManager,
                    themeState = general.themeState,
                )
            }

            composable<Pages.help>(
            ) {
                Help(
                    navController = controller,
                    activity = general.activity,
                    themeState = general.themeState,
                )
            }
        }

        /**
         * Must register Pages.daftarOffline, the startDestination of daftarGraph. Every journal,
         * list, prayer, support and calendar screen in this graph is reachable only through it.
         */
        @OptIn(ExperimentalAnimationApi::class)
        fun NavGraphBuilder.daftarOffline(
            controller: NavHostController,
            general: General
        ) {
            composable<Pages.daftarOffline>(
            ) {
                Head_a(
                    navController = controller,
                    activity = general.activity,
                    themeState = general.themeState,
                    clean_clipboardManager = general.clean_clipboardManager,
                )
            }

            composable<Pages.daftarOnline>(
            ) {
                HeadOnline(
                    activity = general.activity,
                    themeState = general.themeState,
                    navController = controller,
                )
            }

            composable<Pages.fishList>(
            ) {
                FishList(
                    navController = controller,
                    activity = general.activity,
                    themeState = general.themeState,
                )
            }

            composable<Pages.fish_addedit_cat>(
            ) {
                FishCateg_AddEdit(
                    navController = controller,
                    activity = general.activity,
                    themeState = general.themeState,
                    clean_clipboardManager = general.clean_clipboardManager,
                )
            }

            // FishMatn takes the whole General rather than single fields, so it can read any of
            // them.
            composable<Pages.fishMatn>(
            ) {
                FishMatn(
                    navController = controller,
                    general = general,
                )
            }

            composable<Pages.fishMatn_AddEdit>(
            ) {
                FishMatn_AddEdit(
                    navController = controller,
                    activity = general.activity,
                    clean_clipboardManager = general.clean_clipboardManager,
                    themeState = general.themeState,
                )
            }

            composable<Pages.doaList>(
            ) {
                DoaList(
                    navController = controller,
                    activity = general.activity,
                    themeState = general.themeState,
                )
            }

            composable<Pages.doaMatn>(
            ) {
                DoaMatn(
                    navController = controller,
                    activity = general.activity,
                    themeState = general.themeState,
                )
            }

            composable<Pages.poshtibani>(
            ) {
                Poshtibani(
                    navController = controller,
                    activity = general.activity,
                    clipboardManager = general.clipboardManager,
                    themeState = general.themeState,
                )
            }

            composable<Pages.tagvim>(
            ) {
                TagvimJalaseha(
                    navController = controller,
                    activity = general.activity,
                    themeState = general.themeState,
                )
            }

            // Both values are decoded from the route arguments of the back stack entry `it`:
            // membership through MyDateTime.getMembership and the day through
            // Pages.getAddEditTagvim.
            composable<Pages.tagvim_addEditJalase>(
            ) {
                TagvimJalase_AddEdit(
                    memberShip = MyDateTime.getMembership(it),
                    tagvimRoozHazf = Pages.getAddEditTagvim(it).tagvimRooz,
                    navController = controller,
                    activity = general.activity,
                    themeState = general.themeState,
                )
            }

        }

        /**
         * Must register the matlabList route, since root starts this graph at Pages.matlabList(0).
         */
        @OptIn(ExperimentalAnimationApi::class)
        fun NavGraphBuilder.ketabkhane(
            controller: NavHostController,
            general: General
        ) {
            composable<Pages.matlabList>(
            ) {
                // isSelectMode and result are decoded from the same entry's route arguments, once
                // for each value.
                MatlabList(
                    is_select_mode = Pages.getMatlabList(it).isSelectMode,
                    result = Pages.getMatlabList(it).result,
                    navController = controller,
                    activity = general.activity,
                    themeState = general.themeState,
                )
            }

            composable<Pages.matlabMatn>(
            ) {
                MatlabMatn(
                    navController = controller,
                    activity = general.activity,
                    themeState = general.themeState,
                )
            }
        }

    }
}
