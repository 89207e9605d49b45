/*
 * Loading is driven by apiState. The search bar, its clear action, the category row and the add
 * dialog all set apiState to WAITING. A LaunchedEffect keyed on that condition then calls
 * general.dataBase.searchFish with the current category id and search text, stores the result in
 * data and sets SUCSSES. The top bar stacks the title with its actions, an animated search bar and
 * a category row. The body is a LazyColumn of fish rows, and a floating button opens
 * Dialog_AddEditFish, which hides once the list scrolls past its first item.
 */
package ir.pelretec.newbeharalashar.fish

import android.annotation.SuppressLint
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.HorizontalDivider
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ir.pelretec.newbeharalashar.R
import ir.pelretec.newbeharalashar.myclass.Fish
import ir.pelretec.newbeharalashar.myclass.Fish_Cat
import ir.pelretec.newbeharalashar.myclass.General
import ir.pelretec.newbeharalashar.publicViews.InnerShadowCard
import ir.pelretec.newbeharalashar.publicViews.SearchBar
import ir.pelretec.newbeharalashar.retrofit.api.ApiState

/**
 * Full-screen picker that lists fish from general.dataBase, filtered by the selected category and
 * the search text. Tapping a row hands that fish to onFishSelected and then closes the picker.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalMaterial3ExpressiveApi::class)
@SuppressLint("MutableCollectionMutableState", "UnrememberedMutableState")
@Composable
fun Dialog_AddSherToFish(onClose: () -> Unit, general: General, onFishSelected: (Fish) -> Unit) {

    // Starts as WAITING so the LaunchedEffect below runs the first query as soon as the picker
    // opens.
    var apiState by remember { mutableStateOf(ApiState.WAITING) }
    // The list is replaced as a whole by each query, never changed in place, so assigning
    // data.value is what redraws the rows.
    val data = remember { mutableStateOf(ArrayList<Fish>()) }
    // A default Fish_Cat supplies the starting category id for the query and the id passed to
    // RowFishCat as selectedCatId.
    var searched_cat by remember { mutableStateOf(Fish_Cat()) }
    // Read by the query each time it runs, so the text in place when the effect fires is the one
    // applied.
    var Searchtext by remember { mutableStateOf("") }
    // Controls only whether the search bar is shown. The search toggle in the top bar flips it.
    var showSearchBar by remember { mutableStateOf(false) }
    // Overwritten on every composition by the first-item check below, so its initial true only
    // matters before that check runs.
    var isFabVisible by remember { mutableStateOf(true) }

    // Shared by the LazyColumn and the floating-button check, so scrolling the list decides
    // whether the button is visible.
    val listState = rememberLazyListState()
    // Set by the floating button and cleared by the add dialog's onClose.
    var showAddDialog by remember { mutableStateOf(false) }

    // The FAB is shown only while the list is scrolled to its first item
    isFabVisible = derivedStateOf {
        // The derivedStateOf is created anew and read at once on each composition, so it just
        // yields the current comparison: a first visible index of 0 gives true, and 3 gives false.
        listState.firstVisibleItemIndex == 0
    }.value
    // System back closes the picker the same way the close button does.
    BackHandler(onBack = { onClose() })
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            Column(modifier = Modifier.fillMaxWidth()) {
                // The title comes from a shared lambda. The close button's onClick is onClose
                // itself, so it behaves like system back.
                TopAppBar(title = DialogAddSherToFishSingletons.appBarTitle,
                    actions = {
                        IconToggleButton(checked = showSearchBar, onCheckedChange = { showSearchBar = it }) {
                            Icon(
                                painter = painterResource(R.drawable.icon_search), contentDescription = "",
                                tint = MaterialTheme.colorScheme.onPrimary
                            )
                        }
                        IconButton(onClick = onClose) {
                            Icon(
                                painter = painterResource(R.drawable.icon_close),
                                contentDescription = "",
                                tint = MaterialTheme.colorScheme.onPrimary
                            )
                        }
                    }
                )
                // Hiding the bar only hides it; Searchtext keeps its value and still filters the
                // list.
                AnimatedVisibility(visible = showSearchBar) {
                    // Each keystroke stores the text and sets WAITING. onSearch only stores the
                    // text, so submitting text that was already typed does not by itself trigger
                    // another query.
                    SearchBar(
                        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                        hint = "جستجو",
                        onValueChange = {
                            Searchtext = it
                            apiState = ApiState.WAITING
                        },
                        onSearch = { Searchtext = it }
                    ) {
                        // Clearing the bar drops the text filter and reloads the list.
                        Searchtext = ""
                        apiState = ApiState.WAITING
                    }
                }
                // Choosing a category sets it as the filter and triggers a reload with the current
                // search text.
                RowFishCat(Modifier.fillMaxWidth(), general, selectedCatId = searched_cat.id, onSelectCat = {
                    searched_cat = it
                    apiState = ApiState.WAITING
                }, animate = false)
            }
        },
        floatingActionButton = {
            ExtendedFloatingActionButton(
                onClick = { showAddDialog = true },
                modifier = Modifier
                    .padding(10.dp)
                    .animateFloatingActionButton(visible = isFabVisible, alignment = Alignment.BottomEnd)
            ) { DialogAddSherToFishSingletons.fishAddIcon(); DialogAddSherToFishSingletons.extendedFabTextLambda(this) }
        }
    ) { paddingValues ->
        InnerShadowCard(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
            // Rows are given no key, so the lazy list identifies them by position across reloads.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState
            ) {
                // Each fish becomes one clickable row followed by a divider.
                items(data.value) { fish ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                // The selection is reported before onClose runs, so the caller
                                // gets the fish before the picker goes away.
                                onFishSelected(fish)
                                onClose()
                            }
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(10.dp)
                    ) {
                        // The same icon is used for every row, and its content description is
                        // empty.
                        Icon(painterResource(R.drawable.icon_favorite), contentDescription = "")
                        Column(
                            modifier = Modifier.fillMaxWidth().weight(1f),
                            verticalArrangement = Arrangement.Top
                        ) {
                            // The fish text is on top, with its category below it in the primary
                            // colour at labelSmall size.
                            Text(text = fish.text)
                            Text(
                                text = fish.category,
                                color = MaterialTheme.colorScheme.primary,
                                style = MaterialTheme.typography.labelSmall
                            )
                        }
                    }
                    // A divider follows every row, including the last one.
                    HorizontalDivider()
                }
            }
        }
    }

    // The key is a Boolean, so the effect restarts each time apiState enters or leaves WAITING.
    // Setting WAITING while it is already WAITING does not start a new query. The query reads
    // searched_cat and Searchtext when it runs.
    LaunchedEffect(key1 = apiState == ApiState.WAITING) {
        // The result replaces data as a whole. An empty result leaves the list with no rows.
        data.value = general.dataBase.searchFish(searched_cat.id, Searchtext)
        // Leaving WAITING also flips the key, so the body runs once more with the same inputs and
        // sets SUCSSES again. After that the key stays false until the next WAITING.
        apiState = ApiState.SUCSSES
    }
    // The add dialog always gets a new empty Fish. Closing it sets WAITING, so the list reloads
    // whether or not anything was saved.
    AnimatedVisibility(visible = showAddDialog) {
        // The dialog uses the same general, so anything it saves shows up in the next searchFish.
        Dialog_AddEditFish(fish = Fish(), general = general, onClose = {
            showAddDialog = false
            apiState = ApiState.WAITING
        })
    }
}
