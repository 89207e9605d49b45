package ir.pelretec.newbeharalashar.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import ir.pelretec.newbeharalashar.eshterak.Page_Eshterak_ZarinPal
import ir.pelretec.newbeharalashar.myclass.General

/**
 * This body holds General alone. Page_Eshterak_ZarinPal receives no controller, and the entry is not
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
        Page_Eshterak_ZarinPal(general)
    }
}
