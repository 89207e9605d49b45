package ir.pelretec.newbeharalashar.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import ir.pelretec.newbeharalashar.doa.PageDoaMatn
import ir.pelretec.newbeharalashar.myclass.General

internal class DoaMatnRouteContent(
    private val navController: NavHostController,
    private val general: General,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // doaID is decoded from the doaMatn route and passed last. Registering this body under
        // another route type would break the decode.
        val doaID = entry.toRoute<Pages.doaMatn>().doaID
        PageDoaMatn(
            navController,
            general,
            doaID
        )
    }
}
