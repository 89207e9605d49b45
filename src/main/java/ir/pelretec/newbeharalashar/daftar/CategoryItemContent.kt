/*
 * Renders one F2 entry in a lazy list and turns a click on it into a selection change. The click
 * empties the loaded Sher list, collapses any expanded entry by setting expandedIndex to -1,
 * toggles the selection, then sets apiState to WAITING. These states are shared with the caller,
 * so anything reading them reacts to the new selection.
 */
package ir.pelretec.newbeharalashar.daftar

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import ir.pelretec.newbeharalashar.publicViews.F2RowItem
import ir.pelretec.newbeharalashar.retrofit.api.ApiState
import ir.pelretec.newbeharalashar.retrofit.objects.F2
import ir.pelretec.newbeharalashar.retrofit.objects.Sher

class CategoryItemContent(
    private val items: List<F2>,
    private val selectedIndex: MutableState<Int>,
    private val sherItems: MutableState<ArrayList<Sher>>,
    private val expandedIndex: MutableState<Int>,
    private val apiState: MutableState<ApiState>
) {
    /**
     * Shows the category at [index]; a click toggles its selection and resets the loaded list.
     */
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // index must lie within items, or this lookup throws.
        val item = items[index]
        F2RowItem(
            modifier = null,
            item = item,
            selected = item.id == selectedIndex.value,
            onClick = remember(item) {
                {
                    sherItems.value.clear()
                    expandedIndex.value = -1
                    // Selection is kept by the item's id, not its position: clicking id 7 while 7
                    // is selected gives -1, otherwise it gives 7.
                    selectedIndex.value = if (selectedIndex.value == item.id) {
                        -1 // unselect
                    } else {
                        item.id // select
                    }
                    apiState.value = ApiState.WAITING
                }
            }
        )
    }
}
