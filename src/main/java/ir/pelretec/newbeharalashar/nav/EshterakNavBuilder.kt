/*
 * Adds the two subscription payment routes to a navigation graph. As a function from
 * NavGraphBuilder, it can be passed straight to navigation() as the builder, and invoke just calls
 * the eshterak extension with the stored General.
 */
package ir.pelretec.newbeharalashar.nav

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import ir.pelretec.newbeharalashar.myclass.General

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
            composable<Pages.eshterak_bazzar> { EshterakBazzarRouteContent(general)(this, it) }

            composable<Pages.eshterak_ZarinPal> { EshterakZarinPalRouteContent(general)(this, it) }
        }

    }
}
