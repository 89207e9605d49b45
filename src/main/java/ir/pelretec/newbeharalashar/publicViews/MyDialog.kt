/*
 * A modal dialog with a title, a scrollable message and two stacked full-width buttons, plus a
 * shared cancel-label lambda for outlined buttons.
 */
package ir.pelretec.newbeharalashar.publicViews

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

val outlinedButtonContent: @Composable (RowScope.() -> Unit) = {
    Text("کنسل")
}

/**
 * Tapping outside the dialog and pressing the outlined close button both call onDismiss, and the
 * filled button calls onOkClick. The dialog does not hide itself: the caller stops composing
 * MyDialog to close it. textAlign applies only to the message, and the title keeps the default
 * alignment.
 */
@Composable
@JvmName("MyDialog")
fun MyDialog(
    title: String,
    content: String,
    textAlign: TextAlign = TextAlign.Center,
    confirmText: String,
    onDismiss: () -> Unit,
    onOkClick: () -> Unit
) {

    Dialog(onDismissRequest = onDismiss) {
        Card {
            Column(modifier = Modifier.fillMaxWidth().padding(20.dp)) {
                Text(title, modifier = Modifier.fillMaxWidth(), style = MaterialTheme.typography.titleLarge)
                Spacer(Modifier.height(10.dp))
                // fillMaxHeight(0.5f) limits the message to half the height the dialog's column
                // allows, and verticalScroll lets longer text scroll within that space. The scroll
                // position is remembered with this dialog.
                Text(
                    content,
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(0.5f)
                        .verticalScroll(rememberScrollState()),
                    color = MaterialTheme.colorScheme.onBackground,
                    textAlign = textAlign,
                    style = MaterialTheme.typography.bodyMedium
                )
                Spacer(Modifier.height(10.dp))
                Button(onClick = onOkClick, Modifier.fillMaxWidth()) {
                    Text(confirmText)
                }
                OutlinedButton(onClick = onDismiss, Modifier.fillMaxWidth()) {
                    Text("بستن")
                }
            }
        }
    }
}
