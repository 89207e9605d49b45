/*
 * Destination body for the permissions page that forwards the held controller and General to
 * PagePermissions, without decoding route arguments.
 */
package ir.pelretec.newbeharalashar.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ir.pelretec.newbeharalashar.myclass.General
import ir.pelretec.newbeharalashar.permissions.PagePermissions

internal class PermissionsRouteContent(
    private val navController: NavHostController,
    private val general: General,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // The controller goes first, the same order the constructor uses.
        PagePermissions(navController, general)
    }
}
