/*
 * Emits a Material3 Icon for the given painter and content description. It returns early when the
 * low two bits of changed equal 2 and the composer is skipping.
 */
package ir.pelretec.newbeharalashar.publicViews

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter

internal class NavigationDrawerItemIcon(val icon: Painter, val contentDescription: String) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        composer.compose { Icon(icon, contentDescription) }
    }
}
