/*
 * Shows a title row above a horizontal strip of F1 cards loaded for catId. apiState drives both
 * the view and the request: WAITING draws nothing and starts the request. The request ends in
 * SUCSSES after filling items, or in ERROR. The error view's retry sets WAITING again, and that
 * change re-runs the effect. items and apiState are remembered holders shared by the composition
 * and the request coroutine, which writes them only on the main thread.
 */
@file:JvmName("Row_F1Kt")

package ir.pelretec.newbeharalashar.home

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import ir.pelretec.newbeharalashar.publicViews.DividedClickableRow
import ir.pelretec.newbeharalashar.publicViews.ErrorView
import ir.pelretec.newbeharalashar.publicViews.ImageTextCard
import ir.pelretec.newbeharalashar.publicViews.LoadingView
import ir.pelretec.newbeharalashar.retrofit.api.Api
import ir.pelretec.newbeharalashar.retrofit.api.ApiState
import ir.pelretec.newbeharalashar.retrofit.objects.F1
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The state holds a mutable ArrayList, so changing it in place would not recompose; only replacing
 * the whole list, as on success, redraws the rows.
 */
@SuppressLint("MutableCollectionMutableState")
@Composable
fun Row_F1(
    catId: Int,
    title: String,
    navHostController: NavHostController
) {
    // Starts in WAITING, which draws nothing below the title until the request finishes.
    val apiState = remember { mutableStateOf(ApiState.WAITING) }
    // Empty until a successful response replaces it. Its size sets how many cards are drawn.
    val items = remember { mutableStateOf(arrayListOf<F1>()) }
    Column(
        Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        DividedClickableRow(
            text = title
        )
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // Each state draws one thing in the box under the title, and any state not listed
            // draws nothing.
            when (apiState.value) {
                ApiState.WAITING -> {}
                ApiState.SUCSSES ->
                    LazyRow(
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(
                            horizontal = 16.dp,
                            vertical = 5.dp
                        ),
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // This lambda's index is the position in the loaded list.
                        items(items.value.size) { index ->
                            val item = items.value[index]
                            // Every card is 110dp wide with 8dp gaps, so the strip scrolls once
                            // the cards pass the screen width. The tap handler receives the tapped
                            // item.
                            ImageTextCard(
                                modifier = Modifier.width(110.dp),
                                title = item.F1,
                                image_model = "https://www.verses.example/image/ff/" + item.icon,
                                onClick = HomeActionFunction(2, navHostController, item)
                            )
                        }
                    }
                // Only the first callback does anything: it puts the state back to WAITING, which
                // clears the box and restarts the request.
                ApiState.ERROR ->
                    ErrorView(
                        { apiState.value = ApiState.WAITING },
                        {},
                        false
                    )
                ApiState.LOADING ->
                    LoadingView()
                else -> {}
            }
        }
    }
    // Keyed on the state, so the request runs on entry and again when the retry sets WAITING.
    LaunchedEffect(apiState.value) {
        // The effect also runs when the state becomes SUCSSES or ERROR. This check keeps those
        // runs from sending another request.
        if (apiState.value == ApiState.WAITING) {
        // The request runs on IO; state updates go back to the main thread.
        val coroutineScope = CoroutineScope(Dispatchers.IO)
        // This scope is separate from the effect's own, so the request is not cancelled when the
        // effect restarts or the row leaves the composition.
        coroutineScope.launch {
            val response = try {
                // A thrown exception goes to ERROR and returns, so response is only used when the
                // call completed.
                Api.getApi().LoadF1(catId, "LoadF1")
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    apiState.value = ApiState.ERROR
                }
                // Returning here leaves items untouched, so a later success still replaces the old
                // list in a single write.
                return@launch
            }
            withContext(Dispatchers.Main) {
                // A non-2xx response also shows the error view.
                if (response.isSuccessful) {
                    // The list is set before the state flips, so the SUCSSES branch never renders
                    // the old items.
                    items.value = response.body()!!
                    // The !! means a successful response must carry a body; a 2xx response without
                    // one throws here.
                    apiState.value = ApiState.SUCSSES
                } else {
                    apiState.value = ApiState.ERROR
                }
            }
        }
        }
    }
}
