/*
 * Shows one matlab text for a back-stack entry, decoding matlabID and title from the matlabMatn
 * route and passing them before General and the controller.
 */
package ir.pelretec.newbeharalashar.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import ir.pelretec.newbeharalashar.ketabkhane.PageMatlab_matn
import ir.pelretec.newbeharalashar.myclass.General

internal class MatlabMatnRouteContent(
    private val general: General,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // A single decode supplies both values, so this body fits only a destination registered
        // with the matlabMatn route type.
        val matn = entry.toRoute<Pages.matlabMatn>()
        PageMatlab_matn(
            matn.matlabID,
            matn.title,
            general,
            navController
        )
    }
}
