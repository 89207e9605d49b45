/*
 * Renders the list page body from the shared request state: a paged list when loading succeeded, a
 * centered fixed message when it succeeded with no items, an error view, or a centered loading
 * indicator. The state holders belong to the caller and are shared with the fetch functions, which
 * set apiState and fill sherList. The error view's retry only writes WAITING back into apiState,
 * so it relies on whatever observes that state to start the next request.
 */
package ir.pelretec.newbeharalashar.daftar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ir.pelretec.newbeharalashar.publicViews.ErrorView
import ir.pelretec.newbeharalashar.publicViews.LoadingView
import ir.pelretec.newbeharalashar.retrofit.api.ApiState
import ir.pelretec.newbeharalashar.retrofit.objects.Sher

@Composable
fun PageDaftarOnlineContent(
    apiState: MutableState<ApiState>,
    sherList: MutableState<ArrayList<Sher>>,
    listState: LazyListState,
    expandedIndex: MutableState<Int>,
    showMatn: MutableState<Boolean>
) {
    // READY draws nothing, and every other state not matched below, WAITING included, falls to the
    // loading branch.
    when (apiState.value) {
        ApiState.READY -> {
            // No UI state
        }
        ApiState.SUCSSES -> {
            if (sherList.value.isNotEmpty()) {
                // The content builder is created once and then reused across recompositions; it
                // receives the state holders themselves rather than their current values.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = listState,
                    content = remember { SherListContent(sherList, expandedIndex, showMatn) }
                )
            } else {
                Box(
                    modifier = Modifier.fillMaxSize()
                ) {
                    Text(
                        text = "لیست اشعار خالی است.",
                        modifier = Modifier.align(Alignment.Center)
                    )
                }
            }
        }
        ApiState.ERROR -> {
            ErrorView(
                {
                    // Retry sets WAITING, which requests the list again.
                    apiState.value = ApiState.WAITING
                },
                { },
                false
            )
        }
        else -> {
            Box(
                modifier = Modifier.fillMaxSize()
            ) {
                LoadingView(Modifier.align(Alignment.Center))
            }
        }
    }
}
