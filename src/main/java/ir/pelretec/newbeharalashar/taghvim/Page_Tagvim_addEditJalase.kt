/*
 * Builds the add/edit form for one gathering from a set of remembered states, fills them once from
 * tbl_tagvim joined with tbl_bani when editing, and hands them to SaveEntryAction on save. Three
 * dialogs work on the same states: the host list gets bani through DaftarSelectCallback, the
 * Jalali date picker moves both times to the picked day, and the time picker hands its result to
 * TimeConfirmAction together with editMode. Each time is one epoch-millisecond string, so a time's
 * date and hour share a single value.
 */
package ir.pelretec.newbeharalashar.taghvim

import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerSelectionMode
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.gmail.hamedvakhide.compose_jalali_datepicker.JalaliDatePickerDialogBody
import ir.huri.jcal.JalaliCalendar
import ir.pelretec.newbeharalashar.daftar.DaftarSelectCallback
import ir.pelretec.newbeharalashar.fish.SaveEntryAction
import ir.pelretec.newbeharalashar.myclass.General
import ir.pelretec.newbeharalashar.myclass.Tagvim_bani
import ir.pelretec.newbeharalashar.myclass.Tagvim_jalase
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

/**
 * Adds a gathering (jalaseID -1) or edits one: host, Jalali date, start and end time, subject,
 * address and note. Times are kept as epoch-millisecond strings.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun addEditJalaseScreen(jalaseID: Int, navController: NavHostController, general: General) {
    val context = LocalContext.current
    // Read once and remembered, so day, start and end all open on the same instant and keep it
    // across recompositions instead of following the clock.
    val now = remember { System.currentTimeMillis().toString() }
    // The host button and the save button both treat an id of -1 as no host chosen yet.
    val bani = remember { mutableStateOf(Tagvim_bani()) }
    val day = remember { mutableStateOf(now) }
    val timeStart = remember { mutableStateOf(now) }
    val timeEnd = remember { mutableStateOf(now) }
    val mozo = remember { mutableStateOf("") }
    val adress = remember { mutableStateOf("") }
    val tozih = remember { mutableStateOf("") }
    // The start button passes 0 and the end button 1 next to editMode, so one dialog and one
    // picker state serve both times.
    val editMode = remember { mutableStateOf(0) }
    val showList = remember { mutableStateOf(false) }
    val showDate = remember { mutableStateOf(false) }
    val showTime = remember { mutableStateOf(false) }
    val timePickerState = rememberTimePickerState(is24Hour = true)
    // Keyed on jalaseID, so it runs once per gathering. An id of -1 loads nothing and leaves the
    // current time and empty fields, and a missing row leaves the same defaults.
    LaunchedEffect(jalaseID) {
        if (jalaseID != -1) {
            // The id is bound as a ? parameter through General.query, not pasted into the SQL.
            val rows = general.query(
                "select * from tbl_tagvim inner join tbl_bani on tbl_tagvim.bani_id = tbl_bani.tbl_bani_id where tbl_tagvim.id = ?",
                jalaseID.toString()
            )
            if (rows.isNotEmpty()) {
                val jalase = Tagvim_jalase(rows[0])
                bani.value = Tagvim_bani(rows[0])
                // No separate day column is read: the day is taken from the start, so the date
                // button shows the start's date.
                day.value = jalase.timeStart
                timeStart.value = jalase.timeStart
                timeEnd.value = jalase.timeEnd
                mozo.value = jalase.mozo
                adress.value = jalase.address
                tozih.value = jalase.description
            }
        }
    }
    val time = SimpleDateFormat("HH:mm", Locale.US)
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(if (jalaseID == -1) "جلسه جدید" else "ویرایش جلسه") },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, "بازگشت")
                    }
                }
            )
        }
    ) { padding ->
        Column(
            Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(16.dp)
                .verticalScroll(rememberScrollState())
        ) {
            OutlinedButton(onClick = { showList.value = true }, Modifier.fillMaxWidth()) {
                Text(if (bani.value.id == -1) "انتخاب بانی" else "بانی: ${bani.value.name}")
            }
            OutlinedButton(onClick = { showDate.value = true }, Modifier.fillMaxWidth()) {
                Text("تاریخ: " + JalaliCalendar(GregorianCalendar().apply { timeInMillis = day.value.toLong() }))
            }
            Row {
                OutlinedButton(
                    onClick = { timePickerState.selection = TimePickerSelectionMode.Hour; TimePickerInitializer(editMode, timeStart, timePickerState, showTime, 0).invoke() },
                    Modifier.weight(1f)
                ) { Text("شروع: " + time.format(Date(timeStart.value.toLong()))) }
                OutlinedButton(
                    onClick = { timePickerState.selection = TimePickerSelectionMode.Hour; TimePickerInitializer(editMode, timeEnd, timePickerState, showTime, 1).invoke() },
                    Modifier.weight(1f)
                ) { Text("پایان: " + time.format(Date(timeEnd.value.toLong()))) }
            }
            OutlinedTextField(mozo.value, { mozo.value = it }, Modifier.fillMaxWidth(), label = { Text("موضوع") })
            OutlinedTextField(adress.value, { adress.value = it }, Modifier.fillMaxWidth(), label = { Text("آدرس") })
            OutlinedTextField(tozih.value, { tozih.value = it }, Modifier.fillMaxWidth(), label = { Text("توضیحات") })
            // Without a host, nothing is saved and only a toast shows. jalaseID goes to
            // SaveEntryAction unchanged, -1 for a new gathering.
            Button(
                onClick = {
                    if (bani.value.id == -1)
                        Toast.makeText(context, "بانی را انتخاب کنید.", Toast.LENGTH_SHORT).show()
                    else
                        SaveEntryAction(jalaseID, general, bani, timeStart, timeEnd, mozo, adress, tozih, context, navController).invoke()
                },
                Modifier.fillMaxWidth().padding(top = 16.dp)
            ) { Text("ذخیره") }
        }
    }
    // The casts to MutableState<Any?> are unchecked because generics are erased at run time, which
    // the function's @Suppress covers. DaftarSelectCallback gets the state the host button reads
    // and the list's visibility flag.
    if (showList.value)
        Dialog_ListBani(
            general,
            DaftarSelectCallback(8, bani as MutableState<Any?>, showList as MutableState<Any?>),
            { showList.value = false },
            true
        )
    val colors = MaterialTheme.colorScheme
    // Composed on every pass, with showDate handed over as its open state. The Material color
    // scheme is converted to ARGB longs so the picker follows the app theme.
    JalaliDatePickerDialogBody(
        openState = showDate,
        onDateChange = { Log.d("tag556", "onSelectDay: ${it.toGregorian().timeInMillis}") },
        // the picked day takes the start and the end with their hours and minutes
        onDateConfirm = { picked ->
            day.value = picked.toGregorian().timeInMillis.toString()
            for (t in listOf(timeStart, timeEnd)) t.value = picked.toGregorian().apply {
                // Read inside apply, before t.value is reassigned, so each time keeps its own hour
                // and minute: a start of 18:30 and an end of 20:00 become 18:30 and 20:00 on the
                // picked day.
                val old = GregorianCalendar().apply { timeInMillis = t.value.toLong() }
                set(Calendar.HOUR_OF_DAY, old.get(Calendar.HOUR_OF_DAY)); set(Calendar.MINUTE, old.get(Calendar.MINUTE))
            }.timeInMillis.toString()
        },
        containerColor = colors.surface.toArgb().toLong(),
        headerColor = colors.primary.toArgb().toLong(),
        headerTextColor = colors.onPrimary.toArgb().toLong(),
        selectedDayColor = colors.primary.toArgb().toLong(),
        selectedDayTextColor = colors.onPrimary.toArgb().toLong(),
        dayTextColor = colors.onSurface.toArgb().toLong(),
        disabledDayTextColor = colors.outline.toArgb().toLong(),
        weekdayColor = colors.secondary.toArgb().toLong(),
        todayColor = colors.secondaryContainer.toArgb().toLong(),
        todayTextColor = colors.onSecondaryContainer.toArgb().toLong(),
        titleColor = colors.primary.toArgb().toLong(),
        fontFamily = FontFamily.Default,
        borderColor = colors.outline.toArgb().toLong(),
    )
    // Confirm passes the picker state, day, editMode, both times and showTime to
    // TimeConfirmAction. Dismissing only clears showTime and leaves both times as they were.
    if (showTime.value)
        AlertDialog(
            onDismissRequest = { showTime.value = false },
            text = { TimePicker(timePickerState) },
            confirmButton = {
                TextButton(onClick = {
                    TimeConfirmAction(context, timePickerState, day, editMode, timeStart, timeEnd, showTime).invoke()
                }) { Text("تایید") }
            },
            dismissButton = { TextButton(onClick = { showTime.value = false }) { Text("انصراف") } }
        )
}
