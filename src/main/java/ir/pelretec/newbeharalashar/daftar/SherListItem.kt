/*
 * Draws one Sher entry of a lazy list by position and marks it when its index equals
 * selectedIndex. A click stores that index and sets showDetails to true, so selection here follows
 * the position in the list, not an id.
 */
package ir.pelretec.newbeharalashar.daftar

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import ir.pelretec.newbeharalashar.publicViews.SherItem
import ir.pelretec.newbeharalashar.retrofit.objects.Sher

class SherListItem(
    private val sherItems: MutableState<ArrayList<Sher>>,
    private val selectedIndex: MutableState<Int>,
    private val showDetails: MutableState<Boolean>
) {
    /**
     * Shows the Sher at [index], marked when it is the selected one.
     */
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val item = sherItems.value[index]
        SherItem(
            item,
            selectedIndex.value == index,
            remember(index) { { selectedIndex.value = index; showDetails.value = true;} })
    }
}
