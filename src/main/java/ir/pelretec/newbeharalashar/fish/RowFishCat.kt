/*
 * Horizontal strip of category chips for choosing one category, where a long press on a chip
 * starts a drag to reorder. The caller owns the selection: it passes selectedCatId in, gets taps
 * through onSelectCat, and receives Fish_Cat(null) when the selected chip is tapped again. The
 * list is loaded by the LaunchedEffect keyed on selectedCatId, which then scrolls to the selected
 * chip. A drag applies the move locally, writes the new order with updateCatSort and reloads the
 * list.
 */
package ir.pelretec.newbeharalashar.fish

import android.annotation.SuppressLint
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import ir.pelretec.newbeharalashar.myclass.Fish_Cat
import ir.pelretec.newbeharalashar.myclass.General
import ir.pelretec.newbeharalashar.publicViews.FishCatRowItem
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.rememberReorderableLazyListState

@SuppressLint("MutableCollectionMutableState")
@Composable
fun RowFishCat(
    modifier: Modifier?, general: General,
    selectedCatId: Int, onSelectCat: (Fish_Cat) -> Unit,animate:Boolean=true
) {
    // Only reassigning list triggers recomposition. The in-place add and removeAt below change the
    // same ArrayList, which is why the lint warning above is suppressed.
    var list by remember { mutableStateOf(ArrayList<Fish_Cat>()) }
    // One list state is shared by the LazyRow, the reorder callback and the scroll in the effect
    // below.
    val lazyListState = rememberLazyListState()
    // A move is applied locally, saved with updateCatSort, and then list is reassigned from
    // getCats. For example, moving from 0 to 2 in [A, B, C, D] gives [B, C, A, D].
    val reorderableLazyListState =
        rememberReorderableLazyListState(
            lazyListState,
            onMove = { from, to ->
                list.add(to.index, list.removeAt(from.index))
                general.dataBase.updateCatSort(list)
                list = general.dataBase.getCats(false)
            },
        )
    // modifier is declared nullable, but it is unwrapped with !! here, so a null argument throws
    // when the row is composed.
    LazyRow(
        modifier = modifier!!,
        state = lazyListState,
        contentPadding = PaddingValues(vertical = 10.dp, horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(5.dp),
    ) {
        // This key must equal the key passed to ReorderableItem so the dragged row can be tracked
        // across moves.
        items(list, key = { it.id }) { cat ->
            ReorderableItem(reorderableLazyListState, cat.id) { isDragging ->

                val elevation = animateDpAsState(if (isDragging) 3.dp else 0.dp)

                // While a chip is dragged its shadow animates from 0 to 3dp.
                // longPressDraggableHandle makes the whole chip the handle, so a plain tap still
                // reaches the click lambda.
                FishCatRowItem(
                    modifier = Modifier
                        .shadow(
                            elevation.value,
                            shape = ButtonDefaults.shape
                        )
                        .background(
                            MaterialTheme.colorScheme.background,
                            shape = ButtonDefaults.shape
                        )
                        .longPressDraggableHandle(),
                    value = cat,
                    selected = selectedCatId == cat.id,
                ) {
                    // tapping the selected category clears the selection
                    if (selectedCatId == cat.id) {
                        onSelectCat(Fish_Cat(null))
                    } else {
                        onSelectCat(cat)
                    }
                }
            }
        }
    }
    // Reruns whenever selectedCatId changes, and also fills the list on first composition because it
    // starts empty. No scroll happens when no category has that id.
    LaunchedEffect(selectedCatId) {
        list = general.dataBase.getCats(false)
        val cat = list.firstOrNull { it.id == selectedCatId }
        if (cat != null) {
            // The index is the chip's position in the list just loaded. For example, if the
            // selected id is third in the list, the index is 2 and the row scrolls until that chip
            // is first.
            val index = list.indexOf(cat)
            // With animate set to false the row jumps to the chip without a scroll animation, for
            // example when the strip is first shown.
            when (animate) {
                true -> lazyListState.animateScrollToItem(index)
                false -> lazyListState.scrollToItem(index)
            }
        }
    }


}
