/*
 * Shows the fish matn add/edit page for a back-stack entry, reading both ids from its typed route
 * and placing them around General and the controller in the call.
 */
package ir.pelretec.newbeharalashar.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import ir.pelretec.newbeharalashar.fish.PageFishMatn_AddEdit
import ir.pelretec.newbeharalashar.myclass.General

/**
 * The constructor takes General then the controller, and the call keeps that order between the two
 * ids.
 */
internal class FishMatnAddEditRouteContent(
    private val general: General,
    private val navController: NavHostController,
) {
    /**
     * Each composition decodes the route again from the entry's saved arguments.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // Both ids come from one fishMatn_AddEdit decode. fishMatnID goes first and fishID last,
        // matching PageFishMatn_AddEdit's parameter order.
        val route = entry.toRoute<Pages.fishMatn_AddEdit>()
        PageFishMatn_AddEdit(
            route.fishMatnID,
            general,
            navController,
            route.fishID
        )
    }
}
