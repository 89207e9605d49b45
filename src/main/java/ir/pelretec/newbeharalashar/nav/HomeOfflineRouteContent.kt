/*
 * Destination body for the offline home page that passes General, the controller and two theme
 * flags to Page_HomeOffline, with no route arguments decoded.
 */
package ir.pelretec.newbeharalashar.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ir.pelretec.newbeharalashar.home_offline.Page_HomeOffline
import ir.pelretec.newbeharalashar.myclass.General

/**
 * Both theme flags are MutableState objects shared with the caller, so a write to either shows
 * wherever that object is read.
 */
internal class HomeOfflineRouteContent(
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
        // isDark_theme is passed before isDynamic_theme, the reverse of the constructor order.
        Page_HomeOffline(
            general,
            navController,
            isDark_theme,
            isDynamic_theme
        )
    }
}
