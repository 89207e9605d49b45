/*
 * Holds the fixed colors that Theme.kt puts into the primary, secondary and tertiary slots of its
 * two color schemes.
 */
package com.gmail.hamedvakhide.compose_jalali_datepicker.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * The light* values fill the dark scheme and the dark* values fill the light scheme.
 */
val lightPurple=Color(0xFFD0BCFF)
val lightPurpleVariant=Color(0xFFCCC2DC)
val lightPink=Color(0xFFEFB8C8)
val darkPurple=Color(0xFF6650A4)
val darkPurpleVariant=Color(0xFF625B71)
val darkPink= Color(0xFF7D5260)
private val linearGradientColors = listOf(
    Color(0xFFCCFFFA),
    Color(0xFF3F4D4B),
    Color(0xFF5A4792)
)
