package ir.pelretec.newbeharalashar.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ir.pelretec.newbeharalashar.bankashar_search.PageSearchAshar
import ir.pelretec.newbeharalashar.myclass.General

/**
 * Destination body for the search page. Only the controller and General reach PageSearchAshar, and
 * no route arguments are used.
 */
internal class SearchAsharRouteContent(
    private val navController: NavHostController,
    private val general: General,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        PageSearchAshar(navController, general)
    }
}
