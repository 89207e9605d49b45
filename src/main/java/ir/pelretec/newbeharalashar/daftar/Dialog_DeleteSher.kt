package ir.pelretec.newbeharalashar.daftar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import ir.pelretec.newbeharalashar.myclass.SherDaftar

/**
 * Confirmation dialog for deleting a poem. onDelete is passed only to the confirm button.
 * onDissmis serves both as the dialog's dismiss handler and as the cancel button, so both paths
 * act the same.
 */
@Composable
fun DialogDeleteSher(
    sher: SherDaftar,
    onDelete: () -> Unit,
    onDissmis: () -> Unit
) {
    Dialog(onDismissRequest = onDissmis) {
        Card(Modifier.fillMaxWidth()) {
            Column(
                Modifier.fillMaxWidth().padding(10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Title text, padded only vertically.
                Text("حذف شعر!", Modifier.padding(vertical = 10.dp), style = MaterialTheme.typography.titleMedium)
                // The poem's feh sits on its own line between two fixed lines.
                Text(
                    "آیا میخواهید شعر\n" + sher.feh + "\nحذف شود؟",
                    Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium
                )
                // The confirm button calls onDelete directly. Nothing here hides the dialog
                // afterwards, so the caller has to do that if needed.
                Button(onDelete, Modifier.fillMaxWidth(), content = confirmDeleteButtonText)
                OutlinedButton(onDissmis, Modifier.fillMaxWidth(), content = cancelOutlinedButtonText)
            }
        }
    }
}
