/*
 * Shows one fish matn for a back-stack entry, decoding fishID from the fishMatn route and passing
 * it to PageFishMatn ahead of the controller and General.
 */
package ir.pelretec.newbeharalashar.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import ir.pelretec.newbeharalashar.fish.PageFishMatn
import ir.pelretec.newbeharalashar.myclass.General

internal class FishMatnRouteContent(
    private val navController: NavHostController,
    private val general: General,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {

        // This body must be registered under the fishMatn route type for this decode to work.
        val fishID = entry.toRoute<Pages.fishMatn>().fishID
        PageFishMatn(
            fishID,
            navController,
            general
        )
    }
}
