/*
 * Draws a one-month Jalali calendar with a header for the selected day, month paging arrows, a
 * weekday row, a day grid and cancel and confirm buttons. Three remembered values drive it. today
 * is fixed when the picker first composes. selected is replaced by a day tap. shown is always the
 * first day of the visible month. Paging only rewrites shown, while tapping only rewrites selected
 * and calls onDateChange. Confirming passes selected to onDateConfirm and then clears openState,
 * which the caller uses to close the picker.
 */
package com.gmail.hamedvakhide.compose_jalali_datepicker

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.gmail.hamedvakhide.compose_jalali_datepicker.ui.theme.PersianCalendarTheme
import com.gmail.hamedvakhide.compose_jalali_datepicker.util.FormatHelper
import ir.huri.jcal.JalaliCalendar

/**
 * Indexed by month - 1, so it expects Jalali months 1 to 12: month 1 reads the first name and
 * month 12 the last.
 */
private val monthNames = arrayOf(
    "فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
    "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"
)

// The Persian week starts on Saturday.
private val weekdays = arrayOf("ش", "ی", "د", "س", "چ", "پ", "ج")

/**
 * A month grid of Jalali days that starts on today. A tap on a day selects it and reports it to
 * onDateChange; the confirm button reports the selected day to onDateConfirm and closes.
 */
@Composable
internal fun DatePicker(
    startMode: Int,
    themeMode: Int,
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
    containerColor: Long,
    borderColor: Long,
    openState: MutableState<Boolean>,
    fontFamily: FontFamily,
    onDateChange: (selectedDate: JalaliCalendar) -> Unit,
    onDateConfirm: (selectedDate: JalaliCalendar) -> Unit,
) {
    // Remembered once, so today stays the date of the first composition even if the picker stays
    // open past midnight, and the today highlight follows that fixed value.
    val today = remember { JalaliCalendar() }
    val selected = remember { mutableStateOf(today) }
    // Always built with day 1, and both arrows keep it that way, so month.dayOfWeek below is the
    // weekday the month starts on.
    val shown = remember { mutableStateOf(JalaliCalendar(today.year, today.month, 1)) }
    PersianCalendarTheme(themeMode = themeMode) {
        Column(
            Modifier
                .width(320.dp)
                .background(Color(containerColor))
                .border(1.dp, Color(borderColor), RoundedCornerShape(8.dp))
        ) {
            val sel = selected.value
            Text(
                FormatHelper.toPersianDigits("${sel.day} ${monthNames[sel.month - 1]} ${sel.year}"),
                Modifier
                    .fillMaxWidth()
                    .background(Color(headerColor))
                    .padding(16.dp),
                color = Color(headerTextColor),
                fontFamily = fontFamily
            )
            val month = shown.value
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // Steps back one month, and month 1 wraps to month 12 of the previous year, so
                // 1/1403 becomes 12/1402, always on day 1.
                TextButton(onClick = {
                    shown.value = if (month.month == 1) JalaliCalendar(month.year - 1, 12, 1)
                    else JalaliCalendar(month.year, month.month - 1, 1)
                }) { Text("<", color = Color(titleColor)) }
                Text(
                    FormatHelper.toPersianDigits("${monthNames[month.month - 1]} ${month.year}"),
                    Modifier.weight(1f),
                    color = Color(titleColor),
                    fontFamily = fontFamily
                )
                // Mirror of the back arrow: month 12 wraps to month 1 of the next year, so 12/1402
                // becomes 1/1403.
                TextButton(onClick = {
                    shown.value = if (month.month == 12) JalaliCalendar(month.year + 1, 1, 1)
                    else JalaliCalendar(month.year, month.month + 1, 1)
                }) { Text(">", color = Color(titleColor)) }
            }
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                weekdays.forEach {
                    Box(Modifier.size(40.dp), contentAlignment = Alignment.Center) {
                        Text(it, color = Color(weekdayColor), fontFamily = fontFamily)
                    }
                }
            }
            // DAY_OF_WEEK runs Sunday 1 .. Saturday 7, so Saturday gives an offset of 0.
            val offset = month.dayOfWeek % 7
            // Counts the blank lead cells plus the month's days; a month that starts on Tuesday
            // (offset 3) with 31 days gives 34.
            val cells = offset + month.monthLength
            // Rounds cells up to whole weeks: 34 cells give (34 + 6) / 7 = 5 rows, while a Friday
            // start (offset 6) with 31 days gives 37 cells and 6 rows.
            for (week in 0 until (cells + 6) / 7) {
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                    for (col in 0 until 7) {
                        // Maps a grid slot to a day number. With offset 3 the first row yields -2,
                        // -1 and 0, then days 1 to 4, so lead slots fall below 1 and trailing
                        // slots run past monthLength.
                        val day = week * 7 + col - offset + 1
                        Box(Modifier.size(40.dp), contentAlignment = Alignment.Center) {
                            // Slots outside 1..monthLength still draw the empty 40dp box, which
                            // keeps every row at seven equal cells so the columns line up under
                            // the weekday row.
                            if (day in 1..month.monthLength) {
                                val date = JalaliCalendar(month.year, month.month, day)
                                // Compares with == (equals), not identity, because each cell
                                // builds a fresh JalaliCalendar that has to match the remembered
                                // selected and today values.
                                val isSelected = date == sel
                                val isToday = date == today
                                Box(
                                    Modifier
                                        .size(36.dp)
                                        .background(
                                            when {
                                                // Selected is checked first, so when today is also
                                                // the selected day it takes the selected colours.
                                                isSelected -> Color(selectedDayColor)
                                                isToday -> Color(todayColor)
                                                else -> Color.Transparent
                                            }, CircleShape
                                        )
                                        .clickable {
                                            selected.value = date
                                            onDateChange(date)
                                        },
                                    contentAlignment = Alignment.Center
                                ) {
                                    Text(
                                        FormatHelper.toPersianDigits(day.toString()),
                                        color = Color(
                                            when {
                                                isSelected -> selectedDayTextColor
                                                isToday -> todayTextColor
                                                else -> dayTextColor
                                            }
                                        ),
                                        fontFamily = fontFamily
                                    )
                                }
                            }
                        }
                    }
                }
            }
            Row(Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.End) {
                // Cancel only clears openState, so onDateConfirm is not called; days tapped
                // earlier were already reported through onDateChange.
                TextButton(onClick = { openState.value = false }) {
                    Text("انصراف", color = Color(titleColor), fontFamily = fontFamily)
                }
                // onDateConfirm runs before openState is cleared. If no day was tapped, it
                // receives today, which is the initial selection.
                TextButton(onClick = {
                    onDateConfirm(selected.value)
                    openState.value = false
                }) { Text("تایید", color = Color(titleColor), fontFamily = fontFamily) }
            }
        }
    }
}
