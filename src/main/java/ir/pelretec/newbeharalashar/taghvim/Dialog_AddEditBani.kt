/*
 * Keeps the three fields as local compose state and fills them from the database when an existing
 * host is opened. On save it writes them back with one parameterized insert or update. onClose
 * runs after a save and on cancel or dismiss, so the caller decides what to refresh.
 */
package ir.pelretec.newbeharalashar.taghvim

import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import ir.pelretec.newbeharalashar.myclass.General
import ir.pelretec.newbeharalashar.myclass.Tagvim_bani

/**
 * Adds a host (baniId -1) or edits the tbl_bani row baniId: name, phone and city; the name is
 * required.
 */
@Composable
fun Dialog_AddEditBani(general: General, baniId: Int, onClose: () -> Unit) {
    val context = LocalContext.current
    val name = remember { mutableStateOf("") }
    val tel = remember { mutableStateOf("") }
    val city = remember { mutableStateOf("") }
    // Keyed by baniId, so opening a different host reloads the fields; for -1 nothing is read and
    // the fields keep what they hold, which is empty on first show.
    LaunchedEffect(baniId) {
        if (baniId != -1) {
            val rows = general.query("select * from tbl_bani where tbl_bani_id = ?", baniId.toString())
            // With no matching row the fields stay as they are, and a later save runs an update
            // that matches no row.
            if (rows.isNotEmpty()) {
                val bani = Tagvim_bani(rows[0])
                name.value = bani.name
                tel.value = bani.phone
                city.value = bani.city
            }
        }
    }
    AlertDialog(
        onDismissRequest = onClose,
        title = { Text(if (baniId == -1) "بانی جدید" else "ویرایش بانی") },
        text = {
            Column {
                OutlinedTextField(name.value, { name.value = it }, label = { Text("نام بانی") }, singleLine = true)
                OutlinedTextField(tel.value, { tel.value = it }, label = { Text("تلفن") }, singleLine = true)
                OutlinedTextField(city.value, { city.value = it }, label = { Text("شهر") }, singleLine = true)
            }
        },
        confirmButton = {
            TextButton(onClick = {
                if (name.value.isBlank()) {
                    // A name of only spaces counts as blank; the dialog stays open and nothing is
                    // written.
                    Toast.makeText(context, "نام بانی را وارد کنید.", Toast.LENGTH_SHORT).show()
                } else {
                    if (baniId == -1)
                        general.exec("insert into tbl_bani (name, tel, city) values (?, ?, ?)", name.value, tel.value, city.value)
                    else
                        general.exec("update tbl_bani set name = ?, tel = ?, city = ? where tbl_bani_id = ?", name.value, tel.value, city.value, baniId)
                    // Sets the need-backup flag after either write.
                    general.settingProf.setNeedBackup(true)
                    Toast.makeText(context, "بانی ذخیره شد.", Toast.LENGTH_SHORT).show()
                    // Runs only after the name check passes; Dialog_ListBani's onClose then
                    // reloads its list.
                    onClose()
                }
            }) { Text("ذخیره") }
        },
        dismissButton = { TextButton(onClick = onClose) { Text("انصراف") } }
    )
}
