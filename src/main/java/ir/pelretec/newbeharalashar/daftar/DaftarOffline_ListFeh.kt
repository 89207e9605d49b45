/*
 * Lists the offline poems filtered by two category picks and a search text, with row selection and
 * a button for a new poem. Every reload goes through apiState: submitting or clearing a search,
 * picking a category and closing the editor each set it to WAITING. The LaunchedEffect then
 * queries general.dataBase on the IO dispatcher with a callback that assigns listSher, and back on
 * the main thread reports the size and sets SUCSSES. The caller owns listSher, pos and apiState,
 * so it sees each change and can start a reload itself by setting WAITING. The editor and both
 * category dialogs are composed after the Scaffold.
 */
package ir.pelretec.newbeharalashar.daftar

import android.annotation.SuppressLint
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconToggleButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.animateFloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ir.pelretec.newbeharalashar.myclass.F1Daftar
import ir.pelretec.newbeharalashar.myclass.F2Daftar
import ir.pelretec.newbeharalashar.myclass.General
import ir.pelretec.newbeharalashar.myclass.SherDaftar
import ir.pelretec.newbeharalashar.publicViews.InnerShadowCard
import ir.pelretec.newbeharalashar.publicViews.LoadingView
import ir.pelretec.newbeharalashar.publicViews.SearchBar
import ir.pelretec.newbeharalashar.publicViews.SherDaftarItem
import ir.pelretec.newbeharalashar.publicViews.View_Select_F1_F2.Dialog_F1_Select
import ir.pelretec.newbeharalashar.publicViews.View_Select_F1_F2.View_Select_FF
import ir.pelretec.newbeharalashar.publicViews.View_Select_F1_F2.dialogF2Select
import ir.pelretec.newbeharalashar.retrofit.api.ApiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A tap on row i writes i to pos, then calls onChengPos(i) and onSherSelected with that row's
 * item; listSherCount gets the list size once per load.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalMaterial3ExpressiveApi::class)
@SuppressLint("MutableCollectionMutableState", "UnrememberedMutableState")
@Composable
fun DaftarOffline_listFeh(
    general: General, 
    listSherCount: (Int) -> Unit,
    onChengPos: (Int) -> Unit, 
    onSherSelected: (SherDaftar) -> Unit, 
    pos: MutableState<Int>, 
    listSher: MutableState<ArrayList<SherDaftar>>,
    onBack: () -> Unit,
    apiState: MutableState<ApiState>
) {
    // System back does the same as the toolbar arrow.
    BackHandler { onBack() }
    // The filters use remember, not rememberSaveable, so they go back to their defaults when the
    // screen is recreated, while the search text is kept.
    val f1 = remember { mutableStateOf(F1Daftar(null)) }
    // Both category picks start as objects built from null; the selector row shows their title
    // fields, and a pick from a dialog replaces the whole object.
    val f2 = remember { mutableStateOf(F2Daftar(null)) }
    // Raised only by the selector row and handed to the dialogs at the end as their shown state;
    // nothing here sets them back to false, so lowering them is left to the dialogs.
    val f1ShowDialogR = remember { mutableStateOf(false) }
    val f2ShowDialogR = remember { mutableStateOf(false) }
    // Saveable like the search text, so an open search bar stays open after recreation; only the
    // toolbar toggle changes it.
    var expandedSearchBar by rememberSaveable { mutableStateOf(false) }
    // Each keystroke updates this without setting WAITING, so typing alone does not filter; the
    // text takes effect on submit, or on whatever reload comes next.
    var SearchText by rememberSaveable { mutableStateOf("") }
    // Scroll state of the list; its scrolling hides the add button, and it is moved back to index
    // 0 after each load.
    val listFate = rememberLazyListState()
    val fabVisible = remember { mutableStateOf(true) }
    // The add button hides while the list is scrolling and shows again when scrolling stops.
    fabVisible.value = derivedStateOf { !listFate.isScrollInProgress }.value
    // True while the new-poem editor is composed; the add button sets it and both editor callbacks
    // clear it.
    val newPoemState = remember { mutableStateOf(false) }
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { 
            Column(modifier = Modifier.fillMaxWidth()) { 
                TopAppBar(title = { Text("دفتر آفلاین") }, actions = { 
                    IconToggleButton(checked = expandedSearchBar, onCheckedChange = { expandedSearchBar = it }) {
                        Icon(Icons.Filled.Search, contentDescription = "جستجو")
                    }
                    IconButton(onClick = { onBack() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                })
                // Hiding the bar with the toggle keeps SearchText, so the last search still
                // applies to later loads; only onClose clears it.
                AnimatedVisibility(visible = expandedSearchBar) { 
                    // A search sets WAITING so the list is loaded with the text; clearing the text
                    // sets WAITING so the unfiltered list is loaded again.
                    SearchBar(hint = "جستجو", onSearch = { SearchText = it; apiState.value = ApiState.WAITING }, onValueChange = { Text -> SearchText = Text }, modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 4.dp), onClose = {
                            SearchText = ""
                            apiState.value = ApiState.WAITING
                        })
                } 
                
                // The first lambda opens the f1 dialog and the second the f2 dialog; the labels
                // are read from the current picks, so a new pick shows at once.
                View_Select_FF(
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp), 
                    { f1ShowDialogR.value = true }, 
                    { f2ShowDialogR.value = true }, 
                    value_F1 = f1.value.title, 
                    value_F2 = f2.value.title
                )
            } 
        }, 
        floatingActionButton = { 
            FloatingActionButton(
                onClick = { newPoemState.value = true },
                modifier = Modifier.animateFloatingActionButton(visible = fabVisible.value, alignment = Alignment.BottomEnd)
            ) {
                Icon(Icons.Filled.Add, contentDescription = "شعر جدید")
            }
        }) { 
        // padding(it) applies the Scaffold's inner padding, so the card starts below the top bar
        // column.
        InnerShadowCard(Modifier.fillMaxSize().padding(it)) { 
            // States other than SUCSSES and WAITING leave the card empty.
            when (apiState.value) { 
                ApiState.SUCSSES -> { 
                    // Reading listSher.value here ties this branch to reassignment of the state;
                    // changes made inside the same ArrayList do not redraw it by themselves.
                    if (listSher.value.size > 0) { 
                        LazyColumn(modifier = Modifier.fillMaxSize(), state = listFate) {
                            // Selection is by position: pos holds an index, so after a reload it
                            // marks whatever item now sits at that index.
                            items(listSher.value.size) { index ->
                                val sher = listSher.value[index]
                                // selected is true only where index equals pos, so at most one row
                                // is marked; a pos of -1 or past the end marks none.
                                SherDaftarItem(
                                    daftar = sher,
                                    selected = pos.value == index,
                                    onClick = {
                                        pos.value = index
                                        onChengPos(index)
                                        onSherSelected(sher)
                                    }
                                )
                            }
                        }
                    } else { 
                        // An empty result shows this message instead of an empty list.
                        Box(modifier = Modifier.fillMaxSize()) {
                            Text(
                                "لیست اشعار خالی است.",
                                modifier = Modifier.align(Alignment.Center),
                                style = MaterialTheme.typography.labelSmall
                            )
                        } 
                    } 
                } 
                // The whole card switches to the loading view, so the LazyColumn leaves
                // composition during each reload; listFate is remembered outside it and keeps its
                // state.
                ApiState.WAITING -> { 
                    LoadingView(modifier = Modifier.fillMaxSize()) 
                } 
                else -> {}
            } 
        } 
    }
    // Reloads the list whenever the waiting state is entered
    LaunchedEffect(apiState.value == ApiState.WAITING) {
        // The load runs in the effect's scope, so it is cancelled when the effect restarts or
        // leaves composition; an earlier load can't finish after a later one.
        if (apiState.value == ApiState.WAITING) withContext(Dispatchers.IO) {
            // The effect is keyed on a Boolean, so its body runs when the state enters WAITING and
            // again when it leaves, where the if check does nothing. Setting WAITING while already
            // WAITING changes no key and starts no second load.
            try {
                // Filters, search text and list are read when the job runs, so a change made
                // during WAITING is picked up by that load.
                general.dataBase.filterSher(f1.value, f2.value, SearchText) { listSher.value = it }
            } catch (e: Exception) { Log.e("tag556", "DaftarOffline_listFeh ERROR : ${e.message} ") }
            // This runs even if the query throws, so the state always leaves WAITING and the count
            // reported is that of whatever list is current.
            withContext(Dispatchers.Main) { listSherCount(listSher.value.size); apiState.value = ApiState.SUCSSES; listFate.scrollToItem(0) }
        }
    }
    // Composed after the Scaffold only while newPoemState is true, in new-poem mode.
    if (newPoemState.value) { 
        // Both callbacks (saved, back) hide the editor and set WAITING so the list reloads.
        Daftar_AddEditSher(general, Daftar_AddEdit_MODE.NewSher_Daftar(0), { newPoemState.value = false; apiState.value = ApiState.WAITING }, {
            newPoemState.value = false
            apiState.value = ApiState.WAITING
        }) 
    }
    // Choosing a filter sets WAITING, which starts a reload with the new value.
    Dialog_F1_Select(Modifier.fillMaxSize(), f1ShowDialogR, general, {
        f1.value = it
        apiState.value = ApiState.WAITING
    }, true)
    dialogF2Select(Modifier.fillMaxSize(), f2ShowDialogR, general, {
        f2.value = it
        apiState.value = ApiState.WAITING
    }, true)
}
