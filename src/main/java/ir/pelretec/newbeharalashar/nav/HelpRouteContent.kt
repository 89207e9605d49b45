package ir.pelretec.newbeharalashar.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ir.pelretec.newbeharalashar.help.Page_Help
import ir.pelretec.newbeharalashar.myclass.General

/**
 * Destination body for Page_Help. The constructor order is General then controller, as the page
 * takes them.
 */
internal class HelpRouteContent(
    private val general: General,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        Page_Help(general, navController)
    }
}
