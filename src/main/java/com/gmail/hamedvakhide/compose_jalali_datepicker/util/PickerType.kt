/*
 * Three singleton cases naming which unit a picker shows: year, month or day.
 */
package com.gmail.hamedvakhide.compose_jalali_datepicker.util

internal sealed class PickerType {
    object Year : PickerType()
    object Month : PickerType()
    object Day : PickerType()
}
