package ir.pelretec.newbeharalashar.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import ir.pelretec.newbeharalashar.eshterak.PageEhsterak_Bazzar
import ir.pelretec.newbeharalashar.myclass.General

/**
 * Only General is captured here. PageEhsterak_Bazzar takes no navigation controller, so this body
 * cannot navigate by itself.
 */
internal class EshterakBazzarRouteContent(
    private val general: General,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        PageEhsterak_Bazzar(general)
    }
}
