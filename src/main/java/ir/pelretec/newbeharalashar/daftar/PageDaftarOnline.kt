package ir.pelretec.newbeharalashar.daftar

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.navigation.NavHostController
import ir.pelretec.newbeharalashar.bankashar.PageAsharMatn
import ir.pelretec.newbeharalashar.myclass.General
import ir.pelretec.newbeharalashar.publicViews.DividedClickableRow
import ir.pelretec.newbeharalashar.publicViews.InnerShadowCard
import ir.pelretec.newbeharalashar.retrofit.api.ApiState
import ir.pelretec.newbeharalashar.retrofit.objects.F1
import ir.pelretec.newbeharalashar.retrofit.objects.Sher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The lists are changed in place through value, and such changes alone do not notify readers of
 * the state; only assigning a new value does.
 */
@SuppressLint("MutableCollectionMutableState")
@Composable
fun PageDaftarOnline(
    general: General, navHostController: NavHostController
) {
    val categoryList = remember {
        mutableStateOf(arrayListOf<Sher>())
    }
    val halfList = remember {
        mutableStateOf(arrayListOf<Sher>())
    }
    val archiveItemList = remember {
        mutableStateOf(arrayListOf<F1>())
    }


    // -1 means no item is expanded; the same sentinel marks an unknown value in the counters
    // below.
    val currentExpandedItemIndex = remember {
        mutableStateOf(-1)
    }
    val dlDldFullApiState = remember {

        // Starting as WAITING makes the first composition request the full list, while the half
        // list and detail start READY and are not requested.
        mutableStateOf(ApiState.WAITING)
    }
    val dlDldFullHalfListApiState = remember {
        mutableStateOf(ApiState.READY)
    }
    val dldDetailApiState = remember {
        mutableStateOf(ApiState.READY)
    }
    val listState = rememberLazyListState()
    val showAsharMatn = remember {
        mutableStateOf(false)
    }
    val currentShershotCount = remember {
        mutableStateOf(-1)
    }
    val currentSelectedItemIndex = remember {
        mutableStateOf(-1)
    }
    val sherTotalCount = remember {
        mutableStateOf(-1)
    }
    // reaching the end of the list asks for the next part
    LaunchedEffect(key1 = listState.canScrollForward, block = {
        if (listState.canScrollForward.not()) {
            // Only a finished load is turned back into a request, so reaching the end while a load
            // is running or has failed asks for nothing more.
            if (dlDldFullApiState.value == ApiState.SUCSSES) {
                dlDldFullApiState.value = ApiState.WAITING
            }
        }

    })

    // While the text page is shown, the scaffold and its lists are not composed; its close
    // callback brings them back.
    if (showAsharMatn.value) {
        PageAsharMatn(
            categoryList,
            currentExpandedItemIndex.value,
            { index -> currentExpandedItemIndex.value = index },
            true,
            general,
            navHostController,
        ) {
            showAsharMatn.value = false
        }
    } else {
        Scaffold(modifier = Modifier.fillMaxSize(), topBar = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.surface, RectangleShape),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                TopAppBar(title = {
                    onlineTitleText()
                }, actions = {
                    IconButton(onClick = {
                        navHostController.popBackStack()
                    }) {
                        blankIcon()
                    }

                })


                AnimatedVisibility(visible = dldDetailApiState.value == ApiState.SUCSSES) {
                    ShowRightCurlyCornerBox(
                        modifier = Modifier,
                        backColor = MaterialTheme.colorScheme.surfaceVariant,
                        content = {
                            Column(modifier = Modifier) {
                                LazyColumn {
                                    items(archiveItemList.value) { item ->
                                        DividedClickableRow(
                                            "", {
                                                // Choosing an archive item resets both counters to
                                                // -1 and puts both full and half lists back to
                                                // WAITING, which also clears them through the
                                                // effects below.
                                                categoryList.value.clear()
                                                currentShershotCount.value = -1
                                                currentSelectedItemIndex.value = item.id
                                                sherTotalCount.value = -1
                                                dlDldFullApiState.value = ApiState.WAITING
                                                dlDldFullHalfListApiState.value = ApiState.WAITING

                                            })
                                    }
                                }


                            }
                        })
                }

                AnimatedVisibility(visible = dlDldFullHalfListApiState.value == ApiState.SUCSSES) {
                    InnerShadowCard(modifier = Modifier.fillMaxSize()) {
                        LazyColumn {
                            itemsIndexed(halfList.value) { index, _ ->
                                DividedClickableRow(
                                    "", {
                                        categoryList.value.clear()
                                        currentShershotCount.value = -1
                                        // The chosen row's index goes into sherTotalCount before
                                        // the full list is requested again.
                                        sherTotalCount.value = index
                                        dlDldFullApiState.value = ApiState.WAITING
                                    })
                            }
                        }
                    }
                }


            }
        }, content = {
            InnerShadowCard(modifier = Modifier.fillMaxSize().padding(it)) {
                LazyColumn(state = listState) {
                    itemsIndexed(categoryList.value) { index, _ ->
                        DividedClickableRow(
                            "", {
                                currentExpandedItemIndex.value = index
                                showAsharMatn.value = true
                            })
                    }
                }
            }
        })

    }

    // Keyed on the boolean, so this reruns only when the state enters or leaves WAITING; setting
    // WAITING again while already WAITING does not clear the list a second time.
    LaunchedEffect(key1 = dlDldFullApiState.value == ApiState.WAITING, block = {
        if (dlDldFullApiState.value == ApiState.WAITING) {
            categoryList.value.clear()

        }
    })

    LaunchedEffect(key1 = dlDldFullHalfListApiState.value == ApiState.WAITING, block = {
        if (dlDldFullHalfListApiState.value == ApiState.WAITING) {
            halfList.value.clear()
        }
    })
    LaunchedEffect(key1 = dldDetailApiState.value == ApiState.WAITING, block = {
        CoroutineScope(Dispatchers.IO).launch {
            if (dldDetailApiState.value == ApiState.WAITING) {
                archiveItemList.value.clear()
            }
        }
    })
}
