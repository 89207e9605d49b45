/*
 * Shows one entry from table tbl_doa_new, picked by id, as a scrolling list of parts drawn by
 * their tag. A LaunchedEffect loads the row, wraps it in DoaDaftar and decodes its data field into
 * DoaDaftarMatn entries, which the LazyColumn then draws. Until that finishes, the screen composes
 * with the DoaDaftar(null) placeholder and an empty list. Font size, alignment and text style are
 * remembered MutableStates handed to FontSettingSheet, and the list reads them on each
 * recomposition. The top bar toggles the translation flag, which is saved in prefs under
 * SHOW_DOA_TARJOME, opens the font sheet, and has two buttons that both call navigateUp.
 */
package ir.pelretec.newbeharalashar.doa

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController

import ir.pelretec.newbeharalashar.R
import ir.pelretec.newbeharalashar.myclass.DoaDaftar
import ir.pelretec.newbeharalashar.myclass.DoaDaftarMatn
import ir.pelretec.newbeharalashar.myclass.General
import ir.pelretec.newbeharalashar.publicViews.FontSettingMode
import ir.pelretec.newbeharalashar.publicViews.FontSettingSheet
import ir.pelretec.newbeharalashar.publicViews.InnerShadowCard

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * The opt-in covers the experimental TopAppBar, and the lint suppression covers the mutableStateOf
 * that holds an ArrayList. Compose would not notice in-place changes to that list, which is why it
 * is only ever replaced whole.
 */
@OptIn(ExperimentalMaterial3Api::class)
@SuppressLint("MutableCollectionMutableState")
@Composable
fun PageDoaMatn(navHostController: NavHostController, general: General, id: Int) {
    // Set to true by the font icon button and passed to FontSettingSheet; nothing in this function
    // sets it back to false.
    val showFontSetting = remember { mutableStateOf(false) }
    // Holds a size in sp, starting at 14. Arabic text uses it directly with line height doubled:
    // 14 gives 14sp text on 28sp lines. The translation uses the value minus 2.
    val fontSize = remember { mutableStateOf(14F) }
    // Applied only to Arabic and translation entries; titles always use TextAlign.Start.
    val align = remember { mutableStateOf(TextAlign.Start) }
    // Arabic text copies this style but replaces its font family with R.font.quran, so only the
    // other attributes of a chosen style take effect there. Translations ignore it and use the
    // theme's bodyLarge.
    val textStyle = remember { mutableStateOf(TextStyle.Default) }
    // Kept across recompositions so the scroll position survives redraws; it is not keyed on id.
    val listState = rememberLazyListState()
    // The title bar reads name from this before the load has finished, so it first shows whatever
    // DoaDaftar(null) yields.
    val doaDaftar = remember {
        mutableStateOf(DoaDaftar(null))
    }
    // Empty until the LaunchedEffect assigns the decoded list, so the LazyColumn first composes
    // with no items.
    val daftarMatn = remember {
        mutableStateOf(ArrayList<DoaDaftarMatn>())
    }
    // Read from prefs once when first composed, defaulting to true when the key is absent; after
    // that only the toggle button changes it.
    val showTarjome = remember {
        mutableStateOf(general.settingProf.prefs.getBoolean("SHOW_DOA_TARJOME", true))
    }

    // This query runs once for the id, not on every recomposition; list[0] throws if no row has
    // this id.
    LaunchedEffect(id) {
        // Only the first returned row is used, even if several share the id.
        val list = general.dataBase.rawQueryToList("select * from  tbl_doa_new where id = $id")
        // Must run before the decode below, which reads data from the DoaDaftar just assigned
        // here.
        doaDaftar.value = DoaDaftar(list[0])
        // Field data must hold a JSON array of DoaDaftarMatn; malformed JSON throws here. The list
        // is replaced whole, never mutated in place.
        daftarMatn.value = Json.decodeFromString<ArrayList<DoaDaftarMatn>>(doaDaftar.value.data)
    }

    // The action buttons sit in the TopAppBar. The body is padded by innerPadding so the list
    // starts below the bar.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = doaDaftar.value.name, style = MaterialTheme.typography.titleLarge,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                },
                actions = {
                    TextButton(
                        modifier = Modifier,
                        onClick = {
                            showTarjome.value = !showTarjome.value
                            // remember the choice for next time
                            general.settingProf.prefs.edit().putBoolean("SHOW_DOA_TARJOME", showTarjome.value).apply()
                        },
                        colors = ButtonDefaults.textButtonColors(
                            contentColor = MaterialTheme.colorScheme.onSurfaceVariant,
                        ),
                        content = {
                            Text(
                                "ترجمه",
                                style = MaterialTheme.typography.labelLarge,
                            )
                            Spacer(Modifier.size(ButtonDefaults.IconSpacing))
                            Icon(
                                painter = painterResource(
                                    if (showTarjome.value) R.drawable.baseline_visibility_24
                                    else R.drawable.baseline_visibility_off_24
                                ),
                                contentDescription = "",
                                modifier = Modifier.size(ButtonDefaults.IconSize)
                            )
                        }
                    )
                    TextButton(
                        modifier = Modifier,
                        onClick = {
                            navHostController.navigateUp()
                        },
                        colors = ButtonDefaults.textButtonColors(
                            contentColor = MaterialTheme.colorScheme.onSurfaceVariant,
                        ),
                        content = {
                            PageDoaMatnSingletons.receiptsButtonContent(this)
                        }
                    )
                    IconButton(
                        onClick = {
                            showFontSetting.value = true
                        },
                        content = {
                            PageDoaMatnSingletons.drawerIcon()
                        }
                    )
                    IconButton(
                        onClick = {
                            navHostController.navigateUp()
                        },
                        content = {
                            PageDoaMatnSingletons.homeIcon()
                        }
                    )
                }
            )
        },
        content = { innerPadding ->
            InnerShadowCard(
                Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
            ) {
                // The tag in obj picks how an entry is drawn: "titr", "txtArabi", "txtFarsi" or
                // "div". An entry with any other tag takes up a list slot but draws nothing.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize(),
                    state = listState, contentPadding = PaddingValues(16.dp),
                    content = {
                        items(daftarMatn.value) { item ->
                            if (item.obj=="titr"){
                                // Titles ignore the font settings: they use the theme's primary
                                // color and the default text size.
                                Text(
                                    item.text,
                                    modifier = Modifier
                                        .padding(horizontal = 0.dp, vertical = 20.dp),
                                    color = MaterialTheme.colorScheme.primary,
                                    textAlign = TextAlign.Start
                                )
                            }
                            // The tag checks are separate ifs, not else-if chains. Because obj is
                            // compared with distinct literals, any one entry matches at most one
                            // branch.
                            if (item.obj=="txtArabi"){
                                // SelectionContainer lets the reader select and copy the text of
                                // this entry; each entry gets its own container, so a selection
                                // cannot span entries.
                                SelectionContainer(
                                    content = {
                                        Text(
                                            item.text,
                                            modifier = Modifier
                                                .padding(horizontal = 0.dp, vertical = 20.dp),
                                            fontSize = fontSize.value.sp,
                                            textAlign = align.value,
                                            lineHeight = (fontSize.value * 2).sp,
                                            style = textStyle.value.copy(
                                                fontFamily = FontFamily(Font(R.font.quran))
                                            )
                                        )
                                    }
                                )
                            }
                            // The translation is drawn 2 smaller than the Arabic text, with line
                            // height doubled: at the starting size of 14 that gives 12sp text on
                            // 24sp lines.
                            if (item.obj=="txtFarsi"){
                                // When the flag turns off, the translation animates out while its
                                // list slot stays. Turning the flag back on animates it in again
                                // without reloading anything.
                                AnimatedVisibility(visible = showTarjome.value) {
                                    // Font size and line height are both derived from
                                    // fontSize.value minus 2. A user size of 20 gives 18sp text on
                                    // 36sp lines.
                                    SelectionContainer(
                                        content = {
                                            Text(
                                                item.text,
                                                modifier = Modifier
                                                    .padding(horizontal = 0.dp, vertical = 20.dp),
                                                fontSize = (fontSize.value-2).sp,
                                                textAlign = align.value,
                                                lineHeight = ((fontSize.value - 2) * 2).sp,
                                                style = MaterialTheme.typography.bodyLarge
                                            )
                                        }
                                    )
                                }
                            }
                            // Draws a divider with the same 20dp vertical padding as the text
                            // entries, so spacing between parts stays even.
                            if (item.obj=="div"){
                                Divider(
                                    modifier = Modifier
                                        .padding(horizontal = 0.dp, vertical = 20.dp),
                                )
                            }
                        }
                    }
                )
            }
        },
    )
    // Placed after the Scaffold in the same composable, and given the same MutableState objects
    // the list reads. Any value they hold on the next recomposition applies to the Arabic and
    // translation entries.
    FontSettingSheet(
        general, showFontSetting, FontSettingMode.Doa, fontSize, align,textStyle
    )
}
