/*
 * Shows the ZarinPal payment check for a back-stack entry by decoding its id from the typed route
 * and passing it with the controller to zarinPalCheckPayContent.
 */
package ir.pelretec.newbeharalashar.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import ir.pelretec.newbeharalashar.eshterak.zarinPalCheckPayContent

/**
 * Only the controller is held; no General reaches this page.
 */
internal class ZarinPalCheckPayRouteContent(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // The id is decoded inline from the eshterak_ZarinPal_CheckPay route and passed first.
        zarinPalCheckPayContent(
            entry.toRoute<Pages.eshterak_ZarinPal_CheckPay>().id,
            navController
        )
    }
}
