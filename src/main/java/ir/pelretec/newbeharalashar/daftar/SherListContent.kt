package ir.pelretec.newbeharalashar.daftar

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

class SherListContent (
    private val sherListState: MutableState<ArrayList<*>>,
    private val templateState: MutableState<*>,
    private val styleState: MutableState<*>
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        scope.items(
            sherListState.value.size,
            itemContent =
            sherItemContent(sherListState, templateState, styleState))
    }
}
