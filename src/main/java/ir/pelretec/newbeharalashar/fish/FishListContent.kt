/*
 * Builds the rows of a reorderable lazy list of Fish_Matn texts from state held by the page.
 * FishListContent is passed where a LazyListScope content lambda is expected. When invoked, it
 * emits one item per text in fishListState and hands each one to FishMatnItem with every shared
 * state. The rows write back into that same state by setting selectedState and dialogState or by
 * navigating, so the page reacts to a row's buttons by watching those values.
 */
package ir.pelretec.newbeharalashar.fish

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import ir.pelretec.newbeharalashar.myclass.Fish
import ir.pelretec.newbeharalashar.myclass.Fish_Cat
import ir.pelretec.newbeharalashar.myclass.Fish_Matn
import ir.pelretec.newbeharalashar.myclass.General
import sh.calvin.reorderable.ReorderableLazyListState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import ir.pelretec.newbeharalashar.nav.Pages
import sh.calvin.reorderable.ReorderableItem

/**
 * Implementing Function1<LazyListScope, Unit> lets an instance stand in for the trailing lambda of
 * a lazy list. All states are held by reference, so writes from a row reach the page that created
 * them.
 */
class FishListContent(
    private val fishListState: MutableState<List<Fish_Matn>>,
    private val reorderState: ReorderableLazyListState,
    private val dialogState: MutableState<String?>,
    private val selectedState: MutableState<Fish?>,
    private val sortState: MutableState<Boolean>,
    private val searchState: MutableState<String>,
    private val parentFishId: Int,
    private val general: General,
    private val navController: NavHostController,
    private val matnState: MutableState<List<Fish_Matn>>,
    private val catState: MutableState<List<Fish_Cat>>,
    private val fishState: MutableState<Fish?>,
    private val titleState: MutableState<String>
) : Function1<LazyListScope, Unit> {
    /**
     * Reads fishListState.value while the list content is built, so replacing the list makes the
     * lazy list rebuild its items. The ids must be unique, because a lazy list rejects duplicate
     * keys.
     */
    override fun invoke(scope: LazyListScope) {
        // Items are keyed by the text's id.
        scope.items(fishListState.value, key = ItemIdKey(0) as (Fish_Matn) -> Any) { item ->
            FishMatnItem(
                item,
                reorderState,
                dialogState,
                selectedState,
                sortState,
                searchState,
                parentFishId,
                fishListState,
                general,
                navController,
                matnState,
                catState,
                fishState,
                titleState
            )
        }
    }
}

/**
 * One text row, drawn as on the text page: a reorderable listItem_FishMatn keyed by the text's id.
 * Delete and save-to-other set the selection and open the dialog; edit opens the add/edit page.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
@Composable
private fun LazyItemScope.FishMatnItem(
    item: Fish_Matn,
    reorderState: ReorderableLazyListState,
    dialogState: MutableState<String?>,
    selectedState: MutableState<Fish?>,
    sortState: MutableState<Boolean>,
    searchState: MutableState<String>,
    parentFishId: Int,
    fishListState: MutableState<List<Fish_Matn>>,
    general: General,
    navController: NavHostController,
    matnState: MutableState<List<Fish_Matn>>,
    catState: MutableState<List<Fish_Cat>>,
    fishState: MutableState<Fish?>,
    titleState: MutableState<String>
) {
    // This key has to equal the key given to items, or the reorder state cannot match the dragged
    // row to its list entry.
    ReorderableItem(reorderState, key = item.id) {
        // The delete and addSher callbacks both store the page's fish (fishState) as the
        // selection, not this row's text. The edit callback passes the text's id as a string in
        // the route, so id 12 gives fishMatn_AddEdit("12").
        listItem_FishMatn(
            Modifier.draggableHandle(), parentFishId,
            fishListState as MutableState<ArrayList<Fish_Matn>>, item, general, sortState.value,
            TextStyle.Default, TextAlign.Right,
            { selectedState.value = fishState.value; dialogState.value = "delete" },
            { selectedState.value = fishState.value; dialogState.value = "addSher" },
            { navController.navigate(Pages.fishMatn_AddEdit(item.id.toString())) },
            { dialogState.value = "player" },
            18f
        )
    }
}
