/*
 * Draws a Material3 Badge only when showBadge is true, using the theme's primary color for the
 * container and onPrimary for the content. When showBadge is false nothing is emitted. The lambda
 * also returns early when changed and 3 equals 2 and the composer is skipping.
 */
package ir.pelretec.newbeharalashar.publicViews

import androidx.compose.material3.Badge
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer

internal class NavigationDrawerItemBadge(val showBadge: Boolean) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        if (showBadge) {
            val containerColor = composer.compose { MaterialTheme.colorScheme.primary }
            val contentColor = composer.compose { MaterialTheme.colorScheme.onPrimary }
            composer.compose { Badge(containerColor = containerColor, contentColor = contentColor) }
        }
    }
}
