package ir.pelretec.newbeharalashar.publicViews.View_Select_F1_F2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import ir.pelretec.newbeharalashar.fish.SwitchLambda
import sh.calvin.reorderable.ReorderableLazyListState

// LazyColumn content shared by the F1 (dialogKind 0) and F2 (any other value) selection dialogs
class DialogSelectListContent(val itemsState: MutableState<List<Any?>?>, val reorderableState: ReorderableLazyListState, val onItemAction: (Any?) -> Unit, val intState: MutableState<Int?>, val valueState: MutableState<Any?>, val floatState: MutableState<Float?>, val firstFlagState: MutableState<Boolean?>, val secondFlagState: MutableState<Boolean?>, val dialogKind: Int) :
    Function1<LazyListScope, Unit> {
    /**
     * Rows are added here only while the LazyColumn builds its content; the F1 and F2 branches
     * differ only in the row composable and key.
     */
    override fun invoke(scope: LazyListScope) {
        when (dialogKind) {
            0 -> {
                // itemsState must hold a list before composition, since a null value throws here.
                // An empty list adds no rows.
                val items = itemsState.value!!
                // Keys must be unique within the list or LazyColumn throws. Stable keys keep each
                // row's state when items are reordered.
                scope.items(items, key = SwitchLambda(5)) { item ->
                    DialogF1SelectItem(item, reorderableState, onItemAction, intState, valueState, floatState, firstFlagState, secondFlagState)
                }
            }
            else -> {
                val items = itemsState.value!!
                scope.items(items, key = SwitchLambda(6)) { item ->
                    DialogF2SelectItem(item, reorderableState, onItemAction, intState, valueState, floatState, firstFlagState, secondFlagState)
                }
            }
        }
    }
}
