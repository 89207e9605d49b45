/*
 * Starts MainActivity with TestBackend down, so the start page offers the offline choice. The
 * tests take that choice, then check the offline home's tabs, the exit that needs two back
 * presses, and the saved theme. The @After brings the backend back up so later test classes do not
 * start offline.
 */
package ir.pelretec.newbeharalashar.home

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import ir.pelretec.newbeharalashar.MainActivity
import ir.pelretec.newbeharalashar.TestBackend
import ir.pelretec.newbeharalashar.grantPermissions
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeOfflineTest {
    init { grantPermissions(); TestBackend.down() }

    @After
    fun serverUp() = TestBackend.up()

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Back goes through the activity's OnBackPressedDispatcher on the idle UI thread, the same
     * path the system back button takes.
     */
    private fun back() = rule.runOnIdle { rule.activity.onBackPressedDispatcher.onBackPressed() }

    @Test
    fun offlineChoiceAtStartOpensTheOfflineHomeAndBackTwiceExits() {
        rule.waitForText("آفلاین")
        rule.onNodeWithText("آفلاین").performClick()
        rule.waitForText("دفترآفلاین")
        for (text in listOf("فیش ها", "ادعیه", "تقویم جلسات")) rule.onNodeWithText(text).assertExists()
        // The first back only shows the exit prompt, and the activity has to stay alive.
        back()
        rule.waitForText("برای خروج دوباره دکمه بازگشت را بزنید")
        assertFalse(rule.activity.isFinishing)
        back()
        assertTrue(rule.activity.isFinishing)
    }

    @Test
    fun offlineThemeChoiceIsSaved() {
        rule.waitForText("آفلاین")
        rule.onNodeWithText("آفلاین").performClick()
        rule.waitForText("دفترآفلاین")
        rule.onNodeWithContentDescription("Menu").performClick()
        rule.onNodeWithText("قالب تاریک").performClick()
        rule.waitForIdle()
        assertTrue(settingPrefs().getBoolean("isDarkTheme", false))
    }
}
