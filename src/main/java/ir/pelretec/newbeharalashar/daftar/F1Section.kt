/*
 * Shows the F1 items as a horizontal row with 16 dp side padding and 8 dp gaps, building one
 * F1ItemContent per position and passing it the shared states. The row is wrapped in an
 * AnimatedVisibility of the given column scope, with visible fixed to true.
 */
package ir.pelretec.newbeharalashar.daftar

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import ir.pelretec.newbeharalashar.retrofit.api.ApiState
import ir.pelretec.newbeharalashar.retrofit.objects.F1
import ir.pelretec.newbeharalashar.retrofit.objects.Sher

class F1Section(
    private val items: MutableState<ArrayList<F1>>,
    private val columnScope: ColumnScope,
    private val sherItems: MutableState<ArrayList<Sher>>,
    private val expandedIndex: MutableState<Int>,
    private val selectedF2: MutableState<Int>,
    private val selectedF1: MutableState<Int>,
    private val apiState: MutableState<ApiState>,
    private val loadState: MutableState<ApiState>
) {
    /**
     * Shows the F1 items in a horizontal list once there are any.
     */
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        // With an empty list nothing is drawn, so the row appears only after items arrive.
        if (items.value.isNotEmpty())
            columnScope.AnimatedVisibility(true) {
                // The content lambda is remembered with no keys, so one lambda is kept from the
                // first composition onward. Each position builds its own F1ItemContent over
                // items.value.
                LazyRow(
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(16.dp, 8.dp, 16.dp, 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    content = remember {
                        { items(items.value.size) { with(F1ItemContent(items.value, sherItems, selectedF1, expandedIndex, selectedF2, apiState, loadState)) { invoke(it) } } }
                    }
                )
            }
    }
}
