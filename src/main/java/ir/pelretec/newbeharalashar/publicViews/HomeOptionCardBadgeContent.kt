/*
 * Supplies the content slot that HomeOptionCardContent passes to Badge, so the badge shows no text
 * or icon. It receives Badge's RowScope and change flags, and its only work is the skip check.
 */
package ir.pelretec.newbeharalashar.publicViews

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer

internal class HomeOptionCardBadgeContent : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // The badge has no content of its own, so its only work is skipping when nothing changed.
        if ((changed and 17) == 16) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
    }
}
