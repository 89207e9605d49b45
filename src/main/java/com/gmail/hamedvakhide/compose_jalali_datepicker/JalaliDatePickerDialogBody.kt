/*
 * Passes every picker setting unchanged to JalaliDatePicker and adds no layout, state or defaults
 * of its own. The open flag and both date callbacks go straight through, so JalaliDatePicker alone
 * decides when openState turns false and which date reaches the callbacks. Callers need API level
 * O or newer because of the annotation.
 */
package com.gmail.hamedvakhide.compose_jalali_datepicker

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontFamily
import ir.huri.jcal.JalaliCalendar

@RequiresApi(Build.VERSION_CODES.O)
@Composable
internal fun JalaliDatePickerDialogBody(
    openState:MutableState<Boolean>,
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
    fontFamily:FontFamily,
    borderColor:Long,
) {

    // Unlike JalaliDatePickerDialogContent, this call passes no startMode or themeMode, so
    // JalaliDatePicker's own handling of those applies.
    JalaliDatePicker(
        openState = openState,
        onDateChange = onDateChange,
        onDateConfirm = onDateConfirm,
        containerColor = containerColor,
        headerColor = headerColor,
        headerTextColor = headerTextColor,
        selectedDayColor = selectedDayColor,
        selectedDayTextColor = selectedDayTextColor,
        dayTextColor = dayTextColor,
        disabledDayTextColor = disabledDayTextColor,
        weekdayColor = weekdayColor,
        todayColor = todayColor,
        todayTextColor = todayTextColor,
        titleColor = titleColor,
        fontFamily = fontFamily,
        borderColor= borderColor,
    )

}
