/*
 * Destination body for the home page that forwards the controller, General and two shared theme
 * flags to PageHome, with no route arguments decoded.
 */
package ir.pelretec.newbeharalashar.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ir.pelretec.newbeharalashar.home.PageHome
import ir.pelretec.newbeharalashar.myclass.General

/**
 * The theme flags are MutableState objects held by the caller, so a write to either is seen
 * wherever that object is read.
 */
internal class HomeRouteContent(
    private val isDynamic_theme: MutableState<Boolean>,
    private val isDark_theme: MutableState<Boolean>,
    private val navController: NavHostController,
    private val general: General,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // Here isDynamic_theme precedes isDark_theme, unlike the offline home body, which swaps
        // them.
        PageHome(
            navController,
            general,
            isDynamic_theme,
            isDark_theme
        )
    }
}
