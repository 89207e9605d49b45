/*
 * Defines the Typography that PersianCalendarTheme gives to MaterialTheme. Only bodyLarge is
 * overridden, and every other style keeps the Material 3 default.
 */
package com.gmail.hamedvakhide.compose_jalali_datepicker.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

// Set of Material typography styles to start with
val fontFamily =FontFamily.Default
/**
 * letterSpacing in em scales with font size: 0.5em at 16sp adds 8sp between letters.
 */
val Typography = Typography(
    bodyLarge = TextStyle(
        fontFamily = fontFamily,
        fontWeight = FontWeight.Bold,
        fontSize = 16.sp,
        lineHeight = 24.sp,
        letterSpacing = 0.5.em
    )
)
