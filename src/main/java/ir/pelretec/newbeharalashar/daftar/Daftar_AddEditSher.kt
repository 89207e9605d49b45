/*
 * Composes an editor for a daftar sher in three modes: filled from a sher taken from the site,
 * filled from a stored daftar sher, or blank. The inputs live in local states; a LaunchedEffect
 * keyed on the mode fills them, finding the two categories by name (creating them first for a site
 * sher when absent) and decrypting a stored body. The save button runs a SaveSherAction built on
 * those same states, while the list icon and system back call onBack. Two category dialogs
 * composed after the Scaffold replace the current picks.
 */
package ir.pelretec.newbeharalashar.daftar

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ir.pelretec.newbeharalashar.R
import ir.pelretec.newbeharalashar.myclass.F1Daftar
import ir.pelretec.newbeharalashar.myclass.F2Daftar
import ir.pelretec.newbeharalashar.myclass.General
import ir.pelretec.newbeharalashar.publicViews.InnerShadowCard
import ir.pelretec.newbeharalashar.publicViews.View_Select_F1_F2.Dialog_F1_Select
import ir.pelretec.newbeharalashar.publicViews.View_Select_F1_F2.View_Select_FF
import ir.pelretec.newbeharalashar.publicViews.View_Select_F1_F2.dialogF2Select

/**
 * The RowScope receiver fits a button's content slot; labelSmall matches the other button labels.
 */
val saveButtonText: @Composable RowScope.() -> Unit = {
    Text(text = "ذخیره", style = MaterialTheme.typography.labelSmall)
}

/**
 * Content of the top bar's IconButton that calls onBack; it shows the list drawable and passes an
 * empty string as its description.
 */
val addEditListIcon: @Composable () -> Unit = {
    Icon(
        painterResource(id = R.drawable.ic_baseline_list_24),
        ""
    )
}

/**
 * No style is set, so the text takes whatever style its enclosing slot provides.
 */
val poemTitleLabelText: @Composable () -> Unit = { Text(text = "عنوان شعر") }

/**
 * Label for the multi-line body field; as a top-level value it is built once, so every composition
 * passes the same lambda instance to the TextField.
 */
val poemBodyLabelText: @Composable () -> Unit = { Text(text = "متن شعر") }


/**
 * Unified Add/Edit composable for Daftar sher using Compose.
 * This composable adapts its behavior and UI based on the passed 'mode'.
 *
 * @param general Instance of General providing the database and the encryption.
 * @param mode Determines whether a sher from the site is added, a Daftar sher is edited or a new Daftar sher is created.
 * @param onCompleted Callback handed to the save action.
 * @param onBack Callback for back / cancel.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Daftar_AddEditSher(
    general: General,
    mode: Daftar_AddEdit_MODE,
    onCompleted: () -> Unit,
    onBack: () -> Unit
) {
    // -----------------------------------------------------------------------------------------
    //  STATE & DATA
    // -----------------------------------------------------------------------------------------
    // Local state for user inputs
    val etTitle = remember { mutableStateOf("") }
    // Plain text while editing: edit mode fills it with the decrypted stored body, site mode with
    // mode.matn as received, and new-poem mode leaves it empty until the user types.
    val etBody = remember { mutableStateOf("") }
    // No field edits this value. It is filled only from `mode.sabk` and handed to the save action.
    val etInfo = remember { mutableStateOf("") }
    // -1 marks a sher without a site code. Only `AddSherFromSite` sets a real one.
    val etScID = remember { mutableStateOf(-1) }

    // These empty placeholders stay in place until the mode fills a category or the user picks one
    // in a dialog.
    val spinnerF1Value = remember { mutableStateOf(F1Daftar(null)) }
    // Like spinnerF1Value, this is only ever replaced as a whole, by the mode effect or by the F2
    // dialog; the selector row reads its title from here on each recomposition.
    val spinnerF2Value = remember { mutableStateOf(F2Daftar(null)) }

    // Dialog visibility states
    val showF1Dialog = remember { mutableStateOf(false) }
    // Set true by the selector row's second click and passed to dialogF2Select as isShow; nothing
    // in this file sets it false, so closing is left to the dialog.
    val showF2Dialog = remember { mutableStateOf(false) }

    // Passed to SaveSherAction and used as one of its remember keys, so a different context builds
    // a new action.
    val context = LocalContext.current
    // All category lookups and inserts below run synchronously during composition.
    val databaseAdapter = general.dataBase

    // -----------------------------------------------------------------------------------------
    //  INITIAL DATA FILLING (once per mode, so typing and picking are not overwritten)
    // -----------------------------------------------------------------------------------------
    LaunchedEffect(mode) { when (mode) {
        is Daftar_AddEdit_MODE.AddSherFromSite -> {
            // e.g. we have feh, matn, sabk, code, f1, f2
            etTitle.value = mode.feh
            // Like every field set in this effect, this is written again if the effect reruns,
            // which happens only when a mode not equal to the previous one arrives; text typed
            // before that is replaced by the mode's values.
            etBody.value = mode.matn
            etInfo.value = mode.sabk
            etScID.value = mode.code

            // find or add F1
            mode.f1.let {
                // The category is looked up by name and created only when absent, so loading the
                // same site sher twice reuses one F1 row instead of adding a duplicate. The `!!`
                // on the re-fetch relies on `addF1` making the name findable at once; otherwise
                // this throws `NullPointerException`.
                val existingF1 = databaseAdapter.getF1ByName(it)
                // Example: the first time a site sher with a new F1 name is loaded, the lookup
                // returns null, addF1 inserts the name and the re-fetch selects the new row; the
                // next time, the lookup finds the row and the else branch runs. The effect makes
                // these calls without switching dispatcher, so they run on the main thread.
                if (existingF1 == null) {
                    // Not found, add
                    databaseAdapter.addF1(it)
                    // re-fetch
                    spinnerF1Value.value = databaseAdapter.getF1ByName(it)!!
                } else {
                    // The found row is used as is, so its title becomes the label shown in the
                    // selector row.
                    spinnerF1Value.value = existingF1
                }
            }

            // find or add F2
            mode.f2.let {
                // The same find-or-create rule applies to F2. The re-fetch after `addF2` must
                // return a row, or the `!!` throws.
                val existingF2 = databaseAdapter.getF2ByName(it)
                if (existingF2 == null) {
                    // The result of addF2 is not used; the new row is obtained by a second lookup
                    // with the same name.
                    databaseAdapter.addF2(it)
                    spinnerF2Value.value = databaseAdapter.getF2ByName(it)!!
                } else {
                    // No insert happens on this path, so the number of F2 rows stays the same when
                    // a category with this name arrives again.
                    spinnerF2Value.value = existingF2
                }
            }
        }

        is Daftar_AddEdit_MODE.EditSher_Daftar -> {
            // Edit mode fills title, body and both categories from the stored sherDaftar; the
            // categories are found by the names kept in field1 and field2.
            val sher = mode.sherDaftar
            // The title is copied as stored; only the body goes through decrypt.
            etTitle.value = sher.feh

            // decrypt the body
            val encryptedBody = sher.matn
            // The body is stored encrypted and shown as plain text here. `etInfo` and `etScID`
            // keep their defaults in this mode.
            etBody.value = general.encryption.decrypt(encryptedBody)

            // F1
            val existingF1 = databaseAdapter.getF1ByName(sher.field1)
            // Precondition: an F1 named `sher.field1` must already exist. A renamed or deleted
            // category makes this `!!` throw while composing.
            spinnerF1Value.value = existingF1!!

            // F2
            val existingF2 = databaseAdapter.getF2ByName(sher.field2)
            // Precondition: an F2 named `sher.field2` must exist, or this `!!` throws.
            spinnerF2Value.value = existingF2!!
        }

        is Daftar_AddEdit_MODE.NewSher_Daftar -> {
            // no existing data, leave blank
        }
    } }

    // -----------------------------------------------------------------------------------------
    //  BackHandler
    // -----------------------------------------------------------------------------------------
    BackHandler(onBack = { onBack() })

    // -----------------------------------------------------------------------------------------
    //  SCAFFOLD & UI
    // -----------------------------------------------------------------------------------------
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            Column(
                modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top
            ) {
                // Each mode variant supplies its own title. The title is kept to one line and
                // ellipsized so the save and back actions keep their space.
                TopAppBar(title = {
                    // Title text
                    Text(
                        text = when (mode) {
                            is Daftar_AddEdit_MODE.AddSherFromSite -> mode.title
                            is Daftar_AddEdit_MODE.EditSher_Daftar -> mode.title
                            is Daftar_AddEdit_MODE.NewSher_Daftar -> mode.title
                        }, overflow = TextOverflow.Ellipsis, softWrap = false, maxLines = 1
                    )
                }, actions = {

                    // Save/Update Button
                    val saveAction = remember(mode, general, context, onCompleted) {
                        // The state holders are passed in, not their current strings. An action
                        // cached across keystrokes, keyed only on `mode`, `general`, `context` and
                        // `onCompleted`, can still reach the latest input.
                        SaveSherAction(
                            mode = mode,
                            general = general,
                            f1State = spinnerF1Value,
                            f2State = spinnerF2Value,
                            onSaved = onCompleted,
                            context = context,
                            fehState = etTitle,
                            matnState = etBody,
                            siteIdState = etScID,
                            sabkState = etInfo
                        )
                    }

                    Button(onClick = saveAction, content = saveButtonText)

                    IconButton(
                        onClick = { onBack() }, content = addEditListIcon
                    )

                })

                // This shows the titles of the current F1/F2 picks. Tapping either one only raises
                // the matching dialog flag.
                View_Select_FF(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    onClick_F1 = { showF1Dialog.value = true },
                    onClick_F2 = { showF2Dialog.value = true },
                    value_F1 = spinnerF1Value.value.title,
                    value_F2 = spinnerF2Value.value.title
                )

            }
        },
        content = { paddingValues ->

            InnerShadowCard(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
            ) {
                // The column scrolls so that the body field, at least five lines tall, can grow
                // past the screen height.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top
                ) {

                    // Title
                    TextField(
                        value = etTitle.value,
                        onValueChange = { etTitle.value = it },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 0.dp),
                        textStyle = MaterialTheme.typography.bodyLarge,

                        label = poemTitleLabelText,

                        singleLine = true
                    )

                    // Body
                    TextField(
                        value = etBody.value,
                        onValueChange = { etBody.value = it },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 0.dp),
                        textStyle = MaterialTheme.typography.bodyMedium,
                        colors = TextFieldDefaults.colors(
                            focusedTextColor = MaterialTheme.colorScheme.onSurface,
                            unfocusedTextColor = MaterialTheme.colorScheme.onSurface
                        ),

                        label = poemBodyLabelText,
                        minLines = 5,
                    )


                }
            }
        }
    )

    // -----------------------------------------------------------------------------------------
    //  F1 & F2 DIALOGS
    // -----------------------------------------------------------------------------------------
    Dialog_F1_Select(
        modifier = Modifier.fillMaxSize(),
        isShow = showF1Dialog,
        general = general,
        onSeleted = {
            spinnerF1Value.value = it
        },
        false
    )

    // The dialogs sit outside the `Scaffold` and are shown by their `MutableState` flag. A pick
    // replaces the current F2 selection, just as the F1 dialog does for F1.
    dialogF2Select(
        modifier = Modifier.fillMaxSize(),
        isShow = showF2Dialog,
        general = general,
        onSeleted = {
            spinnerF2Value.value = it
        },
        false
    )

}
