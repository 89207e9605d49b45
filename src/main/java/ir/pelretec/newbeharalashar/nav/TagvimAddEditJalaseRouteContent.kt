/*
 * Shows the add/edit jalase screen for a back-stack entry, decoding jalaseID from its typed route
 * and passing it ahead of the controller and General.
 */
package ir.pelretec.newbeharalashar.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import ir.pelretec.newbeharalashar.myclass.General
import ir.pelretec.newbeharalashar.taghvim.addEditJalaseScreen

internal class TagvimAddEditJalaseRouteContent(
    private val general: General,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {

        // The decode fits only a destination registered under the tagvim_addEditJalase route type.
        val jalaseID = entry.toRoute<Pages.tagvim_addEditJalase>().jalaseID
        // jalaseID goes first, then the controller, then General, which is the reverse of the
        // constructor order.
        addEditJalaseScreen(jalaseID, navController, general)
    }
}
