/*
 * Destination body for Page_AddEditFishCat that forwards the held General and controller, with no
 * route argument decoded.
 */
package ir.pelretec.newbeharalashar.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ir.pelretec.newbeharalashar.fish.Page_AddEditFishCat
import ir.pelretec.newbeharalashar.myclass.General

internal class FishCatAddEditRouteContent(
    private val general: General,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // General goes first and the controller second, the order Page_AddEditFishCat takes them.
        Page_AddEditFishCat(
            general,
            navController
        )
    }
}
