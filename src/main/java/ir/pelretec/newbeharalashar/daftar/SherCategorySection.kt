/*
 * Lays out the F2 categories as a horizontal row with 16 dp side padding, 5 dp gaps and vertically
 * centred items, building one CategoryItemContent per position. Every mutable state is passed
 * through unchanged, so a click in any row updates the same selection, list, expansion and api
 * states the caller holds.
 */
package ir.pelretec.newbeharalashar.daftar

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ir.pelretec.newbeharalashar.retrofit.api.ApiState
import ir.pelretec.newbeharalashar.retrofit.objects.F2
import ir.pelretec.newbeharalashar.retrofit.objects.Sher

class SherCategorySection(
    private val categories: MutableState<ArrayList<F2>>,
    private val selectedIndex: MutableState<Int>,
    private val sherItems: MutableState<ArrayList<Sher>>,
    private val expandedIndex: MutableState<Int>,
    private val apiState: MutableState<ApiState>
) {
    /**
     * Shows the categories in a horizontal list once there are any.
     */
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        // With no categories the function emits nothing at all.
        if (categories.value.isNotEmpty())
            // The content lambda is remembered with no keys, so it is built once on first
            // composition. Each position then reads its entry from categories.value.
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(16.dp, 8.dp, 16.dp, 8.dp),
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                verticalAlignment = Alignment.CenterVertically,
                content = remember {
                    { items(categories.value.size) { with(CategoryItemContent(categories.value, selectedIndex, sherItems, expandedIndex, apiState)) { invoke(it) } } }
                }
            )
    }
}
