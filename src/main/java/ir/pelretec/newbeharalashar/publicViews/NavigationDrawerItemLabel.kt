/*
 * Shows the label as Material3 Text styled with the theme's labelMedium typography, read again on
 * each pass that is not skipped. A skip happens when changed and 3 equals 2 while the composer is
 * skipping.
 */
package ir.pelretec.newbeharalashar.publicViews

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer

internal class NavigationDrawerItemLabel(val label: String) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        val labelStyle = composer.compose { MaterialTheme.typography.labelMedium }
        composer.compose { Text(label, style = labelStyle) }
    }
}
