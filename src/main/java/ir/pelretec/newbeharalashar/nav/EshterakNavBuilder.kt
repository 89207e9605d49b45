package ir.pelretec.newbeharalashar.nav

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import ir.pelretec.newbeharalashar.myclass.General

/**
 * Builds the eshterak graph. It has to register eshterak_ZarinPal, the startDestination root gives
 * this graph.
 */
class EshterakNavBuilder(
    private val general: General,
) : (NavGraphBuilder) -> Unit {

    override fun invoke(navHost: NavGraphBuilder) {
        navHost.eshterak(general)
    }

    companion object {

        @OptIn(ExperimentalAnimationApi::class)
        fun NavGraphBuilder.eshterak(
            general: General
        ) {
            composable<Pages.eshterak_bazzar>(
            ) {
                ir.pelretec.newbeharalashar.eshterak.Bazzar(
                    activity = general.activity,
                    themeState = general.themeState,
                )
            }

            composable<Pages.eshterak_ZarinPal>(
            ) {
                // price is decoded from the route arguments of the entry being shown.
                ir.pelretec.newbeharalashar.eshterak.ZarinPal(
                    int_input = Pages.getEshterakZarinPal(it).price,
                    activity = general.activity,
                    themeState = general.themeState,
                )
            }
        }

    }
}
