/*
 * Compose screen for adding or editing a fish text entry. Its form is backed by remembered state:
 * a template, a title, a short description and the text, plus the loaded Fish_Matn record. When
 * editing, a one-time effect reads the jalaseMatn row by id, decrypts its text and fills those
 * states. The user then changes them through three text fields and a template-selection dialog.
 * The save button hands the state holders to SaveEntryAction and calls the function it returns,
 * while the back icon pops the navigation stack without saving.
 */
package ir.pelretec.newbeharalashar.fish

import android.annotation.SuppressLint
import android.database.DatabaseUtils

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import ir.pelretec.newbeharalashar.R
import ir.pelretec.newbeharalashar.myclass.F2Daftar
import ir.pelretec.newbeharalashar.myclass.Fish_Matn
import ir.pelretec.newbeharalashar.myclass.General
import ir.pelretec.newbeharalashar.publicViews.InnerShadowCard
import ir.pelretec.newbeharalashar.publicViews.View_Select_F1_F2.dialogF2Select

/**
 * Add/edit screen for a fish text entry. A fishMatnID of "-1" means a new entry: the title
 * switches and nothing is loaded. fishId (the fish) is only passed on to SaveEntryAction.
 */
@OptIn(ExperimentalMaterial3Api::class)
@SuppressLint("MutableCollectionMutableState")
@Composable
fun PageFishMatn_AddEdit(
    fishMatnID: String,
    general: General,
    navHostController: NavHostController,
    fishId: Int
) {
    // LocalContext can only be read in composable scope, so the context is captured here for the
    // click lambda to pass to SaveEntryAction.
    val context = LocalContext.current
    // Stays Fish_Matn(null) for a new entry and is replaced only by the load below, so
    // SaveEntryAction receives either this initial record or the loaded one as fourthState.
    val fishMatn = remember { mutableStateOf(Fish_Matn(null)) }
    val listF2 = remember { mutableStateListOf<F2Daftar>() }

    // The selected template, replaced by the dialog's callback or by the name lookup on load; the
    // template button reads it on every recomposition.
    val daftarF2 = remember { mutableStateOf(F2Daftar(null)) }
    // Bound to the title field and sent to SaveEntryAction as thirdState; the names of the save
    // parameters do not follow the field order, so check this mapping before changing either side.
    val pageTitle = remember { mutableStateOf("") }
    // Bound to the short description field and sent as firstState; when editing it is filled from
    // the record's f1Value.
    val shortDescription = remember { mutableStateOf("") }
    // Holds the decrypted text shown in the large field and is sent as secondState.
    val poemText = remember { mutableStateOf("") }

    // Passed to dialogF2Select as the state holder itself, so the template button opens the dialog
    // just by setting it to true.
    val openSelectDaftarF2 = remember { mutableStateOf(false) }

    // The save button passes the state holders rather than their values, so SaveEntryAction reads
    // whatever the fields hold at click time.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        if (fishMatnID == "-1")
                            "شعر جدید در فیش"
                        else
                            "ویرایش شعر فیش",
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                },
                actions = {
                    OutlinedButton(
                        onClick = {
                            SaveEntryAction(
                                itemId = fishId,
                                context = context,
                                entryId = fishMatnID,
                                general = general,
                                daftarState = daftarF2,
                                thirdState = pageTitle,
                                secondState = poemText,
                                firstState = shortDescription,
                                fourthState = fishMatn,
                                navController = navHostController
                            )()
                        }) {
                        Text(text = "ذخیره")
                    }
                    IconButton(onClick = { navHostController.popBackStack() }) {
                        Icon(
                            painter = painterResource(id = R.drawable.arrow_back),
                            contentDescription = null,
                            modifier = Modifier.size(25.dp)
                        )
                    }
                }
            )
        },
    ) { padding ->
        InnerShadowCard(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
        ) {
            // The text field can grow to 500 lines, so the whole column scrolls vertically;
            // without verticalScroll the lower part of a long text could not be reached.
            Column(
                Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp)
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                // Template row: a label plus a button whose caption shows the current template and
                // whose click opens the selection dialog.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 40.dp, vertical = 20.dp)
                ) {
                    Text(text = "قالب شعر : ")
                    OutlinedButton(
                        onClick = {
                            openSelectDaftarF2.value = true
                        },
                        modifier = Modifier
                    ) {
                        // An id of "-1" is treated as "nothing chosen" and shows "..."; any other
                        // id shows the template's title, for example after the dialog returns a
                        // template or the load finds one by name.
                        Text(text = daftarF2.value.id.let {
                            if (it == "-1") "..." else
                                daftarF2.value.title
                        })
                    }
                }
                // Single-line title field; every keystroke replaces pageTitle, so the save action
                // sees the latest text.
                TextField(
                    value = pageTitle.value,
                    onValueChange = {
                        pageTitle.value = it
                    },
                    modifier = Modifier
                        .fillMaxWidth(),
                    label = {
                        Text(text = "عنوان شعر")
                    },
                    singleLine = true,
                    colors = TextFieldDefaults.colors(
                        focusedTextColor = MaterialTheme.colorScheme.onBackground,
                        unfocusedTextColor = MaterialTheme.colorScheme.onBackground
                    )
                )
                // Single-line short description field, filled from f1Value when an existing entry
                // loads.
                TextField(
                    value = shortDescription.value,
                    onValueChange = {
                        shortDescription.value = it
                    },
                    modifier = Modifier
                        .fillMaxWidth(),
                    label = {
                        Text(text = "توضیح کوتاه")
                    },
                    singleLine = true,
                    colors = TextFieldDefaults.colors(
                        focusedTextColor = MaterialTheme.colorScheme.onBackground,
                        unfocusedTextColor = MaterialTheme.colorScheme.onBackground
                    )
                )
                // Multi-line field for the plain text, up to 500 visible lines; it only ever holds
                // the decrypted value, never the stored form.
                TextField(
                    value = poemText.value,
                    onValueChange = {
                        poemText.value = it
                    },
                    modifier = Modifier
                        .fillMaxWidth(),
                    textStyle = MaterialTheme.typography.bodyMedium,
                    label = {
                        Text(text = "متن")
                    },
                    maxLines = 500,
                    colors = TextFieldDefaults.colors(
                        focusedTextColor = MaterialTheme.colorScheme.onBackground,
                        unfocusedTextColor = MaterialTheme.colorScheme.onBackground
                    )
                )
            }
        }
    }

    // Composed after the Scaffold, outside its layout, and driven by the shared isShow flag; the
    // chosen template replaces daftarF2, which updates the button caption.
    dialogF2Select(
        modifier = Modifier,
        isShow = openSelectDaftarF2,
        general = general,
        onSeleted = changeDaftarState@{ selectedDaftarF2 ->
            daftarF2.value = selectedDaftarF2
        },
        addAllF2 = false
    )

    // When editing an existing entry, load it and fill the form fields
    LaunchedEffect(Unit) {
        // With the Unit key this runs once when the screen enters composition, not again on
        // recomposition; "-1" skips the load so every field keeps its empty initial value.
        if (fishMatnID != "-1") {
            val db = general.dataBase
            // sqlEscapeString wraps the id in single quotes and doubles any quote inside it, so
            // the id is compared as a string literal; for example, 12 becomes '12'.
            val list = db.rawQueryToList(
                "select * from jalaseMatn where id  = ${DatabaseUtils.sqlEscapeString(fishMatnID)}  "
            )
            // Only the first returned row is used; the record is kept in fishMatn so that later
            // saves work against it.
            fishMatn.value = Fish_Matn(list[0])
            // The stored text is decrypted before it reaches the field.
            poemText.value = general.encryption.decrypt(fishMatn.value.matn)
            // The record's f1Value feeds the short description and feh feeds the title, matching
            // the fields' labels.
            shortDescription.value = fishMatn.value.f1Value
            pageTitle.value = fishMatn.value.feh
            // Only the f2 name is stored, so the template is found by name. If none is found,
            // daftarF2 keeps its initial F2Daftar(null) value and the selector button keeps showing that.
            val daftar = db.getF2ByName(fishMatn.value.f2Value)
            // A null result leaves the template untouched rather than clearing it.
            if (daftar != null) {
                daftarF2.value = daftar
            }
        }
    }
}
