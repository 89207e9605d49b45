/*
 * Draws one F1 entry of a lazy list as a 90 dp image card, with the image address built by
 * appending the item's icon to a fixed base path. Click handling is handed to F1ClickAction, which
 * receives the item and every shared selection, expansion and loading state.
 */
package ir.pelretec.newbeharalashar.daftar

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Modifier
import ir.pelretec.newbeharalashar.publicViews.ImageTextCard
import ir.pelretec.newbeharalashar.retrofit.api.ApiState
import ir.pelretec.newbeharalashar.retrofit.objects.F1
import ir.pelretec.newbeharalashar.retrofit.objects.Sher

class F1ItemContent(
    private val items: List<F1>,
    private val sherItems: MutableState<ArrayList<Sher>>,
    private val selectedF1: MutableState<Int>,
    private val expandedIndex: MutableState<Int>,
    private val selectedF2: MutableState<Int>,
    private val apiState: MutableState<ApiState>,
    private val loadState: MutableState<ApiState>
) {
    /**
     * Shows the F1 item at [index] as an image card with its icon loaded from the server.
     */
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val item = items[index]
        ImageTextCard(
            Modifier.size(90.dp),
            item.F1,
            "https://www.app.example/image/ff/" + item.icon,
            remember(item) {
                // Remembered per item, so the same action object is reused across recompositions
                // until the item changes.
                F1ClickAction(sherItems, selectedF1, expandedIndex, item, selectedF2, apiState, loadState)
            }
        )
    }
}
