/*
 * Wraps the picker content in a platform dialog that exists only while openState is true, so
 * closing it removes the content and its remembered state from composition.
 */
package com.gmail.hamedvakhide.compose_jalali_datepicker

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import ir.huri.jcal.JalaliCalendar

/**
 * Shows the picker in a dialog while openState is true. Closing the dialog sets it back to false.
 */
@RequiresApi(Build.VERSION_CODES.O)
@Composable
internal fun JalaliDatePicker(
    openState: MutableState<Boolean>,
    startMode: Int = 0,
    onDateChange: (selectedDate: JalaliCalendar) -> Unit,
    onDateConfirm: (selectedDate: JalaliCalendar) -> Unit,
    containerColor: Long,
    headerColor: Long,
    headerTextColor: Long,
    selectedDayColor: Long,
    selectedDayTextColor: Long,
    dayTextColor: Long,
    disabledDayTextColor: Long,
    weekdayColor: Long,
    todayColor: Long,
    todayTextColor: Long,
    titleColor: Long,
    fontFamily: FontFamily,
    borderColor: Long,
    themeMode: Int = 0,
) {
    if (openState.value) {
        // Back presses and outside taps clear openState, which drops the dialog on the next
        // recomposition. Turning off the platform default width lets the content choose its own
        // width.
        Dialog(
            onDismissRequest = { openState.value = false },
            properties = DialogProperties(usePlatformDefaultWidth = false)
        ) {
            // Arguments are passed by position and most are Long colours, so reordering the
            // callee's parameters would still compile but would swap colours.
            JalaliDatePickerDialogContent(
                openState, startMode, onDateChange, onDateConfirm, containerColor, headerColor,
                headerTextColor, selectedDayColor, selectedDayTextColor, dayTextColor,
                disabledDayTextColor, weekdayColor, todayColor, todayTextColor, titleColor,
                fontFamily, borderColor, themeMode
            )
        }
    }
}
