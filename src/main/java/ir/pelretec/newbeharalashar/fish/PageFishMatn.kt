/*
 * Shows the Fish_Matn rows of one fish. On entry it loads the fish and its rows from
 * general.dataBase, then lists them in a LazyColumn whose rows can be dragged to reorder when sort
 * mode is on. A reorder writes each row's index to the sort column and reloads the list. Row
 * callbacks set selected and then open a delete confirmation, the picker that copies the row into
 * another fish, or a player panel in the top bar; another callback navigates to the edit page.
 * FontSettingSheet shares the size, alignment and style states that every row reads.
 */
package ir.pelretec.newbeharalashar.fish

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import ir.pelretec.newbeharalashar.daftar.DaftarItemActions
import ir.pelretec.newbeharalashar.daftar.SaveFishCallback
import ir.pelretec.newbeharalashar.myclass.Fish
import ir.pelretec.newbeharalashar.myclass.Fish_Matn
import ir.pelretec.newbeharalashar.myclass.General
import ir.pelretec.newbeharalashar.nav.Pages
import ir.pelretec.newbeharalashar.publicViews.FontSettingMode
import ir.pelretec.newbeharalashar.publicViews.InnerShadowCard
import ir.pelretec.newbeharalashar.publicViews.MyDialog
import ir.pelretec.newbeharalashar.publicViews.FontSettingSheet
import ir.pelretec.newbeharalashar.publicViews.playerRecorder.ViewAudioPlayerRecorder
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.rememberReorderableLazyListState

/**
 * fishId selects both the fish named in the title and the rows listed. navHostController handles
 * the add, edit and back actions.
 */
@OptIn(ExperimentalMaterial3Api::class)
@SuppressLint("MutableCollectionMutableState")
@Composable
fun PageFishMatn(fishId: Int, navHostController: NavHostController, general: General) {

    // Handed to the delete and copy actions, which both take a Context.
    val context = LocalContext.current
    // Starts as an empty Fish so the title has a value before the lookup runs.
    val daftar = remember { mutableStateOf(Fish()) }
    // Empty until the entry load fills it.
    val listItem = remember { mutableStateOf(ArrayList<Fish_Matn>()) }
    // Starting values; FontSettingSheet writes new ones into these same states.
    val size = remember { mutableStateOf(18f) }
    // Default text style and right alignment are the starting values every row receives.
    val style = remember { mutableStateOf(TextStyle.Default) }
    val align = remember { mutableStateOf(TextAlign.Right) }
    // Passed to FontSettingSheet as isShow. The settings button sets it to true.
    val enabled = remember { mutableStateOf(false) }
    // Passed to every row. The sort button flips it and swaps its own icon.
    val sortMode = remember { mutableStateOf(false) }
    // Holds the row that the last row action targeted. The delete dialog, the copy picker and the
    // player panel all read it.
    val selected = remember { mutableStateOf(Fish_Matn()) }
    val showDialog = remember { mutableStateOf(false) }
    val addSher = remember { mutableStateOf(false) }
    // This plain list state is wrapped by the reorderable state and also given to the LazyColumn,
    // so both work from the same scroll position.
    val state = rememberLazyListState()

    // from and to are positions in the lazy list. With rows A, B, C, dragging A to index 2 removes
    // A and inserts it at 2, giving B, C, A.
    val lazyListState = rememberReorderableLazyListState(state) { from, to ->
        val list = listItem.value
        list.add(to.index, list.removeAt(from.index))
        // The list is the same ArrayList instance, so it compares equal to the current value and
        // this assignment does not change the state; the reload below supplies the list the screen
        // shows.
        listItem.value = list
        val listData = listItem.value
        for (i in listData.indices) {
            // Every row gets its position in the current order as its sort value, one update per
            // row; with three rows they get 0, 1 and 2.
            general.dataBase.execute("update jalaseMatn set sort = $i where id = ${listData[i].id}")
        }
        // Reloading from the database makes the shown order follow the stored sort values and
        // hands the state a new value.
        listItem.value = general.dataBase.getMatnList(fishId)
    }

    // panel with the style and the audio of the selected poem
    val showPlayer = remember { mutableStateOf(false) }

    // The key never changes, so this runs once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {

        // If no fish matches fishId, daftar keeps the empty Fish and the title shows its default.
        general.dataBase.searchFish(-1, "").firstOrNull { it.id == fishId }?.let { daftar.value = it }
        // Runs after the fish lookup, and like it, only on entry. Later changes come from the
        // reorder, delete and dialog paths.
        listItem.value = general.dataBase.getMatnList(fishId)

    }
 // The top bar holds the app bar and the player panel. The content holds the list, the font sheet
 // and the delete dialog.
 Scaffold(
     modifier = Modifier.fillMaxSize(),
     topBar = {
         Column(Modifier.fillMaxWidth()) {
             TopAppBar(
                 title = {
                     Text(daftar.value.text, maxLines = 1, overflow = TextOverflow.Ellipsis)
                 },
                 actions = {
                     IconButton(onClick = { navHostController.navigate(Pages.fishMatn_AddEdit("-1", fishId)) }) {
                         PageFishMatnSingletons.newMatnIcon()
                     }
                     IconButton(onClick = { sortMode.value = !sortMode.value }) {
                         // The icon resource switches with sortMode, while the label stays the
                         // same.
                         Icon(
                             painterResource(if (sortMode.value) 2131165456 else 2131165325), "ترتیب لیست"
                         )
                     }
                     IconButton(onClick = { enabled.value = true }) {
                         PageFishMatnSingletons.fontSettingIcon()
                     }
                     IconButton(onClick = { navHostController.popBackStack() }) {
                         // Back pops this page off the navigation stack.
                         Icon(Icons.AutoMirrored.Filled.ArrowBack, "")
                     }
                 }
             )
             // Appears only after a row's play action sets showPlayer. Its contents read selected
             // on each composition.
             AnimatedVisibility(visible = showPlayer.value) {
                 HorizontalDivider()
                 Column(Modifier.fillMaxWidth()) {
                     Row(
                         Modifier
                             .fillMaxWidth()
                             .padding(horizontal = 16.dp, vertical = 8.dp),
                         horizontalArrangement = Arrangement.SpaceEvenly,
                         verticalAlignment = Alignment.CenterVertically
                     ) {
                         Text(
                             "سبک شعر :${selected.value.feh}",
                             Modifier.weight(1f),
                             maxLines = 1,
                             overflow = TextOverflow.Ellipsis,
                             style = MaterialTheme.typography.labelSmall
                         )
                         // Closing also resets selected to an empty Fish_Matn, so the panel holds
                         // no poem until one is picked again.
                         IconButton(onClick = {
                             showPlayer.value = false
                             selected.value = Fish_Matn()
                         }) {
                             Icon(Icons.Default.Close, "")
                         }
                     }
                     // The style name also serves as the player's title.
                     val title = selected.value.feh
                     // A sabk of "0" is passed on unchanged; any other value is appended to
                     // the base address stored under "urlFileSabk", which defaults to empty.
                     val url = if (selected.value.sabk != "0")
                         general.settingProf.prefs.getString("urlFileSabk", "")!! + selected.value.sabk
                     else "0"
                     // The player receives only the url and the title; this page does nothing else
                     // with the audio.
                     ViewAudioPlayerRecorder(url, title)
                 }
             }
         }
     }, content = {
 InnerShadowCard(Modifier.fillMaxSize().padding(it)){

        // Uses state, the same object the reorderable state wraps, so drag handling follows this
        // list's scrolling.
        LazyColumn(
            modifier = Modifier.fillMaxSize(), state = state
        ) {
            // Keys must be unique across the list, and ReorderableItem must use the same key so
            // drag positions map back to rows.
            items(listItem.value, key = { item -> item.id }) { item ->
                ReorderableItem(lazyListState, key = item.id) { isDragging ->

                    listItem_FishMatn(Modifier.draggableHandle(), fishId, listItem, item, general, sortMode.value, style.value, align.value, {

                        // The player panel closes, and selected now holds this item, which the
                        // dialog shows and removes.
                        showPlayer.value = false
                        // selected is set before showDialog, so the dialog text and the delete
                        // action both read this row.
                        selected.value = item
                        showDialog.value = true


                    }, {
                        // Opens the picker with this row as the one to copy.
                        selected.value = item
                        addSher.value = true

                    }, {

                        // The add button passes "-1" and this fishId. Editing instead passes the
                        // item's own id and leaves the fish at its default.
                        navHostController.navigate(

                            Pages.fishMatn_AddEdit(
                                item.id
                            )

                        )


                    }, {
                        // selected changes before showPlayer, so the panel opens already showing
                        // this row's style and audio.
                        selected.value = item
                        showPlayer.value = true
                    }, size.value
                    )

                }
            }
        }
 }
        FontSettingSheet(
            mHelper = general,
            isShow = enabled,
            mode = FontSettingMode.Jalase,
            fontSize = size,
            fontAlign = align,
            fontStyle = style
        )

        if (showDialog.value) MyDialog("حذف شعر!!!", "آی میخواهید شعر\n(${selected.value.feh})\nحذف شود؟", confirmText = "بله ، حذف شود.", onDismiss = {
            showDialog.value = false
        }, onOkClick = {
            DaftarItemActions(general, selected as MutableState<Any?>, context, listItem as MutableState<Any?>, fishId, showDialog as MutableState<Any?>)()
            listItem.value = general.dataBase.getMatnList(fishId)
            showDialog.value = false
        })

    }
 )

    // Composed after the Scaffold, so the picker draws over the whole page while addSher is true.
    if (addSher.value) {
        // The first callback only dismisses. The second copies the selected item into the chosen
        // fish and then closes.
        Dialog_AddSherToFish({ addSher.value = false }, general) { sher ->
            SaveFishCallback(general, selected as MutableState<Any?>, addSher, context)(sher)
            // Runs after the save call returns. The picker's row click also calls onClose, which
            // clears the same flag again.
            addSher.value = false
        }
    }
}
