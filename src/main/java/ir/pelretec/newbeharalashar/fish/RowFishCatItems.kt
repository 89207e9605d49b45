/*
 * Shows a reorderable lazy list of Fish_Cat rows. RowFishCatItems is passed as a LazyListScope
 * block. It casts the shared state value to a list and adds one item per category. Each item is
 * keyed by its id, or by its position when the id is null. RowFishCatItemContent builds each row
 * inside a ReorderableItem tied to reorderState.
 */
package ir.pelretec.newbeharalashar.fish

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import ir.pelretec.newbeharalashar.myclass.Fish_Cat
import sh.calvin.reorderable.ReorderableLazyListState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ir.pelretec.newbeharalashar.publicViews.FishCatRowItem
import sh.calvin.reorderable.ReorderableItem

class RowFishCatItems(
    val listState: MutableState<Any?>,
    val reorderState:ReorderableLazyListState,
    val index:Int,
    val onMove:(Any?)->Unit
):(LazyListScope)->Unit {
    /**
     * The list is read from listState on every call, so the items reflect the state value when the
     * lazy list builds its content.
     */
    override fun invoke(scope: LazyListScope) {
        val list = listState.value as List<Fish_Cat>
        scope.items(
            list.size,
            key = { list[it].id?:it },
            contentType = { null },
            itemContent = RowFishCatItemContent(list,reorderState,index,onMove)
        )
    }
}

/**
 * The row for one category: a long-press draggable FishCatRowItem, bold when its id equals index.
 * A tap hands the category to onMove.
 */
private fun RowFishCatItemContent(
    list: List<Fish_Cat>,
    reorderState: ReorderableLazyListState,
    index: Int,
    onMove: (Any?) -> Unit
): @Composable LazyItemScope.(Int) -> Unit = { i ->
    val cat = list[i]
    ReorderableItem(reorderState, key = cat.id) {
        FishCatRowItem(Modifier.longPressDraggableHandle(), cat, index == cat.id) { onMove(cat) }
    }
}
