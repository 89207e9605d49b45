/*
 * Draws one Tagvim_jalase as a card row: a weighted text column on the left and a column of edit,
 * delete and call icon buttons on the right. The card keeps no state of its own. Every action is a
 * callback the caller supplies, and the times are parsed from epoch-millisecond strings on each
 * composition.
 */
package ir.pelretec.newbeharalashar.taghvim

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ir.huri.jcal.JalaliCalendar
import ir.pelretec.newbeharalashar.myclass.Tagvim_jalase
import java.text.SimpleDateFormat
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

/**
 * One gathering: subject, host and phone, address, note, Jalali date and start–end time. A tap on
 * the card runs onClick; the icons edit, delete and call the host.
 */
@Composable
fun ListItem_TagvimJalase(
    jalase: Tagvim_jalase,
    onClick: () -> Unit,
    onEdit: () -> Unit,
    onDelete: () -> Unit,
    onCall: () -> Unit
) {
    // timeStart and timeEnd must hold epoch-millisecond digits, as the add/edit page writes them;
    // toLong throws NumberFormatException on anything else, including an empty string.
    val start = jalase.timeStart.toLong()
    // Locale.US keeps the digits Latin whatever the device locale. The pattern still uses the
    // device's default time zone, so a start of "3600000" shows 01:00 on a UTC device.
    val time = SimpleDateFormat("HH:mm", Locale.US)
    Card(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 4.dp)
            .clickable(onClick = onClick)
    ) {
        Row(Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the text the width the icon column leaves.
            Column(Modifier.weight(1f)) {
                Text(jalase.mozo, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
                Text("${jalase.name}  ${jalase.phone}")
                Text(jalase.address)
                Text(jalase.description)
                // The Jalali date comes from the start alone; the end contributes only its hour
                // and minute on the next line.
                Text(JalaliCalendar(GregorianCalendar().apply { timeInMillis = start }).toString())
                Text("${time.format(Date(start))} - ${time.format(Date(jalase.timeEnd.toLong()))}")
            }
            Column {
                IconButton(onClick = onEdit) { Icon(Icons.Default.Edit, "ویرایش جلسه") }
                IconButton(onClick = onDelete) { Icon(Icons.Default.Delete, "حذف جلسه") }
                IconButton(onClick = onCall) { Icon(Icons.Default.Call, "تماس با بانی") }
            }
        }
    }
}
