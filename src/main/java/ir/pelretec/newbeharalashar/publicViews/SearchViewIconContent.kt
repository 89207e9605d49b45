package ir.pelretec.newbeharalashar.publicViews

import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.PainterResources_androidKt
import ir.pelretec.newbeharalashar.R

internal class SearchViewIconContent(val contentDescription: String) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        // The painter and tint are resolved during composition, so a theme change recolors the
        // search icon on the next recomposition.
        val searchIcon = PainterResources_androidKt.a(R.drawable.ic_baseline_search_24, composer)
        val tint = MaterialTheme.a(composer).a
        IconKt.a(searchIcon, contentDescription, null, tint, composer, 0, 4)
    }
}
