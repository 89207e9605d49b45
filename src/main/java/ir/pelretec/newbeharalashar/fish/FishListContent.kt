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

/**
 * Builds the rows of the text list. Every FishMatnItem gets the same shared states, so one row can
 * change the selection, dialog or list for the whole screen.
 */
class FishListContent(
    private val fishListState: MutableState<List<Fish_Matn>>,
    private val reorderState: ReorderableLazyListState,
    private val dialogState: MutableState<String?>,
    private val selectedState: MutableState<Fish?>,
    private val sortState: MutableState<Boolean>,
    private val searchState: MutableState<String>,
    private val listIndex: Int,
    private val general: General,
    private val navController: NavHostController,
    private val matnState: MutableState<List<Fish_Matn>>,
    private val catState: MutableState<List<Fish_Cat>>,
    private val fishState: MutableState<Fish?>,
    private val titleState: MutableState<String>
) : Function1<LazyListScope, Unit> {
    /**
     * Reads fishListState.value on each call. Keys must be unique within that list, or the lazy
     * list rejects it, and stable so dragged rows keep their state.
     */
    override fun invoke(scope: LazyListScope) {
        // Items are keyed by the text's id.
        scope.items(fishListState.value, key = SwitchLambda(0) as (Fish_Matn) -> Any) { item ->
            FishMatnItem(
                item,
                reorderState,
                dialogState,
                selectedState,
                sortState,
                searchState,
                listIndex,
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
