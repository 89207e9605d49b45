/*
 * Fills the whole dialog window with a tap catcher and centres a rounded, elevated Surface that
 * holds DatePicker. A tap on the Box outside the Surface sets openState to false, and that is the
 * flag the caller reads to hide the dialog. Every color, mode, font and callback is handed on to
 * DatePicker, so this function only adds the backdrop, the placement and the dialog-style
 * container.
 */
package com.gmail.hamedvakhide.compose_jalali_datepicker

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import ir.huri.jcal.JalaliCalendar

@RequiresApi(Build.VERSION_CODES.O)
@Composable
internal fun JalaliDatePickerDialogContent(
    openState:MutableState<Boolean>,
    startMode: Int,
    onDateChange: ( selectedDate:JalaliCalendar) -> Unit,
    onDateConfirm: (selectedDate:JalaliCalendar)-> Unit,
    containerColor:Long,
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
    themeMode: Int
) {
    // fillMaxSize makes the whole window the tap target. With indication set to null there is no
    // ripple on the backdrop. remember keeps one interaction source across recompositions.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                // tapping outside the picker closes the dialog
                openState.value = false
            },
        contentAlignment = Alignment.Center
    ) {
        // The Surface wraps its content, so its size follows the picker. The large shape and the
        // AlertDialogDefaults tonal elevation give it the look of a Material 3 dialog.
        Surface(
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight(),
            shape = MaterialTheme.shapes.large,
            tonalElevation = AlertDialogDefaults.TonalElevation
        ) {
            // The arguments up to fontFamily are positional, so their order must match
            // DatePicker's parameter list exactly. Here containerColor and borderColor come after
            // titleColor. Swapping two Long colors would still compile but would paint the wrong
            // parts.
            DatePicker(
                startMode,
                themeMode,
                headerColor,
                headerTextColor,
                selectedDayColor,
                selectedDayTextColor,
                dayTextColor,
                disabledDayTextColor,
                weekdayColor,
                todayColor,
                todayTextColor,
                titleColor,
                containerColor,
                borderColor,
                openState,
                fontFamily,
                onDateChange = { selectedDate ->
                    onDateChange(selectedDate)
                },
                onDateConfirm = { selectedDate ->
                    onDateConfirm(selectedDate)
                }
            )
        }
    }
}
