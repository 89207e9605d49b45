/*
 * Shows the locally stored prayer list as a searchable Compose screen whose rows can be dragged
 * into a new order, and compares it with a list fetched from the server. Rows come from
 * general.dataBase.searchDoa, filtered by the search text. The server list is fetched once, unless
 * offline, and is used to offer an update on rows whose version differs and to feed the add
 * dialog. Search edits, deletes, updates, downloads and closing the dialog set apiState to
 * WAITING, which restarts the database-loading effect. Reordering writes positions to the nSort
 * column and rereads the list directly.
 */
package ir.pelretec.newbeharalashar.doa

import android.annotation.SuppressLint
import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ExperimentalMaterial3Api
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
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import ir.pelretec.newbeharalashar.myclass.DoaDaftar
import ir.pelretec.newbeharalashar.myclass.General
import ir.pelretec.newbeharalashar.nav.Pages
import ir.pelretec.newbeharalashar.publicViews.InnerShadowCard
import ir.pelretec.newbeharalashar.publicViews.SearchBar
import ir.pelretec.newbeharalashar.retrofit.api.Api
import ir.pelretec.newbeharalashar.retrofit.api.ApiState
import ir.pelretec.newbeharalashar.retrofit.objects.Doa
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.rememberReorderableLazyListState

// Doubles single quotes so a value can sit inside a quoted SQL literal
private fun escapeSql(value: Any?): String = value.toString().replace("'", "''")

/**
 * Recomposes from the states below, and its two effects at the end fill those states.
 */
@OptIn(ExperimentalMaterial3Api::class)
@SuppressLint("MutableCollectionMutableState", "UnrememberedMutableState")
@Composable
fun PageDoaList(
    navHostController: NavHostController,
    general: General,
    isOffline: Boolean
) {
    // Rows shown on screen, replaced as a whole by each searchDoa callback.
    val daftarList = remember { mutableStateOf(ArrayList<DoaDaftar>()) }
    // Server list; stays empty until a fetch succeeds, so while offline no row offers an update.
    val doaList = remember { mutableStateOf(ArrayList<Doa>()) }
    // Serves as a reload signal: setting WAITING requests a fresh read from the database.
    val apiState = remember { mutableStateOf(ApiState.READY) }
    val addDialogShown = remember { mutableStateOf(false) }
    val menuVisible = remember { mutableStateOf(false) }
    val searchText = remember { mutableStateOf("") }
    val listState = rememberLazyListState()
    val isFabVisible = remember { mutableStateOf(false) }
    // The FAB shows only while the first visible row is row 0, that is, while the list is scrolled
    // to the top.
    val fabVisibleCheck = remember(listState) { { listState.firstVisibleItemIndex == 0 } }
    isFabVisible.value = derivedStateOf(fabVisibleCheck).value

    val reorderState = rememberReorderableLazyListState(listState) { from, to ->
        daftarList.value = daftarList.value.apply {
            // Moves the row in place, for example [A,B,C] from 0 to 2: removeAt(0) leaves [B,C],
            // then add(2, A) gives [B,C,A].
            add(to.index, removeAt(from.index))
        }

        // Every row gets its zero-based position in the whole list written as nSort, so the new
        // order survives a reload. While a search text hides some rows, the shown ones take, in
        // their new order, the places they held.
        general.dataBase.searchDoa("") { all ->
            val places = all.indices.filter { n -> daftarList.value.any { it.id == all[n].id } }
            places.forEachIndexed { k, n -> all[n] = daftarList.value[k] }
            // Positions 0..3 from that example are written as nSort for each id, one update per
            // row.
            all.forEachIndexed { index, doa ->
                general.dataBase.execute("update tbl_doa_new set nSort = $index where id = ${doa.id}")
            }
        }

        // Rereads the shown rows with the current search text, so the list on screen follows what
        // was stored.
        general.dataBase.searchDoa(searchText.value) {
            daftarList.value = it
        }
    }
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        floatingActionButton = {
            FloatingActionButton(
                onClick = { addDialogShown.value = true },
                modifier = Modifier.animateFloatingActionButton(
                    visible = isFabVisible.value,
                    alignment = Alignment.BottomEnd
                )
            ) {
                Icon(
                    imageVector = Icons.Default.Add,
                    contentDescription = "دریافت لیست ادعیه",
                    modifier = Modifier.size(24.dp)
                )
            }
        },
        topBar = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top
            ) {
                TopAppBar(
                    title = {
                        Text(
                            text = "لیست دعاها",
                            style = MaterialTheme.typography.titleLarge,
                            color = MaterialTheme.colorScheme.onPrimary
                        )
                    },
                    actions = {
                        IconToggleButton(
                            checked = menuVisible.value,
                            onCheckedChange = { menuVisible.value = it }
                        ) {
                            Icon(
                                imageVector = Icons.Default.Search,
                                contentDescription = "بستن جستجو",
                                tint = MaterialTheme.colorScheme.onPrimary
                            )
                        }
                        IconButton(onClick = { navHostController.popBackStack() }) {
                            Icon(
                                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                contentDescription = "بازگشت",
                                tint = MaterialTheme.colorScheme.onPrimary
                            )
                        }
                    }
                )
                AnimatedVisibility(visible = menuVisible.value) {
                    SearchBar(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 4.dp),
                        hint = "جستجو",
                        onValueChange = { searchText.value = it; apiState.value = ApiState.WAITING },
                        onSearch = {
                        },
                        onClose = {
                            searchText.value = ""
                            apiState.value = ApiState.WAITING
                        }
                    )
                }
            }
        }
    ) { innerPadding ->
        InnerShadowCard(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
        ) {
            // This branch also shows the empty message before the first load finishes and when a
            // search matches nothing.
            if (daftarList.value.isEmpty()) {
                Box(
                    modifier = Modifier.fillMaxSize()
                ) {
                    Text(
                        text = "لیست ادعیه خالی است.",
                        style = MaterialTheme.typography.bodyLarge,
                        modifier = Modifier.align(Alignment.Center)
                    )
                }
            } else {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = listState
                ) {
                    // The row id is the lazy item key and is reused as the ReorderableItem key
                    // below, so the reorder state can match the dragged row.
                    items(daftarList.value, key = { it.id }) { daftar ->
                        // Find if there's an update available
                        val updatedDoa = doaList.value.firstOrNull {
                            // A local row is paired with a server entry when its siteId, converted
                            // with toInt, equals the server id.
                            it.id == daftar.siteId.toInt()
                        }

                        // Because the whole row carries draggableHandle, a drag can start anywhere
                        // on it, and the row is elevated while it is being dragged.
                        ReorderableItem(reorderState, key = daftar.id) { isDragging ->
                            DoaListItem(
                                modifier = Modifier.draggableHandle(),
                                daftar = daftar,
                                showActions = updatedDoa != null && updatedDoa.ver != daftar.ver.toInt(),
                                onDelete = {
                                    general.dataBase.execute("delete from tbl_doa_new where id = ${daftar.id} ")
                                    apiState.value = ApiState.WAITING
                                },
                                onReload = {
                                    updatedDoa?.let {
                                        // The row is found by siteID, the server id. Name and data
                                        // pass through escapeSql so quotes inside them do not end
                                        // the SQL literal.
                                        general.dataBase.execute("update tbl_doa_new set name = '${escapeSql(it.name)}' , data = '${escapeSql(it.data)}' , ver = '${it.ver}' where siteID = '${daftar.siteId}' ")
                                        // Marks a backup as due, since a prayer was replaced from the server,
                                        // before the list reload is requested.
                                        general.dataBase.settingProf.setNeedBackup(true)
                                        // Only runs when a server entry was matched, so a missing
                                        // update does nothing.
                                        apiState.value = ApiState.WAITING
                                    }
                                },
                                onClick = {
                                    navHostController.navigate(Pages.doaMatn(daftar.id))
                                },
                                elevated = isDragging
                            )
                        }
                    }
                }
            }
        }
        if (addDialogShown.value) {
            // Gets both the server list and the local rows. Each download opens the database
            // itself, inserts with bound parameters, closes it, and then requests a reload.
            Dialog_AddDoa(
                doaList,
                onDownLoad = { d ->
                    // sort is NOT NULL; nSort keeps its default
                    general.dataBase.openAndUpgrade()
                    general.dataBase.database!!.execSQL("insert into tbl_doa_new (siteID,name,sort,ver,data) values (?,?,'0',?,?)", arrayOf(d.id.toString(), d.name, d.ver.toString(), d.data))
                    general.dataBase.database!!.close()
                    apiState.value = ApiState.WAITING
                },
                onDismiss = {
                    addDialogShown.value = false
                    apiState.value = ApiState.WAITING
                },
                listdoaDaftar = daftarList
            )
        }
    }
    LaunchedEffect(Unit) {
        // Offline, no request is made and doaList stays empty.
        if (isOffline) return@LaunchedEffect
        // A thrown request error still sets WAITING, so the local list is reloaded anyway.
        val gp = try {
            Api.api.LoadListDoa("loadListDoa")
        } catch (e: Exception) {
            apiState.value = ApiState.WAITING
            return@LaunchedEffect
        }
        withContext(Dispatchers.Main) {
            // An unsuccessful response leaves doaList and apiState unchanged. A successful one
            // with a null body throws at body()!!.
            if (gp.isSuccessful) {
                doaList.value = gp.body()!!
                apiState.value = ApiState.WAITING
            }
        }
    }

    // Load from database
    LaunchedEffect(apiState.value == ApiState.WAITING) {
        // The enclosing effect restarts whenever its key, apiState == WAITING, changes. On first
        // composition the state is READY, so it loads once. Each later switch to WAITING reloads
        // and sets SUCSSES, which flips the key back to false and runs this load once more.
        general.dataBase.searchDoa(searchText.value) {
            daftarList.value = it
        }
        Log.d("tag556", "PageDoaList: Load ")
        // Leaving WAITING re-arms the trigger, so the next WAITING is seen as a key change.
        apiState.value = ApiState.SUCSSES
    }
}
