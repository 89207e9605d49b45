package ir.pelretec.newbeharalashar.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import ir.pelretec.newbeharalashar.eshterak.PageEshterakZarinPal
import ir.pelretec.newbeharalashar.myclass.General

/**
 * This body holds General alone. PageEshterakZarinPal receives no controller, and the entry is not
 * read.
 */
internal class EshterakZarinPalRouteContent(
    private val general: General,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        PageEshterakZarinPal(general)
    }
}
