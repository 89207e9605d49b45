package ir.pelretec.newbeharalashar.publicViews

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer

internal class NavigationDrawerItemLabel(val label: String) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        // The style is read from the theme on each composition, so a theme change restyles the
        // label.
        val labelStyle = MaterialTheme.c(composer).n
        // Only the label and style are set; all other text settings keep their defaults.
        TextKt.b(label, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 0, 0, 131070)
    }
}
