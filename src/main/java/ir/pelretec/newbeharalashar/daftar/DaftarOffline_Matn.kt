/*
 * Shows one saved poem from the offline notebook on a full screen. The top bar holds edit, delete,
 * font and back actions above an audio player. The bottom bar steps through the caller's list. The
 * body shows two header fields, a button that opens the fish dialog, and the decrypted poem text.
 * The caller owns sherSelected, indexST and sherDaftarList, and the prev/next buttons move through
 * them together. Each local boolean flag is set true by one action and false by its dismiss
 * callback, and it decides whether a dialog drawn after the Scaffold is composed.
 */
package ir.pelretec.newbeharalashar.daftar

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.FormatSize
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.pelretec.newbeharalashar.fish.Dialog_AddSherToFish
import ir.pelretec.newbeharalashar.myclass.General
import ir.pelretec.newbeharalashar.myclass.SherDaftar
import ir.pelretec.newbeharalashar.publicViews.InnerShadowCard
import ir.pelretec.newbeharalashar.publicViews.FontSettingMode
import ir.pelretec.newbeharalashar.publicViews.FontSettingSheet
import ir.pelretec.newbeharalashar.publicViews.IconTextButton
import ir.pelretec.newbeharalashar.publicViews.TitledText
import ir.pelretec.newbeharalashar.publicViews.playerRecorder.ViewAudioPlayerRecorder
import ir.pelretec.newbeharalashar.retrofit.api.ApiState

/**
 * Previous and next first move indexST, then set sherSelected from sherDaftarList at the new
 * index, so after a step both point to the same poem. Until then, sherSelected and indexST are
 * used as the caller gave them. onBack is reached both from the arrow button and from the system
 * back gesture.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DaftarOffline_Matn(
    general: General,
    sherDaftarList: MutableState<ArrayList<SherDaftar>>,
    sherSelected: MutableState<SherDaftar>,
    indexST: MutableState<Int>,
    onDeleteSher: () -> Unit,
    onBack: () -> Unit
) {
    // Captured during composition and passed to SaveFishCallback, since the dialog callbacks run
    // outside composition.
    val context = LocalContext.current
    // When true, the edit dialog is composed below. The dialog's dismiss callback is the only
    // place that sets it back to false.
    val editState = remember {mutableStateOf(false)}
    // Gates DialogDeleteSher. The dialog's own dismiss lambda clears it.
    val deleteState = remember {mutableStateOf(false)}
    // The text starts at 14sp, right-aligned, with the default style. These three states are
    // shared with FontSettingSheet, which can change them.
    val editFontState = remember{mutableStateOf(14f)}
    val editTextAlignState = remember{mutableStateOf(TextAlign.Right)}
    val editTextStyleState = remember{mutableStateOf(TextStyle.Default)}
    // Passed to FontSettingSheet as is; the format button only ever sets it to true.
    val fontSettingState = remember { mutableStateOf(false) }
    // Gates Dialog_AddSherToFish. It is cleared by the dismiss lambda, and SaveFishCallback also
    // receives it.
    val showInfoActionState = remember { mutableStateOf(false) }

    // The edit dialog's save state. It starts at READY and is put back to READY on dismiss, so
    // each new edit session starts from READY.
    val saveGhazalState = remember { mutableStateOf(ApiState.READY) }

    // Sends the system back gesture to the same onBack as the arrow icon, so the caller handles
    // every way of leaving the screen.
    BackHandler {
        onBack()
    }
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            Column(modifier = Modifier.fillMaxWidth()) {
                // The title slot is empty; the bar only carries the four actions.
                TopAppBar(title = {
                }, actions = {
                    IconButton(onClick = {editState.value = true }) {
                        Icon(
                            imageVector = Icons.Default.Edit,
                            contentDescription = "ویرایش",
                            modifier = Modifier.size(20.dp)
                        )
                    }
                    IconButton(onClick = { deleteState.value = true }) {
                        Icon(
                            imageVector = Icons.Default.Delete,
                            contentDescription = "حذف",
                            modifier = Modifier.size(20.dp)
                        )
                    }
                    IconButton(onClick = { fontSettingState.value = true }) {
                        Icon(
                            imageVector = Icons.Default.FormatSize,
                            contentDescription = "تنظیم قلم",
                            modifier = Modifier.size(20.dp)
                        )
                    }
                    IconButton(onClick = { onBack() }) {
                        Icon(
                            imageVector = Icons.Default.ArrowBack,
                            contentDescription = null,
                            modifier = Modifier.size(20.dp)
                        )
                    }
                })
                // "0" means the poem has no style audio file
                ViewAudioPlayerRecorder(
                    recordUrl = if (sherSelected.value.sabk == "0")
                        "0"
                    else general.settingProf.prefs.getString("urlFileSabk","")!!+sherSelected.value.sabk,
                    // the name its row (SherDaftarItem) looks for
                    fileName = sherSelected.value.let { if (it.siteId == "0") "D_" + it.id else it.siteId })
            }

        },
        bottomBar = {
            BottomAppBar(
                tonalElevation = 1.dp
            ){
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start
                ){
                    // Previous does nothing at index 0, so indexST never goes below zero.
                    IconTextButton(
                        modifier = Modifier.fillMaxSize().weight(1f),
                        onClick = {
                            if (indexST.value > 0) {
                                indexST.value -= 1
                                // The new selection is read from the list at the index just set,
                                // which keeps the player, header and text in step with indexST.
                                sherSelected.value = sherDaftarList.value[indexST.value]
                            }
                        },
                        txt = "شعر قبلی",
                        painterResource(2131165193),
                        isEnable = true
                    )
                    IconTextButton(
                        modifier = Modifier.fillMaxSize().weight(1f),
                        onClick = {
                            if (indexST.value < sherDaftarList.value.size - 1) {
                                indexST.value += 1
                                sherSelected.value = sherDaftarList.value[indexST.value]
                            }
                        },
                        txt = "شعر بعدی",
                        painterResource(2131165405),
                        isEnable = true
                    )
                }
            }
        }
    ) { innerPadding ->
        InnerShadowCard(
            Modifier
                .fillMaxSize()
                .padding(innerPadding)
        ) {
            // The header and poem text share one scroll state, so a long poem scrolls the header
            // out of view along with it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
            ) {
                // The header is centred and inset 50dp on each side and 30dp at the top, with no
                // bottom padding before the poem text.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 50.dp,
                            top = 30.dp,
                            end = 50.dp,
                            bottom = 0.dp
                        )
                ) {
                    // field1 and field2 are shown under the titles "مجموعه" and "قالب شعر",
                    // straight from the selected poem.
                    TitledText(title = "مجموعه", value = sherSelected.value.field1)
                    TitledText(title = "قالب شعر", value = sherSelected.value.field2)

                    // This only raises showInfoActionState; the dialog itself is composed after
                    // the Scaffold.
                    Button(
                        onClick = {showInfoActionState.value = true}
                    ){
                        Icon(imageVector = Icons.Default.MoreHoriz,
                            contentDescription = "ذخیره در فیش",
                            modifier = Modifier.padding(horizontal = 7.dp)
                        )
                    }
                }

                // matn is decrypted through general.encryption on every recomposition. Line height
                // is twice the font size: the starting 14sp gives 28sp, and the font sheet's
                // changes to size, alignment and style apply here as soon as those states change.
                Text(
                    text = general.encryption.decrypt(sherSelected.value.matn),
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = editFontState.value.sp,
                    textAlign = editTextAlignState.value,
                    lineHeight = editFontState.value.times(2).sp,
                    style = editTextStyleState.value

                )
            }
        }
    }
    // The save callback rereads the edited poem (DaftarDbActions mode 0) and closes the editor; the
    // dismiss callback resets saveGhazalState to READY and closes it.
    if (editState.value) {

        // Uses the current sherSelected as the poem to edit, in EditSher_Daftar mode.
        Daftar_AddEditSher(
            general,
            Daftar_AddEdit_MODE.EditSher_Daftar(sherSelected.value),
            DaftarDbActions(sherSelected as MutableState<Any?>, general, saveGhazalState as MutableState<Any?>, editState as MutableState<Any?>, 0),
            {
                // Resetting the state before closing leaves no stale save status for the next time
                // editState turns true.
                saveGhazalState.value = ApiState.READY
                editState.value = false
            }
        )
    }
    // Recompose reads this flag after the Scaffold, so the dialog is drawn over the poem screen.
    if (showInfoActionState.value) {
        // Dismissing closes the dialog; selecting copies the poem into the fish (SaveFishCallback mode 0).
        Dialog_AddSherToFish({ showInfoActionState.value = false }, general, SaveFishCallback(general, sherSelected as MutableState<Any?>, context, showInfoActionState))
    }

    // Receives the poem shown at the moment the delete icon was tapped, via sherSelected.value.
    if (deleteState.value)
    {
        // Confirming deletes the poem and its ffSet links, then calls onDeleteSher, which reloads
        // the list and closes the text view.
        DialogDeleteSher(
            sherSelected.value,
            DeleteSherAction(general, sherSelected as MutableState<Any?>, onDeleteSher),
            { deleteState.value = false }
        )
    }


    // Unlike the dialogs above, this is composed on every pass without an if. It gets
    // fontSettingState itself along with the three text states that the poem Text reads.
    FontSettingSheet(
        general,
        fontSettingState,
        FontSettingMode.Sher,
        editFontState,
        editTextAlignState,
        editTextStyleState
    )
}
