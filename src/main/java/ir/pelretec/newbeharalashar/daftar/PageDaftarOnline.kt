package ir.pelretec.newbeharalashar.daftar

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import ir.pelretec.newbeharalashar.publicViews.InnerShadowCard
import ir.pelretec.newbeharalashar.retrofit.api.ApiState
import ir.pelretec.newbeharalashar.retrofit.objects.F1
import ir.pelretec.newbeharalashar.retrofit.objects.F2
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
    navHostController: NavHostController, general: General
) {
    val daftarSherList = remember {
        mutableStateOf(arrayListOf<Sher>())
    }
    val daftarF2List = remember {
        mutableStateOf(arrayListOf<F2>())
    }
    val daftarF1List = remember {
        mutableStateOf(arrayListOf<F1>())
    }


    // -1 means no poem is selected; the same sentinel marks no folder, no chip and no last poem
    // in the ids below.
    val selectedSherIndex = remember {
        mutableStateOf(-1)
    }
    val sherApiState = remember {

        // Starting as WAITING makes the first composition request the full list and the F1 cards,
        // while the F2 chips start READY and are requested once a folder is chosen.
        mutableStateOf(ApiState.WAITING)
    }
    val f2ApiState = remember {
        mutableStateOf(ApiState.READY)
    }
    val f1ApiState = remember {
        mutableStateOf(ApiState.WAITING)
    }
    val listState = rememberLazyListState()
    val showAsharMatn = remember {
        mutableStateOf(false)
    }
    val lastSherID = remember {
        mutableStateOf(-1)
    }
    val selectedF1ID = remember {
        mutableStateOf(-1)
    }
    val selectedF2ID = remember {
        mutableStateOf(-1)
    }
    // reaching the end of the list asks for the next part
    LaunchedEffect(key1 = listState.canScrollForward, block = {
        if (listState.canScrollForward.not()) {
            // Only a finished load is turned back into a request, so reaching the end while a load
            // is running or has failed asks for nothing more.
            if (sherApiState.value == ApiState.SUCSSES) {
                sherApiState.value = ApiState.WAITING
            }
        }

    })

    // While the text page is shown, the scaffold and its lists are not composed; its close
    // callback brings them back and reloads the poems, so one removed there is gone.
    if (showAsharMatn.value) {
        PageAsharMatn(
            daftarSherList,
            selectedSherIndex.value,
            { index -> selectedSherIndex.value = index },
            true,
            general,
            navHostController,
        ) {
            showAsharMatn.value = false
            daftarSherList.value.clear()
            sherApiState.value = ApiState.WAITING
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
                        onlineListIcon()
                    }

                })

                // F1 cards; a tap selects the folder and reloads its F2 chips and poems.
                val f1Section = F1Section(daftarF1List, this, daftarSherList, selectedSherIndex,
                    selectedF2ID, selectedF1ID, sherApiState, f2ApiState)
                AnimatedVisibility(visible = f1ApiState.value == ApiState.SUCSSES) {
                    with(f1Section) { invoke() }
                }

                // F2 chips of the selected folder; a tap filters the poems.
                val f2Section = SherCategorySection(daftarF2List, selectedF2ID, daftarSherList,
                    selectedSherIndex, sherApiState)
                AnimatedVisibility(visible = f2ApiState.value == ApiState.SUCSSES) {
                    with(f2Section) { invoke() }
                }


            }
        }, content = {
            InnerShadowCard(modifier = Modifier.fillMaxSize().padding(it)) {
                PageDaftarOnlineContent(sherApiState, daftarSherList, listState,
                    selectedSherIndex, showAsharMatn)
            }
        })

    }

    // Keyed on the boolean, so this reruns only when the state enters or leaves WAITING; setting
    // WAITING again while already WAITING does not load a second time. An empty list (first load,
    // or a folder/chip tap, which clear it) starts again from the newest poem.
    LaunchedEffect(key1 = sherApiState.value == ApiState.WAITING, block = {
        if (sherApiState.value == ApiState.WAITING) {
            if (daftarSherList.value.isEmpty()) lastSherID.value = -1
            PageDaftarOnlineLaunch(selectedF1ID, selectedF2ID, general,
                lastSherID, sherApiState, daftarSherList)
        }
    })

    LaunchedEffect(key1 = f2ApiState.value == ApiState.WAITING, block = {
        if (f2ApiState.value == ApiState.WAITING) {
            launchLoadF2(selectedF1ID, general, f2ApiState, daftarF2List)
        }
    })
    LaunchedEffect(key1 = f1ApiState.value == ApiState.WAITING, block = {
        CoroutineScope(Dispatchers.IO).launch {
            if (f1ApiState.value == ApiState.WAITING) {
                loadF1(general, f1ApiState, daftarF1List)
            }
        }
    })
}
