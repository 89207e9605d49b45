/*
 * Destination body for the offline daftar page: the held controller and General are forwarded
 * unchanged, and the page takes no route arguments.
 */
package ir.pelretec.newbeharalashar.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ir.pelretec.newbeharalashar.daftar.PageDaftarOffline
import ir.pelretec.newbeharalashar.myclass.General

internal class DaftarOfflineRouteContent(
    private val navController: NavHostController,
    private val general: General,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // The controller comes before General, the order PageDaftarOffline takes them.
        PageDaftarOffline(
            navController,
            general
        )
    }
}
