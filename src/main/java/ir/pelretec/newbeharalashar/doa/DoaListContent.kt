/*
 * Acts as a function that fills a LazyListScope with one reorderable row per entry of doaList,
 * keyed by each entry's id. Each row is a DoaListItem inside a ReorderableItem that shares
 * reorderState, so the drag handle and the elevated look follow that state. The row's callbacks
 * act on shared state. Delete runs a SQL delete and clears selectedDoa, reload appends the item to
 * stateHolder, and click navigates to a route built from the id.
 */
package ir.pelretec.newbeharalashar.doa

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import ir.pelretec.newbeharalashar.myclass.DoaDaftar
import ir.pelretec.newbeharalashar.myclass.General
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.ReorderableLazyListState

class DoaListContent(
    val doaList: MutableState<List<DoaDaftar>>,
    val selectedDoa: MutableState<DoaDaftar?>,
    val reorderState: ReorderableLazyListState,
    val general: General,
    val navController: NavHostController,
    val stateHolder: MutableState<List<DoaDaftar>>) : (LazyListScope) -> Unit{

    /**
     * doaList.value is read each time the scope is filled, so rows reflect whatever list the state
     * holds at composition.
     */
    override fun invoke(p1: LazyListScope) {
        // The list key and the ReorderableItem key must both be item.id, or the reorder state
        // cannot match dragged rows to list entries.
        p1.items(
            doaList.value, key = {
                it.id
            }
        ) { item ->
            ReorderableItem(reorderState, key = item.id) { isDragging ->
                DoaListItem(
                    modifier = Modifier.draggableHandle(),
                    daftar = item,
                    showActions = selectedDoa.value === item,
                    onDelete = {
                        general.dataBase.execute("delete from tbl_doa_new where id = ${item.id} ")
                        selectedDoa.value = null
                    },
                    onReload = {
                        stateHolder.value = stateHolder.value + item
                    },
                    onClick = { navController.navigate("doaDaftar/${item.id}") },
                    elevated = isDragging
                )
            }
        }

    }


}
