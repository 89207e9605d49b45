package ir.pelretec.newbeharalashar.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ir.pelretec.newbeharalashar.help.HelpPage
import ir.pelretec.newbeharalashar.myclass.General

/**
 * Destination body for HelpPage. The constructor order is General then controller, and the call
 * passes them reversed.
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
        HelpPage(navController, general)
    }
}
