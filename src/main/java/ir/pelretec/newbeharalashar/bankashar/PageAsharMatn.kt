/*
 * Shows one poem from a list as a full screen, with a top bar of actions, an optional audio
 * player, a body chosen by load state, and a bottom bar that steps through the list. The current
 * index lives in sherPosition. The arrow buttons move it and set apiState back to WAITING, which
 * restarts the LaunchedEffect that calls pageAsharMatnLoad to fill sher for that index. Font size,
 * alignment and style are state objects shared between FontSettingSheet and the body. The
 * showSaveToDaftar and showAddSherToFish flags are handed to the body and open the notebook editor
 * or the fish dialog drawn after the Scaffold. View_SaveSher is a floating button with a drop-down
 * of save choices, each reported through a callback.
 */
package ir.pelretec.newbeharalashar.bankashar

import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SmallExtendedFloatingActionButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.animateFloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import ir.pelretec.newbeharalashar.daftar.Daftar_AddEditSher
import ir.pelretec.newbeharalashar.daftar.Daftar_AddEdit_MODE
import ir.pelretec.newbeharalashar.fish.Dialog_AddSherToFish
import ir.pelretec.newbeharalashar.myclass.General
import ir.pelretec.newbeharalashar.publicViews.InnerShadowCard
import ir.pelretec.newbeharalashar.publicViews.FontSettingMode
import ir.pelretec.newbeharalashar.publicViews.FontSettingSheet
import ir.pelretec.newbeharalashar.retrofit.api.ApiState
import ir.pelretec.newbeharalashar.retrofit.objects.Sher
import ir.pelretec.newbeharalashar.retrofit.objects.SherMatn

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PageAsharMatn(
    listSher: MutableState<ArrayList<Sher>>,
    sherIndex: Int,
    onChengePos: (position: Int) -> Unit,
    showContent: Boolean = false,
    general: General,
    navHostController: NavHostController,
    onBack: () -> Unit
) {
    // Holds the loaded poem. It starts as an empty SherMatn until a load fills it, and the top
    // bar, audio player, body and both save dialogs all read it.
    var sher = remember { mutableStateOf(SherMatn()) }
    // Seeded from sherIndex only on the first composition, since remember has no key. Later
    // sherIndex values from the caller are ignored, and the arrows own the index from then on.
    var sherPosition = remember { mutableStateOf(sherIndex) }

    // Start values for the text display. FontSettingSheet receives these same state objects, so
    // its changes reach the body directly.
    var fontSize = remember { mutableFloatStateOf(14F) }
    var textAlign = remember { mutableStateOf(TextAlign.Center) }
    var textStyle = remember { mutableStateOf(TextStyle.Default) }

    // WAITING means a load is due for the current index. Both arrows set it back to WAITING to ask
    // for the newly selected poem.
    var apiState = remember { mutableStateOf(ApiState.WAITING) }
    var bodyScrollState = rememberScrollState()
    var showFontSetting = remember { mutableStateOf(false) }
    var scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    var showSaveToDaftar = remember { mutableStateOf(false) }
    var showAddSherToFish = remember { mutableStateOf(false) }
    val context = LocalContext.current

    // Always enabled, so system back never leaves this screen by itself; leaving is up to onBack.
    BackHandler {
        onBack.invoke()
    }

    // Runs on every recomposition rather than inside an effect, so the caller hears the current
    // index each time, including right after an arrow changes it.
    onChengePos.invoke(sherPosition.value)
    // إضافة شريط الخصائص المنسدل
    FontSettingSheet(
        mHelper = general,
        isShow = showFontSetting,
        mode = FontSettingMode.Sher,
        fontSize = fontSize,
        fontAlign = textAlign,
        fontStyle = textStyle
    )

    Scaffold(
        modifier = Modifier.fillMaxWidth(),
        topBar = {
            Column(modifier = Modifier.fillMaxWidth()) {
                TopAppBar(
                    title = {},
                    actions = {
                        TopBarActions(showContent, sher, onBack, general, context, apiState, showFontSetting)
                    },
                    scrollBehavior = scrollBehavior
                )

                // A style file of "0" means there is none, and the player is hidden.
                AnimatedVisibility(sher.value.sher.file_sabk != "0") {
                    SherAudioPlayer(general, sher)
                }
            }
        },
        bottomBar = {
            BottomAppBar(
                modifier = Modifier,
                tonalElevation = 1.dp
            ) {
                // The right arrow steps backward, matching right-to-left reading. At index 0 it
                // does nothing, and no reload is requested.
                IconButton(onClick = {
                    if (sherPosition.value > 0) {
                        sherPosition.value--
                        apiState.value = ApiState.WAITING
                    }
                }) {
                    Icon(imageVector = Icons.Filled.KeyboardArrowRight, contentDescription = null)
                }

                // The left arrow steps forward up to the last index of the list's current size.
                // For example, with 5 poems it stops at 4 and leaves apiState untouched.
                IconButton(onClick = {
                    if (sherPosition.value < listSher.value.size - 1) {
                        sherPosition.value++
                        apiState.value = ApiState.WAITING
                    }
                }) {
                    Icon(imageVector = Icons.Filled.KeyboardArrowLeft, contentDescription = null)
                }
            }
        }, content = { paddingValues: PaddingValues ->
            InnerShadowCard(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
            ) {
                // The state picks the body: spinner, error, membership card or the text with its save menu.
                PageAsharMatnContent(
                    apiState, sher, navHostController, bodyScrollState, general, context,
                    textStyle, textAlign, fontSize, showSaveToDaftar, showAddSherToFish
                )()
            }
        }
    )

    // The key is a Boolean, so the effect restarts only when the WAITING test flips, for example
    // from false to true after an arrow press. The loader gets the scroll state, the list, the
    // index and both states it updates.
    LaunchedEffect(apiState.value == ApiState.WAITING) {    // OnLoad
        pageAsharMatnLoad(bodyScrollState, listSher, sherPosition, general, apiState, sher)
    }

    // The notebook editor gets the poem's fields, with the text decrypted by general.encryption
    // first. Both of its callbacks just close it.
    if (showSaveToDaftar.value) {
        val mode = Daftar_AddEdit_MODE.AddSherFromSite(
            sher.value.sher.feh,
            general.encryption.decrypt(sher.value.sher.matn),
            sher.value.sher.F1,
            sher.value.sher.F2,
            sher.value.sher.id,
            sher.value.sher.file_sabk
        )
        Daftar_AddEditSher(general, mode, {
            showSaveToDaftar.value = false
        }, {
            showSaveToDaftar.value = false
        })
    }

    // The chosen fish gets the poem; AddSherToFishAction shows a toast and closes the dialog.
    if (showAddSherToFish.value) Dialog_AddSherToFish({
        showAddSherToFish.value = false
    }, general, AddSherToFishAction(general, sher, context, showAddSherToFish))
}


/**
 * Draws a floating button that opens a right-aligned column of save choices above it. Each choice
 * closes the menu before calling its callback, so the menu is already gone when that callback's
 * own UI appears.
 */
@OptIn(ExperimentalMaterial3ExpressiveApi::class)
@Composable
fun View_SaveSher(
    modifier: Modifier,
    scrollState: ScrollState,
    sher: MutableState<SherMatn>,
    general: General,
    onAddSherToDaftarOnline: () -> Unit,
    onAddSherToDaftarOffline: () -> Unit,
    onAddSherToDaftarFish: () -> Unit
) {
    // Whether the drop-down of save choices is open. It is toggled by the floating button and
    // cleared by any choice, by back, or by the button hiding.
    var showMoreOption = remember { mutableStateOf(false) }
    // Overwritten on every composition just below, so its start value of true is never used for
    // drawing.
    val visible = remember { mutableStateOf(true) }

    // The button shows while scrolling or once the end of the text is reached
    visible.value = scrollState.isScrollInProgress || !scrollState.canScrollForward

    // When the button hides, an open menu is closed too, so the choices cannot stay on screen
    // without their toggle.
    if (!visible.value && showMoreOption.value) showMoreOption.value = false

    // Enabled only while the menu is open, so back closes the menu first and otherwise falls
    // through to the page's own handler.
    BackHandler(showMoreOption.value) {
        showMoreOption.value = false
    }

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.End,
        verticalArrangement = Arrangement.Top
    ) {
        AnimatedVisibility(
            showMoreOption.value,
            enter = expandVertically(),
            exit = shrinkVertically()
        ) {
            // The offline check below queries the database each time this column composes. It
            // doubles any apostrophe in the id so the value stays inside the SQL string literal.
            Column(horizontalAlignment = Alignment.End) {
                // The online choice is hidden once the poem is marked as liked.
                AnimatedVisibility(!sher.value.isLiked) {
                    Button(onClick = {
                        showMoreOption.value = false
                        onAddSherToDaftarOnline.invoke()
                    }) {
                        Text(text = "در دفتر من (حالت آنلاین)")
                    }
                }

                // Offline saving is offered only when the poem is not stored locally yet
                AnimatedVisibility(
                    general.dataBase.rawQueryToList(
                        "select site_id from " +
                                "tbl_sher where site_id = '" + sher.value.sher.id
                            .toString().replace("'", "''") + "' limit 1"
                    ).size == 0
                ) {
                    Button(onClick = {
                        showMoreOption.value = false
                        onAddSherToDaftarOffline.invoke()
                    }) {
                        Text(text = "در دفتر من (حالت آفلاین)")
                    }
                }

                // The fish choice has no condition and is always listed while the menu is open.
                Button(onClick = {
                    showMoreOption.value = false
                    onAddSherToDaftarFish.invoke()
                }) {
                    Text(
                        text = "ذخیره در قلک",
                        style = TextStyle(fontSize = 12.sp)
                    )
                }
            }
        }

        // Toggles the menu. animateFloatingActionButton slides the button in or out at the end
        // edge as visible changes.
        SmallExtendedFloatingActionButton(
            onClick = { showMoreOption.value = !showMoreOption.value },
            modifier = Modifier.animateFloatingActionButton(
                visible = visible.value,
                alignment = Alignment.CenterEnd
            )
        ) {
            // Shows the Close icon while the menu is open and the Add icon while it is closed, so
            // exactly one icon is visible at a time.
            AnimatedVisibility(showMoreOption.value) {
                Icon(imageVector = Icons.Filled.Close, contentDescription = null)
            }
            AnimatedVisibility(!showMoreOption.value) {
                Icon(imageVector = Icons.Filled.Add, contentDescription = null)
            }
        }
    }
}
