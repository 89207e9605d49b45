/*
 * Shows a header row and, under it, a horizontal row of category cards loaded from the API;
 * clicking a card hands its F1Cat to onSelect_TagCat. The screen is driven by a shared state
 * value: WAITING starts a fetch, success stores the list in cats and switches to SUCSSES, and any
 * failure switches to ERROR, whose retry goes back to WAITING.
 */
package ir.pelretec.newbeharalashar.sherTags

import android.annotation.SuppressLint
import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ir.pelretec.newbeharalashar.publicViews.DividedClickableRow
import ir.pelretec.newbeharalashar.publicViews.ErrorView
import ir.pelretec.newbeharalashar.publicViews.ImageTextCard
import ir.pelretec.newbeharalashar.publicViews.LoadingView
import ir.pelretec.newbeharalashar.retrofit.api.Api
import ir.pelretec.newbeharalashar.retrofit.api.ApiState
import ir.pelretec.newbeharalashar.retrofit.objects.F1Cat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@SuppressLint("MutableCollectionMutableState")
@Composable
fun TagCatRowList(onSelect_TagCat: (F1Cat) -> Unit) {
    // Starts at WAITING so the first composition of the LaunchedEffect below triggers the initial
    // fetch.
    val state = remember { mutableStateOf(ApiState.WAITING) }
    val cats = remember { mutableStateOf(arrayListOf<F1Cat>()) }
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        DividedClickableRow("مجموعه اشعار",  null)

        when (state.value) {
            // Nothing is drawn under the header while waiting for the fetch to report back.
            ApiState.WAITING -> {}
            ApiState.LOADING -> {
                LoadingView()
            }

            ApiState.SUCSSES -> {
                LazyRow(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 5.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Items are addressed by index into cats.value, so each card's title, image
                    // and click all read the same F1Cat.
                    items(cats.value.size) { catIndex ->
                        ImageTextCard(
                            modifier = Modifier.size(150.dp),
                            title = cats.value[catIndex].cat,
                            image_model = "https://images.example/image/ff/${cats.value[catIndex].pic}",
                            onClick = {
                                onSelect_TagCat(cats.value[catIndex])
                            }
                        )
                    }
                }
            }

            ApiState.ERROR -> {
                // The first callback resets state to WAITING, which changes the LaunchedEffect key
                // and so runs the fetch again; the second callback does nothing.
                ErrorView({ state.value = ApiState.WAITING }, {})
            }
            else -> {}
        }
    }

    // Keyed on state.value, so it reruns on every state change, but only a change into WAITING
    // starts a request.
    LaunchedEffect(state.value) {
        if (state.value == ApiState.WAITING) {
            // The network call runs on the IO dispatcher, and every state write switches back to
            // Main first.
            CoroutineScope(Dispatchers.IO).launch {
                val result =
                    try {
                        Api.api.loadF1CatList("loadF1CatList")
                    } catch (e: Exception) {
                        withContext(Dispatchers.Main) {
                            state.value = ApiState.ERROR
                        }
                        Log.e(
                            "tag556",
                            "Error in loadF1CatList: ${e.message}  "
                        )
                        // Skips the success handling below, leaving state at ERROR.
                        return@launch
                    }

                withContext(Dispatchers.Main) {
                    // A response that arrives with a non-success HTTP status is treated like a
                    // thrown exception and shows the error view.
                    if (result.isSuccessful) {
                        cats.value = result.body()!!
                        state.value = ApiState.SUCSSES
                    } else {
                        state.value = ApiState.ERROR
                    }
                }
            }
        }
    }
}
