/*
 * Destination body for PageFishList that forwards the held controller and General and decodes no
 * route arguments.
 */
package ir.pelretec.newbeharalashar.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ir.pelretec.newbeharalashar.fish.PageFishList
import ir.pelretec.newbeharalashar.myclass.General

internal class FishListRouteContent(
    private val navController: NavHostController,
    private val general: General,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // The controller is passed before General, the same order as the constructor.
        PageFishList(navController, general)
    }
}
