/*
 * Destination body for the tagvim page that forwards the held General and controller to
 * Page_tagvim, with no route arguments decoded.
 */
package ir.pelretec.newbeharalashar.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ir.pelretec.newbeharalashar.myclass.General
import ir.pelretec.newbeharalashar.taghvim.Page_tagvim

internal class TagvimRouteContent(
    private val general: General,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // The constructor holds General first, but the call passes the controller first.
        Page_tagvim(navController, general)
    }
}
