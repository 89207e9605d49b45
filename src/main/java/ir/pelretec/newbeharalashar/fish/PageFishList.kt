/*
 * Shows the fishes of one category from the local database in a reorderable list, with a search
 * bar, a category row, an add/edit dialog and a delete dialog. apiState works as the reload
 * trigger: each handler that changes the category, the search text or the data sets it to WAITING,
 * and the LaunchedEffect then reads the list from general.dataBase with the current selectedCatId
 * and searchText, scrolls to the top and sets it to SUCSSES. A finished drag writes the new order
 * into the sort column and reloads the list itself. Both dialogs share selectedFish, which the FAB
 * or a row's buttons set before opening them.
 */
package ir.pelretec.newbeharalashar.fish

import android.annotation.SuppressLint
import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconToggleButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.animateFloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import ir.pelretec.newbeharalashar.R
import ir.pelretec.newbeharalashar.daftar.DaftarDbActions
import ir.pelretec.newbeharalashar.myclass.Fish
import ir.pelretec.newbeharalashar.myclass.General
import ir.pelretec.newbeharalashar.nav.Pages
import ir.pelretec.newbeharalashar.publicViews.InnerShadowCard
import ir.pelretec.newbeharalashar.publicViews.MyDialog
import ir.pelretec.newbeharalashar.publicViews.SearchBar
import ir.pelretec.newbeharalashar.retrofit.api.ApiState
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.rememberReorderableLazyListState

@OptIn(ExperimentalMaterial3Api::class, ExperimentalMaterial3ExpressiveApi::class)
@SuppressLint(
    "UnusedMaterial3ScaffoldPaddingParameter",
    "MutableCollectionMutableState",
    "UnrememberedMutableState"
)
@Composable
fun PageFishList(
    navHostController: NavHostController,
    general: General
) {
    val context = LocalContext.current
    // Holds a mutable ArrayList; the drag handler changes this list in place, while reloads
    // replace it with a new list from searchFish.
    val fishes = remember{ mutableStateOf(arrayListOf<Fish>()) }

    // Saveable, so the search text and the two values below survive configuration changes, while
    // the fish list itself is reloaded.
    var searchText = rememberSaveable { mutableStateOf("") }
    // -1 means no category is chosen yet; dragging rows is enabled only for any other value.
    val selectedCatId = rememberSaveable { mutableIntStateOf(-1) }
    val isSearchbarActive = rememberSaveable { mutableStateOf(false) }

    val listState = rememberLazyListState()
    val reorderableState = rememberReorderableLazyListState(listState) { from, to ->
        fishes.value.add(to.index, fishes.value.removeAt(from.index))
        fishes.value = fishes.value

        // persist the new order, then reload the list from the database
        val db = general.dataBase
        // Writes each fish's position in the whole category into sort. For example, dragging the
        // third of [a, b, c] to the top gives [c, a, b] and sorts c=0, a=1, b=2. While a search
        // text hides some fishes, the shown ones take, in their new order, the places they held.
        val all = db.searchFish(selectedCatId.value, "")
        // Indices in the full list of the fishes now shown. For example, with all = [a, b, c, d]
        // and the search showing [b, d], dragging d above b gives [d, b], places = [1, 3], and all
        // becomes [a, d, c, b].
        val places = all.indices.filter { i -> fishes.value.any { it.id == all[i].id } }
        places.forEachIndexed { k, i -> all[i] = fishes.value[k] }
        for ((index, fish) in all.withIndex()){
            // One update per fish in the category, including fishes whose position did not change.
            db.execute("update jalaseFeh set sort = $index  where id = ${fish.id}")
        }
        // Reloaded with an empty search text, so after a drag the list shows the whole category
        // even while a search text is set.
        fishes.value = db.searchFish(
            selectedCatId.value,
            ""
        )
    }
    val showFab = remember{ mutableStateOf(true) }
    // Recomputed on every composition; the FAB is visible only while the first item of the list is
    // at the top.
    showFab.value = derivedStateOf { listState.firstVisibleItemIndex == 0 }.value

    // The FAB passes a Fish(null) to the edit dialog, while a row's edit and delete buttons put
    // that row's fish here.
    val selectedFish = remember{ mutableStateOf(Fish(null)) }

    val apiState = remember{ mutableStateOf(ApiState.WAITING) }
    // The key is the Boolean result of the comparison, so the effect starts again each time that
    // result changes, both when apiState becomes WAITING and when it leaves it. Setting WAITING
    // while it is already WAITING leaves the key unchanged and starts no new load. It also runs on
    // first composition, because apiState starts as WAITING.
    LaunchedEffect(apiState.value == ApiState.WAITING){
        Log.d("tag556", "loadState")
        fishes.value = general.dataBase.searchFish(selectedCatId.value, searchText.value)
        // scrollToItem suspends, so SUCSSES is set only after the list is back at the top.
        listState.scrollToItem(0)
        apiState.value = ApiState.SUCSSES
    }

    //dialogs
    var showEditDialog by remember { mutableStateOf(false) }
    var showDeleteDialog by remember { mutableStateOf(false) }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            Column(
                modifier = Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.background)
            ) {
                TopAppBar(
                    title = PageFishListSingletons.appBarTitle,
                    actions = {
                        Button(
                            onClick = { navHostController.navigate(Pages.fish_addedit_cat) },
                            content = PageFishListSingletons.categoriesButtonLabel
                        )

                        IconToggleButton(
                            checked = isSearchbarActive.value,
                            onCheckedChange = { isSearchbarActive.value = it }
                        ) { Icon(painterResource(R.drawable.icon_search), "جستجو") }
                        IconButton(onClick = { navHostController.popBackStack() }) { Icon(painterResource(R.drawable.arrow_back), "") }
                    }
                )
                // Hiding the bar only changes isSearchbarActive; searchText keeps its value and
                // goes on filtering later reloads.
                AnimatedVisibility(visible = isSearchbarActive.value,) {
                    // Each keystroke triggers a reload. onSearch only stores the text, and onClose
                    // clears it and reloads the full category.
                    SearchBar(
                        modifier = Modifier.fillMaxWidth().padding(16.dp, 4.dp),
                        hint = "جستجو",
                        onValueChange = { text ->
                            searchText.value = text
                            apiState.value = ApiState.WAITING
                        },
                        onSearch = { text ->
                            searchText.value = text
                        },
                        onClose = {
                            searchText.value = ""
                            apiState.value = ApiState.WAITING
                        }
                    )
                }
                // Picking a category stores its id and triggers a reload filtered by that id.
                RowFishCat(
                    Modifier.fillMaxWidth(),
                    general,
                    selectedCatId.value,
                    { cat ->
                        selectedCatId.value = cat.id
                        apiState.value = ApiState.WAITING
                    }
                )
            }

        },

        floatingActionButton = {
            ExtendedFloatingActionButton(
                onClick = {
                    selectedFish.value = Fish(null)
                    showEditDialog = true
                },
                modifier = Modifier.animateFloatingActionButton(
                    visible = showFab.value,
                    alignment = Alignment.BottomEnd
                )
            ) { PageFishListSingletons.fishAddIcon(); PageFishListSingletons.extendedFabTextLambda(this) }
        }


    ) {
        // The Scaffold's inner padding is applied here, so the list is not drawn under the top
        // bar.
        InnerShadowCard(Modifier.fillMaxSize().padding(it)) {
            LazyColumn (
                modifier = Modifier.fillMaxSize(),
                state = listState
            ){
                // Items are keyed by fish.id, and ReorderableItem uses the same key so that the
                // dragged row can be matched to the item that moves. LazyColumn requires these
                // keys to be unique.
                items(fishes.value, key = {fish-> fish.id }) {fish ->
                    ReorderableItem(reorderableState, key = fish.id){ isDragging ->
                    FishListItem(
                        fish,
                        dragEnabled = selectedCatId.value != -1,
                        dragHandel = Modifier.longPressDraggableHandle(),
                        onClick = { navHostController.navigate(Pages.fishMatn(fish.id)) },
                        onEditClick = {selectedFish.value = fish;showEditDialog = true},
                        onDeleteClick = {selectedFish.value = fish;showDeleteDialog = true}
                    )
                }
                }
            }
        }

    }

//    Dialogs
    AnimatedVisibility(
        visible = showEditDialog,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // The dialog's callback both reloads the list and closes the dialog, so a saved add or
        // edit appears at once.
        Dialog_AddEditFish(
            fish = selectedFish.value,
            general = general,
            {
                apiState.value = ApiState.WAITING
                showEditDialog = false
            }
        )
    }
    // selectedFish was set by the row's delete click. The fish, its texts and its links are deleted
    // (DaftarDbActions mode 3), then the list is reloaded.
    if (showDeleteDialog) {
        // Dismissing only hides the dialog. Confirming runs the delete action first and then sets
        // WAITING, so the reload reads the database after the delete.
        MyDialog(
            title = "حذف فیش",
            content = "آیا میخواهید فیش\n(${selectedFish.value.text})\nحذف شود؟",
            confirmText = "بله ، حذف شود.",
            onDismiss = { showDeleteDialog = false },
            onOkClick = {
                DaftarDbActions(general, selectedFish as MutableState<Any?>, apiState as MutableState<Any?>, mutableStateOf<Any?>(true), 3)()
                apiState.value = ApiState.WAITING
                showDeleteDialog = false
            }
        )
    }
}
