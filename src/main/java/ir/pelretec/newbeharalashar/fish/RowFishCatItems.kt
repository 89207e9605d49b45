package ir.pelretec.newbeharalashar.fish

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import ir.pelretec.newbeharalashar.myclass.Fish_Cat
import sh.calvin.reorderable.ReorderableLazyListState

class RowFishCatItems(
    val listState: MutableState<Any?>,
    val reorderState:ReorderableLazyListState,
    val index:Int,
    val onMove:(Any?)->Unit
):(LazyListScope)->Unit {
    override fun invoke(scope: LazyListScope) {
        val list = listState.value as List<Fish_Cat>
        // A null id falls back to the index. Keys must stay unique and stable for reordering, and
        // duplicate keys make the lazy list throw.
        scope.items(
            list.size,
            key = { list[it].id?:it },
            contentType = { null },
            itemContent = RowFishCatItemContent(list,reorderState,index,onMove)
        )
    }
}
