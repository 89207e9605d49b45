/*
 * Fills a lazy list with one item per entry in sherListState, and each item is drawn by a
 * SherListItem that shares the list, selected-index and showMatn states.
 */
package ir.pelretec.newbeharalashar.daftar

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import ir.pelretec.newbeharalashar.retrofit.objects.Sher

class SherListContent (
    private val sherListState: MutableState<ArrayList<Sher>>,
    private val selectedSherIndex: MutableState<Int>,
    private val showMatnState: MutableState<Boolean>
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // A new SherListItem is built for each index and is given that index.
        scope.items(
            sherListState.value.size,
            itemContent = { with(SherListItem(sherListState, selectedSherIndex, showMatnState)) { invoke(it) } })
    }
}
