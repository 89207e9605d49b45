/*
 * Destination body for the start page: the held controller and General go to pageStart, and no
 * route arguments are decoded.
 */
package ir.pelretec.newbeharalashar.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ir.pelretec.newbeharalashar.myclass.General
import ir.pelretec.newbeharalashar.start.pageStart

internal class StartRouteContent(
    private val navController: NavHostController,
    private val general: General,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // The controller precedes General, matching the constructor.
        pageStart(navController, general)
    }
}
