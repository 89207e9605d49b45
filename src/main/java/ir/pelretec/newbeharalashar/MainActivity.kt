/*
 * Starts the app: it builds the shared General object, picks a Material 3 colour scheme from two
 * saved flags, forces right-to-left layout and hands everything to the navigation graph. The two
 * flags are held as Compose state and passed to Nav, so a page that changes them re-themes the
 * whole app at once.
 */
package ir.pelretec.newbeharalashar

import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.navigation.compose.rememberNavController
import ir.pelretec.newbeharalashar.myclass.General
import ir.pelretec.newbeharalashar.nav.Nav

class MainActivity : ComponentActivity() {
    lateinit var general: General

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before setContent because general is lateinit, and any read before this assignment
        // throws.
        general = General(this)
        val prefs = general.settingProf.prefs
        setContent {
            val isDark_theme = remember { mutableStateOf(prefs.getBoolean("isDarkTheme", false)) }
            val isDynamic_theme = remember { mutableStateOf(prefs.getBoolean("Dinamictheme", false)) }
            val colors = when {
                // Dynamic colours need API 31. Below that the dynamic flag is ignored and the dark
                // flag alone picks darkColorScheme or lightColorScheme.
                isDynamic_theme.value && Build.VERSION.SDK_INT >= 31 ->
                    if (isDark_theme.value) dynamicDarkColorScheme(this) else dynamicLightColorScheme(this)
                isDark_theme.value -> darkColorScheme()
                else -> lightColorScheme()
            }
            MaterialTheme(colorScheme = colors) {
                CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
                    Surface {
                        Nav(rememberNavController(), general, isDynamic_theme, isDark_theme)
                    }
                }
            }
        }
    }
}
