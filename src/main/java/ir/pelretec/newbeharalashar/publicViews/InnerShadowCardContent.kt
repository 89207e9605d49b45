/*
 * Adapts a ComposableLambdaImpl to a (ColumnScope, Composer, Int) slot function, so a column slot
 * can hold it. The scope is not passed on, so content cannot use ColumnScope modifiers through
 * this slot.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ir.pelretec.newbeharalashar.publicViews

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl

/**
 * A column slot that only forwards to content, passing 0 as its change flags.
 */
internal class InnerShadowCardContent(val content: ComposableLambdaImpl) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        if ((changed and 17) == 16) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        // content receives flags 0, so any skip check of its own never fires on this path.
        content.invoke(composer, 0)
    }
}
