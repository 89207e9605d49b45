/*
 * Wraps content in MaterialTheme with one of two fixed color schemes, chosen by darkTheme, plus
 * the shared Typography. The two ColorScheme extensions return hard-coded colors based on the
 * system dark setting, not on the scheme they are called on.
 */
package com.gmail.hamedvakhide.compose_jalali_datepicker.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

private val defaultMode: Int=0

private val defaultDarkColorPalette = darkColorScheme(
    primary = lightPurple,
    secondary = lightPurpleVariant,
    tertiary = lightPink,
)


private val defaultLightColorPalette = lightColorScheme(
    primary = darkPurple,
    secondary = darkPurpleVariant,
    tertiary = darkPink,
)

@Composable
fun PersianCalendarTheme(
     darkTheme: Boolean = isSystemInDarkTheme(),
     themeMode:Int? = defaultMode,
     content: @Composable() () -> Unit
 ) {
     // darkTheme defaults to the system setting. Only primary, secondary and tertiary are set, so
     // every other role keeps the Material 3 default.
     val colorScheme = if (darkTheme) defaultDarkColorPalette else defaultLightColorPalette

     MaterialTheme(
         colorScheme = colorScheme,
         typography = Typography,
         content = content
     )
 }

/**
 * This reads isSystemInDarkTheme directly, so it follows the system even when PersianCalendarTheme
 * got an explicit darkTheme.
 */
@Composable
fun ColorScheme.onSurfaceColor(): Color = if(!isSystemInDarkTheme()) Color.Black else Color.White

/**
 * This chooses between two fixed colors on the system dark setting alone.
 */
@Composable
fun ColorScheme.surfaceVariantColor():Color= if (!isSystemInDarkTheme()) Color(0xFF45AEFF) else Color(
    0xFF209EFF
)
