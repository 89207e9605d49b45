/*
 * Checks that the offline home's prayer list shows only prayers stored on the device and makes no
 * request to the server. init takes the backend down before the activity starts, so the app comes
 * up offline. The test brings the server back only after the offline label shows, and @After
 * brings it up again if the test fails earlier.
 */
package ir.pelretec.newbeharalashar.doa

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import ir.pelretec.newbeharalashar.MainActivity
import ir.pelretec.newbeharalashar.TestBackend
import ir.pelretec.newbeharalashar.grantPermissions
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The offline home's prayer list reads only the stored prayers. */
@RunWith(RobolectricTestRunner::class)
class DoaOfflineListTest {
    init { grantPermissions(); TestBackend.down() }

    @After
    fun serverUp() = TestBackend.up()

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun offlineListShowsStoredPrayersWithoutAskingTheServer() {
        rule.waitForText("آفلاین")
        // the server is back, but the offline list must not ask it
        TestBackend.up()
        rule.storePrayer(2, ver = 1)
        rule.onNodeWithText("آفلاین").performClick()
        rule.waitForText("ادعیه")
        rule.onNodeWithText("ادعیه").performClick()
        rule.waitForText("زیارت عاشورا (آغاز)")
        // a stale prayer gets no update icon and the download sheet lists nothing from the server
        assertTrue(rule.onAllNodes(rowButton("زیارت عاشورا (آغاز)", "ذخیره تغییرات"), true).fetchSemanticsNodes().isEmpty())
        rule.onNodeWithContentDescription("دریافت لیست ادعیه").performClick()
        rule.waitForIdle()
        // The download sheet must not list "دعای فرج", a prayer only the server has.
        assertTrue(rule.onAllNodes(hasText("دعای فرج")).fetchSemanticsNodes().isEmpty())
    }
}
