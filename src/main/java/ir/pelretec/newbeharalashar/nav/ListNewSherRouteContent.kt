/*
 * Destination body for PageListNewSher, forwarding the held controller and General with no route
 * arguments.
 */
package ir.pelretec.newbeharalashar.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ir.pelretec.newbeharalashar.bankashar.PageListNewSher
import ir.pelretec.newbeharalashar.myclass.General

internal class ListNewSherRouteContent(
    private val general: General,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // The constructor takes General first, but the call passes the controller first.
        PageListNewSher(navController, general)
    }
}
