/*
 * Shows an icon button with the Clear icon; a click empties the query state and then calls
 * onClear. The click lambda is remembered in a replace group and rebuilt only when query or
 * onClear change. This lambda never checks the changed flags to skip.
 */
package ir.pelretec.newbeharalashar.publicViews

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

internal class SearchViewClearContent(val query: MutableState<String>, val onClear: () -> Unit) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        composer.startReplaceGroup(580615555)
        val queryChanged = composer.changed(query)
        val invalid = queryChanged or composer.changed(onClear)
        var clearAction = composer.rememberedValue()
        if (invalid || clearAction === Composer.Empty) {
            // The query is reset before onClear runs, so onClear sees an empty string if it reads
            // query.value.
            clearAction = { query.value = ""; onClear() }
            composer.updateRememberedValue(clearAction)
        }
        @Suppress("UNCHECKED_CAST")
        val onClick = clearAction as () -> Unit
        composer.endReplaceGroup()
        composer.compose { IconButton(onClick) { Icon(Icons.Default.Clear, "") } }
    }
}
