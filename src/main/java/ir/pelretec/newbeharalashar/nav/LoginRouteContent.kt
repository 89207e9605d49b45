/*
 * Destination body for the login page: the held controller and General go to PageLogin, and no
 * route arguments are decoded.
 */
package ir.pelretec.newbeharalashar.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ir.pelretec.newbeharalashar.login.PageLogin
import ir.pelretec.newbeharalashar.myclass.General

internal class LoginRouteContent(
    private val navController: NavHostController,
    private val general: General,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // The controller precedes General, as in the constructor.
        PageLogin(navController, general)
    }
}
