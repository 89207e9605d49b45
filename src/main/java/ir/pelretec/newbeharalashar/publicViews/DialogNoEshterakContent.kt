/*
 * Renders a full-width MembershipCard as a composable lambda. The card gets a no-op callback that
 * is remembered inside a replace group, so the same instance survives recomposition.
 */
package ir.pelretec.newbeharalashar.publicViews

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

internal class DialogNoEshterakContent : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        val fillWidth = Modifier.fillMaxWidth()
        composer.startReplaceGroup(957117005)
        var callback = composer.rememberedValue()
        // Composer.Empty marks a slot that was never written. Only then is the no-op stored, so
        // later passes reuse that same lambda.
        if (callback === Composer.Empty) {
            callback = {}
            composer.updateRememberedValue(callback)
        }
        @Suppress("UNCHECKED_CAST")
        val action = callback as () -> Unit
        composer.endReplaceGroup()
        composer.compose { MembershipCard(fillWidth, {}, true, action) }
    }
}
