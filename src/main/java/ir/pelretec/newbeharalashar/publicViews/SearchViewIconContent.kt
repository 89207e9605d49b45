/*
 * Emits a search icon from the ic_baseline_search_24 drawable, tinted with the theme's primary
 * color and labeled with contentDescription. The painter and the tint are both resolved again on
 * each pass that is not skipped. The lambda returns early when changed and 3 equals 2 and the
 * composer is skipping.
 */
package ir.pelretec.newbeharalashar.publicViews

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.painterResource
import ir.pelretec.newbeharalashar.R

internal class SearchViewIconContent(val contentDescription: String) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        val searchIcon = composer.compose { painterResource(R.drawable.ic_baseline_search_24) }
        val tint = composer.compose { MaterialTheme.colorScheme.primary }
        composer.compose { Icon(searchIcon, contentDescription, tint = tint) }
    }
}
