/*
 * Shows a scrollable list of Sher items for one page, with a title bar, a back action and an
 * optional selector built from pageOpt. Every value it reads or changes is state owned by the
 * caller and passed in as MutableState, MutableIntState or LazyListState. It does no fetching
 * itself. It only moves apiState between SUCSSES, ERROR and WAITING, and clears or resets
 * listSher, offsetSher, f2ID and gotoFirstFeh. The body switches on apiState to show the list, an
 * error with retry, or a loading view.
 */
package ir.pelretec.newbeharalashar.bankashar

import android.annotation.SuppressLint
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextOverflow
import ir.pelretec.newbeharalashar.publicViews.ErrorView
import ir.pelretec.newbeharalashar.publicViews.InnerShadowCard
import ir.pelretec.newbeharalashar.publicViews.LoadingView
import ir.pelretec.newbeharalashar.publicViews.SherItem
import ir.pelretec.newbeharalashar.retrofit.api.ApiState
import ir.pelretec.newbeharalashar.retrofit.objects.PageAshar_Opt
import ir.pelretec.newbeharalashar.retrofit.objects.Sher

/**
 * pageOpt and onBack are plain inputs; every other parameter is shared state that the caller keeps
 * across recompositions, including the scroll position in listFehScrollStat.
 */
@OptIn(ExperimentalMaterial3Api::class)
@SuppressLint("MutableCollectionMutableState")
@Composable
fun PageAsharListFeh(
    pageTitle: MutableState<String>,
    listSher: MutableState<ArrayList<Sher>>,
    listsher_pos: MutableState<Int>,
    apiState: MutableState<ApiState>,
    listFehScrollStat: LazyListState,
    refreshing: MutableState<Boolean>,
    offsetSher: MutableIntState,
    gotoFirstFeh: MutableState<Boolean>,
    search: MutableState<String>,
    f2ID: MutableIntState,
    pageOpt: PageAshar_Opt,
    onBack: () -> Unit
) {
    // Once the end of the list is reached after a successful load (and no search is active), switch back to waiting
    LaunchedEffect(listFehScrollStat.canScrollForward) {
        // This effect restarts each time the end flag flips, and also runs on first composition.
        // So entering the page already in SUCSSES at the end of the list with an empty search
        // drops straight to WAITING.
        if (!listFehScrollStat.canScrollForward) {
            // With a non-empty search, reaching the bottom changes nothing and the list stays on
            // screen.
            if (apiState.value == ApiState.SUCSSES && search.value == "") {
                // For example, after 20 rows load and the user scrolls to the last one,
                // canScrollForward turns false and the list is swapped for LoadingView. listSher
                // and offsetSher are left as they are here.
                apiState.value =  ApiState.WAITING
            }
        }
    }

    // The system back gesture and the toolbar arrow both go through the same onBack callback.
    BackHandler (onBack = { onBack() })
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.background, shape = RectangleShape),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                TopAppBar(
                    title = {
                        Text(
                            text = pageTitle.value,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    },
                    actions = {
                        IconButton(onClick = { onBack() }) {
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back")
                        }
                    },
                )
                // The selector is hidden whenever search holds any text.
                if (search.value == ""){
                    // Picking an item stores its id in f2ID and raises gotoFirstFeh. It then
                    // empties listSher and zeroes offsetSher, so no rows from the previous choice
                    // remain. Finally it sets WAITING, which shows the loading view.
                    View_ListF2(
                        Modifier.fillMaxWidth(),
                        pageOpt.f1id,
                        pageOpt.tagID,
                        pageOpt.monasebatID,
                        onf2Select = { f2 ->
                            f2ID.intValue = f2.id
                            gotoFirstFeh.value = true
                            listSher.value = ArrayList()
                            offsetSher.intValue = 0
                            apiState.value = ApiState.WAITING
                        }
                    )
                }
            }
        },
        content = { paddingValues ->
            InnerShadowCard(modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues = paddingValues)) {
                // Only SUCSSES composes the list, so the scroll state is tied to a LazyColumn only
                // while the list is visible.
                when (apiState.value) {
                    ApiState.SUCSSES -> {
                        // This uses the caller's listFehScrollStat, whose canScrollForward is the
                        // key of the LaunchedEffect above.
                        LazyColumn(
                            modifier = Modifier.fillMaxSize(),
                            state = listFehScrollStat,
                            content = {
                                items(listSher.value.size) { index ->
                                    val sher = listSher.value[index]
                                    // A row is highlighted when its index equals listsher_pos. For
                                    // example, tapping row 3 sets listsher_pos to 3 and sets
                                    // refreshing to true.
                                    SherItem(
                                        sher = sher,
                                        selected = listsher_pos.value == index,
                                        onClick = {
                                            listsher_pos.value = index
                                            refreshing.value = true
                                        }
                                    )
                                }
                            },
                        )


                    }
                    ApiState.ERROR -> {
                        // Retry sets the state back to WAITING, the same state used for a new
                        // load.
                        ErrorView(
                            onRetry = {
                                apiState.value = ApiState.WAITING
                            },
                            {},
                            false
                        )
                    }
                    ApiState.WAITING -> {
                        // Loading is shown after an end-of-list trigger, after a selector pick and
                        // after a retry.
                        LoadingView(Modifier.fillMaxSize())


                    }
                    // READY (and any other state) renders an empty card.
                    else -> {
                    }
                }
            }
        },
        containerColor = Color.Transparent,
    )

}
