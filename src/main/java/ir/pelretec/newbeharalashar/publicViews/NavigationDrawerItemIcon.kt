package ir.pelretec.newbeharalashar.publicViews

import androidx.compose.material3.IconKt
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
        // Only the painter and description are set; the modifier and tint keep their defaults.
        IconKt.a(icon, contentDescription, null, 0L, composer, 0, 12)
    }
}
