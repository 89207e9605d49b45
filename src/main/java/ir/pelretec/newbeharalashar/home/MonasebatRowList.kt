/*
 * Shows a titled horizontal list of occasions fetched from the server, and opens the poem page for
 * whichever occasion is tapped. One remembered state value drives both the drawing and the fetch.
 * It starts at WAITING, which shows a loading view and makes the LaunchedEffect request the list
 * on an IO coroutine. The result is written back on the main thread as either the new list plus
 * SUCSSES, or ERROR. The error view's retry action sets WAITING again, which restarts the effect
 * and repeats the request.
 */
package ir.pelretec.newbeharalashar.home

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import ir.pelretec.newbeharalashar.nav.Pages
import ir.pelretec.newbeharalashar.publicViews.DividedClickableRow
import ir.pelretec.newbeharalashar.publicViews.ErrorView
import ir.pelretec.newbeharalashar.publicViews.ImageTextCard
import ir.pelretec.newbeharalashar.publicViews.LoadingView
import ir.pelretec.newbeharalashar.retrofit.api.Api
import ir.pelretec.newbeharalashar.retrofit.api.ApiState
import ir.pelretec.newbeharalashar.retrofit.objects.Monasebat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * The annotation silences the lint warning about keeping a mutable ArrayList in state; here the
 * list is only ever replaced whole by a new response body, so recomposition still sees each
 * change.
 */
@SuppressLint("MutableCollectionMutableState")
@Composable
fun MonasebatRowList(controller: NavHostController) {
    //----------------------------------------SavedData---------------------------------------------
    val monasebatList = remember {
        mutableStateOf(arrayListOf<Monasebat>())
    }

    // This single value picks the branch drawn below and also decides whether the effect fetches;
    // remember keeps it across recompositions.
    var apiState: MutableState<ApiState> = remember {
        mutableStateOf(ApiState.WAITING)
    }

    //----------------------------------------View--------------------------------------------------

    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {
        //----------Titlke-----------
        DividedClickableRow("مناسبت های آینده", {})
        // READY and any other state draw nothing under the title.
        when(apiState.value) {
            ApiState.WAITING -> {
                //Loading Progressbar
                LoadingView()
            }
            ApiState.ERROR -> {
                //Show Error Message
                ErrorView({ apiState.value = ApiState.WAITING }, {}, false)
            }
            ApiState.SUCSSES -> {
                //----------List-----------
                LazyRow(
                    modifier = Modifier
                        .fillMaxSize(),
                    contentPadding = PaddingValues(vertical = 5.dp, horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Each card's image URL is the fixed folder plus the item's pic file name;
                    // tapping navigates with the item's feh as the page title and its id as the
                    // occasion id.
                    items(monasebatList.value) { monasebat ->
                        ImageTextCard(
                            modifier = Modifier.width(150.dp),
                            (monasebat.feh),
                            "https://www.beharalashar.ir/image/mona-pic/" + monasebat.pic,
                        ) {
                            controller.navigate(
                                Pages.PageAshar(
                                    title = (monasebat.feh),
                                    monasebatID = monasebat.id
                                )
                            )
                        }
                    }
                }
            }
            ApiState.READY -> {
            }
            else -> {}
        }
    }

    //----------------------------------------Events------------------------------------------------
    LaunchedEffect(apiState.value) {
        // The effect reruns on every state change, but only WAITING starts a request, so writing
        // ERROR or SUCSSES does not trigger another fetch.
        if (apiState.value == ApiState.WAITING) {
            // The request runs in its own scope rather than the effect's, so it is not cancelled
            // when the key changes or this view leaves the composition.
            CoroutineScope(Dispatchers.IO).launch {
                var response: Response<ArrayList<Monasebat>>

                try {
                    response = Api.api.listMonasebat("listMonasebat")
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        // Handle GUI part here
                        apiState.value = ApiState.ERROR
                    }
                    return@launch
                }

                withContext(Dispatchers.Main) {
                    // Only a successful HTTP status replaces the list; any other status shows the
                    // error view and leaves the previous list in place.
                    if (response.isSuccessful) {
                        monasebatList.value = response.body()!!
                        apiState.value = ApiState.SUCSSES
                    } else {
                        apiState.value = ApiState.ERROR
                    }
                }

            }
        }
    }
}
