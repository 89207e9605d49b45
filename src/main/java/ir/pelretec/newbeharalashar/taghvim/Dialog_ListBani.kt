/*
 * apiState works as the reload switch: setting it to WAITING relaunches the query effect, which
 * refills the list from tbl_bani and marks it SUCSSES. selectedBani holds the row that an edit or
 * delete acts on. showAddEdit and showConfirm open Dialog_AddEditBani or the delete MyDialog over
 * the list, and both set WAITING when they finish, so the list is read again. The search text is
 * applied only when the query runs.
 */
package ir.pelretec.newbeharalashar.taghvim

import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import ir.pelretec.newbeharalashar.bankashar_search.TwoStateSetter
import ir.pelretec.newbeharalashar.daftar.DaftarSelectCallback
import ir.pelretec.newbeharalashar.myclass.General
import ir.pelretec.newbeharalashar.myclass.Tagvim_bani
import ir.pelretec.newbeharalashar.publicViews.MyDialog
import ir.pelretec.newbeharalashar.publicViews.SearchBar
import ir.pelretec.newbeharalashar.retrofit.api.ApiState

/**
 * The hosts (tbl_bani) by name, with search, add, edit and delete. When selectable is true a tap
 * on a host hands it to onSelect.
 */
@Composable
fun Dialog_ListBani(general: General, onSelect: (Tagvim_bani) -> Unit, onClose: () -> Unit, selectable: Boolean) {
    val context = LocalContext.current
    // These states are typed Any?, so they are read with == comparisons or casts; they are what
    // the TwoStateSetter and DaftarSelectCallback calls receive.
    val apiState = remember { mutableStateOf<Any?>(ApiState.WAITING) }
    val search = remember { mutableStateOf<Any?>("") }
    val list = remember { mutableStateListOf<Tagvim_bani>() }
    // Starts as an empty Tagvim_bani; the casts below throw if it ever holds another type.
    val selectedBani = remember { mutableStateOf<Any?>(Tagvim_bani()) }
    val showAddEdit = remember { mutableStateOf<Any?>(false) }
    val showConfirm = remember { mutableStateOf<Any?>(false) }
    // Keyed on apiState, so a change from SUCSSES to WAITING relaunches it; any other value leaves
    // the list as it is.
    LaunchedEffect(apiState.value) {
        if (apiState.value == ApiState.WAITING) {
            list.clear()
            // The search text is wrapped in %, so an empty search lists every host and ali matches
            // any name containing it; a % or _ typed by the user acts as a LIKE wildcard.
            general.query("select * from tbl_bani where name like ? order by name", "%${search.value}%")
                .forEach { list.add(Tagvim_bani(it)) }
            apiState.value = ApiState.SUCSSES
        }
    }
    // usePlatformDefaultWidth set to false lets the Surface fill the screen, less its 16 dp
    // padding, instead of using the platform's dialog width.
    Dialog(onDismissRequest = onClose, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Surface(Modifier.fillMaxSize().padding(16.dp), shape = MaterialTheme.shapes.large) {
            Column(Modifier.padding(8.dp)) {
                Text("بانی ها", Modifier.padding(8.dp), style = MaterialTheme.typography.titleLarge)
                // Both callbacks receive search and apiState, the two states the reload effect
                // reads.
                SearchBar(
                    Modifier.fillMaxWidth(),
                    onValueChange = DaftarSelectCallback(3, search, apiState),
                    onClose = { TwoStateSetter(3, search, apiState).invoke() }
                )
                // weight(1f) gives the list only the space left over, so the button row below
                // stays on screen even with a long list.
                LazyColumn(Modifier.weight(1f)) {
                    // Keys are host ids and must be unique, or LazyColumn throws. When selectable
                    // is false, a row tap does nothing, while edit and delete still work.
                    items(list, key = { it.id }) { bani ->
                        Row(
                            Modifier
                                .fillMaxWidth()
                                .clickable(enabled = selectable) { onSelect(bani) }
                                .padding(8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Column(Modifier.weight(1f)) {
                                Text(bani.name, fontWeight = FontWeight.Bold)
                                Text(bani.phone)
                                Text(bani.city)
                            }
                            IconButton(onClick = { selectedBani.value = bani; showAddEdit.value = true }) {
                                Icon(Icons.Default.Edit, "ویرایش بانی")
                            }
                            IconButton(onClick = { selectedBani.value = bani; showConfirm.value = true }) {
                                Icon(Icons.Default.Delete, "حذف بانی")
                            }
                        }
                        HorizontalDivider()
                    }
                }
                Row {
                    // Dialog_AddEditBani treats id -1 as a new host, so the selected value must
                    // carry that id for this button to add one.
                    TextButton(onClick = { TwoStateSetter(23, selectedBani, showAddEdit).invoke() }) {
                        Text("بانی جدید")
                    }
                    TextButton(onClick = onClose) { Text("بستن") }
                }
            }
        }
    }
    // showAddEdit holds Any?, so it is compared with == true; a null or non-Boolean value keeps
    // the dialog closed.
    if (showAddEdit.value == true)
        // Closing, whether after a save or a cancel, sets WAITING so the list is queried again.
        Dialog_AddEditBani(general, (selectedBani.value as Tagvim_bani).id) {
            showAddEdit.value = false
            apiState.value = ApiState.WAITING
        }
    if (showConfirm.value == true)
        // On confirm, the host's tbl_tagvim rows are deleted before the host row, the list reloads
        // through WAITING, and the dialog closes; dismissing only closes it.
        MyDialog(
            title = "حذف بانی",
            content = "«${(selectedBani.value as Tagvim_bani).name}» و همه جلسات او حذف شوند؟",
            confirmText = "بله، حذف شود",
            onDismiss = { showConfirm.value = false },
            onOkClick = {
                // BaniDeleteOrPermissionRequest's host delete (kind 1), with the values as parameters
                val id = (selectedBani.value as Tagvim_bani).id
                general.exec("delete from tbl_tagvim where bani_id = ?", id)
                general.exec("delete from tbl_bani where tbl_bani_id = ?", id)
                Toast.makeText(context, "بانی حذف شد.", Toast.LENGTH_SHORT).show()
                apiState.value = ApiState.WAITING
                showConfirm.value = false
            }
        )
}
