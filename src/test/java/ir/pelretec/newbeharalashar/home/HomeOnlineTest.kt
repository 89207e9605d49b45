/*
 * Covers the signed-in home and defines two helpers used across the home package. waitForText
 * polls the semantics tree for up to 30 seconds, and settingPrefs opens the app's "setting"
 * preferences. The tests check the bank tab's server rows and the other tabs, the number of user
 * loads, the drawer theme switch, the back sequence with and without a pending backup, and logout
 * from the daftar tab. Every answer comes from TestBackend.
 */
package ir.pelretec.newbeharalashar.home

import android.content.Context
import androidx.compose.ui.test.SemanticsNodeInteractionsProvider
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import ir.pelretec.newbeharalashar.MainActivity
import ir.pelretec.newbeharalashar.TestBackend
import ir.pelretec.newbeharalashar.grantPermissions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Waits until [text] is on screen (network answers are real, from the backend stand-in). */
fun androidx.compose.ui.test.junit4.ComposeTestRule.waitForText(text: String, substring: Boolean = false) =
    waitUntil(30_000) { onAllNodes(hasText(text, substring)).fetchSemanticsNodes().isNotEmpty() }

/**
 * Opened through the application context so tests can read or preset the flags the app uses, such
 * as need_backup and isDarkTheme.
 */
fun settingPrefs() = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("setting", Context.MODE_PRIVATE)

@RunWith(RobolectricTestRunner::class)
class HomeOnlineTest {
    init { grantPermissions(); TestBackend.signIn() }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private fun back() = rule.runOnIdle { rule.activity.onBackPressedDispatcher.onBackPressed() }

    @Test
    fun bankTabShowsItsRowsAndTheOtherTabs() {
        // admin messages, occasions, featured tags, F1 rows of categories 2-4, tag categories
        for (text in listOf("خوش آمدید", "ورود به کانال", "میلاد امیرالمؤمنین (ع)", "شور",
                "امیرالمؤمنین علی (ع)", "حضرت ابوالفضل العباس (ع)", "حال و هوا"))
            rule.waitForText(text)
        // performScrollTo brings the tag category into the list's view before the click.
        rule.onNodeWithText("حال و هوا").performScrollTo().performClick()
        rule.waitForText("روضه")
        back()
        rule.waitForText("کتابخانه")
        rule.onNodeWithText("کتابخانه").performClick()
        rule.waitForText("آداب مداحی")
        rule.onNodeWithText("دفترمن").performClick()
        rule.waitForText("09121234567")
    }

    // Read at construction, before the rule launches the activity, so the difference below counts
    // only this test's loads. For example, 5 before and 7 after gives the expected 2.
    private val userLoadsBefore = TestBackend.server.hits("loadUser")

    @Test
    fun theBankTabLoadsTheUserOnceAfterTheStartPage() {
        rule.waitForText("خوش آمدید")
        // The pause leaves time for any late extra load to reach the server before the count is
        // taken.
        Thread.sleep(1_000)
        rule.waitForIdle()
        assertEquals(2, TestBackend.server.hits("loadUser") - userLoadsBefore)
    }

    @Test
    fun drawerThemeChoiceIsSaved() {
        rule.waitForText("بانک اشعار")
        rule.onNodeWithContentDescription("menu item").performClick()
        rule.onNodeWithText("703").assertExists()
        rule.onNodeWithText("قالب تاریک").performClick()
        rule.waitForIdle()
        assertTrue(settingPrefs().getBoolean("isDarkTheme", false))
        rule.onNodeWithText("قالب روشن").performClick()
        rule.waitForIdle()
        // Reading with a default of true means a missing key would also fail, so the light choice
        // has to write false explicitly.
        assertFalse(settingPrefs().getBoolean("isDarkTheme", true))
    }

    @Test
    fun backOnTheBankTabAsksOnceThenExits() {
        rule.waitForText("دفترمن")
        rule.onNodeWithText("دفترمن").performClick()
        // From the daftar tab the first back returns to the bank tab; only there does back ask
        // before exiting.
        back()
        rule.waitForText("خوش آمدید")
        back()
        rule.waitForText("برای خروج دوباره دکمه بازگشت را بزنید")
        assertFalse(rule.activity.isFinishing)
        back()
        assertTrue(rule.activity.isFinishing)
    }

    @Test
    fun backWithABackupDueOffersANewBackupOnce() {
        rule.waitForText("خوش آمدید")
        // Set after the home is up, so the next back shows the new-backup offer instead of the
        // exit prompt and clears the flag, which keeps the offer to a single showing.
        settingPrefs().edit().putBoolean("need_backup", true).commit()
        back()
        rule.waitForText("ذخیره پشتیبان جدید")
        assertFalse(settingPrefs().getBoolean("need_backup", true))
        assertFalse(rule.activity.isFinishing)
    }

    @Test
    fun daftarTabShowsTheAccountAndLogoutOpensLogin() {
        rule.waitForText("دفترمن")
        rule.onNodeWithText("دفترمن").performClick()
        rule.waitForText("09121234567")
        rule.onNodeWithText("غیرفعال").assertExists()
        rule.onNodeWithText("فیش ها").assertExists()
        rule.onNodeWithText("خروج حساب").performClick()
        rule.waitForText("خروج از حساب")
        rule.onNodeWithText("خروج از حساب").performClick()
        rule.waitForText("مشاهده قوانین و ضوابط استفاده از برنامه")
        // After logout the profile holds token "123" and phone "-1", which the test takes as the
        // signed-out state.
        val user = rule.activity.general.userProf
        assertEquals("123", user.getToken())
        assertEquals("-1", user.phoneNumber)
    }
}
