/*
 * Shows the doa list for a back-stack entry, taking the isOffline flag from the decoded doaList
 * route and passing it last to PageDoaList.
 */
package ir.pelretec.newbeharalashar.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import ir.pelretec.newbeharalashar.doa.PageDoaList
import ir.pelretec.newbeharalashar.myclass.General

internal class DoaListRouteContent(
    private val navController: NavHostController,
    private val general: General,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {

        // toRoute decodes the whole doaList route, so this body must be registered under that
        // route type.
        val isOffline = entry.toRoute<Pages.doaList>().isOffline
        PageDoaList(
            navController,
            general,
            isOffline
        )
    }
}
