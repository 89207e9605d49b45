package ir.pelretec.newbeharalashar.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import ir.pelretec.newbeharalashar.ketabkhane.PageMatlab_List
import ir.pelretec.newbeharalashar.myclass.General

internal class MatlabListRouteContent(
    private val navController: NavHostController,
    private val general: General
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // ffID and title both come from the matlabList route. ffID and title are passed first,
        // then the controller and General.
        val list = entry.toRoute<Pages.matlabList>()
        PageMatlab_List(
            list.ffID,
            list.title,
            navController,
            general
        )
    }
}
