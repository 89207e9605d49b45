/*
 * Destination body for the online daftar page, forwarding the held controller and General without
 * decoding any route arguments.
 */
package ir.pelretec.newbeharalashar.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ir.pelretec.newbeharalashar.daftar.PageDaftarOnline
import ir.pelretec.newbeharalashar.myclass.General

/**
 * General comes first in the constructor but second in the PageDaftarOnline call.
 */
internal class DaftarOnlineRouteContent(
    private val general: General,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        PageDaftarOnline(navController, general)
    }
}
