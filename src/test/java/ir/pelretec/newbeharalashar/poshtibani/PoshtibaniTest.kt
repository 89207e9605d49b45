/*
 * Tests the support chat opened from the daftar tab, signed in with a phone of its own. The first
 * visit shows a rules sheet; back closes it and writes POSHTIBANI_HELP as false, so later visits
 * skip the sheet. The chat reloads on a timer driven by the compose main clock, so tests advance
 * that clock to force a reload. Tests that take the backend down rely on the @After to bring it
 * back up.
 */
package ir.pelretec.newbeharalashar.poshtibani

import android.content.Context
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import ir.pelretec.newbeharalashar.MainActivity
import ir.pelretec.newbeharalashar.TestBackend
import ir.pelretec.newbeharalashar.grantPermissions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * Private to this file and limited to 15 seconds, unlike the 30-second helper elsewhere in the
 * home package.
 */
private fun ComposeTestRule.waitForText(text: String) =
    waitUntil(15_000) { onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

/**
 * The support chat, opened from the دفترمن tab's support button (needs the home branch and the
 * daftar graph).
 */
@RunWith(RobolectricTestRunner::class)
class PoshtibaniTest {
    private val phone = "09121230010"

    init { grantPermissions(); TestBackend.signIn(phone) }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun serverUp() = TestBackend.up()

    private fun back() = rule.runOnIdle { rule.activity.onBackPressedDispatcher.onBackPressed() }

    private fun openSupport() {
        rule.waitForText("دفترمن")
        rule.onNodeWithText("دفترمن").performClick()
        rule.waitForText("دریافت پشتیبانی")
        rule.onNodeWithText("دریافت پشتیبانی").performClick()
        rule.waitForText("متن پیام")
    }

    /** Opens support and closes the rules sheet the first visit shows. */
    private fun openSupportPastTheRules() {
        openSupport()
        rule.waitForText("قوانین پشتیبانی")
        back()
        // Waits until the sheet is gone so the next step does not reach the sheet instead of the
        // chat.
        rule.waitUntil(30_000) { rule.onAllNodes(hasText("قوانین پشتیبانی")).fetchSemanticsNodes().isEmpty() }
    }

    private fun send(text: String) {
        // Empty text skips typing, so send is pressed with the field left as it is.
        if (text.isNotEmpty()) rule.onNode(hasSetTextAction()).performTextInput(text)
        // Matches the clickable node nested inside the text field, which is its send button.
        rule.onNode(hasClickAction() and hasAnyAncestor(hasSetTextAction())).performClick()
    }

    private fun settings() = rule.activity.getSharedPreferences("setting", Context.MODE_PRIVATE)

    @Test
    fun rulesSheetShowsUntilClosedOnce() {
        openSupportPastTheRules()
        assertFalse(settings().getBoolean("POSHTIBANI_HELP", true))
        // Leaves support; reopening it must not show the rules sheet.
        back()
        openSupport()
        rule.onNodeWithText("قوانین پشتیبانی").assertDoesNotExist()
    }

    @Test
    fun sentMessageShowsInTheListAndTheFieldIsCleared() {
        openSupportPastTheRules()
        send("سلام، پیام آزمایشی")
        // the field is cleared once the server has the message
        rule.waitUntil(30_000) {
            rule.onAllNodes(hasSetTextAction() and hasText("سلام، پیام آزمایشی")).fetchSemanticsNodes().isEmpty()
        }
        // Moving the main clock forward 30 seconds triggers the reload that brings the sent
        // message into the list.
        rule.mainClock.advanceTimeBy(30_000)
        rule.waitForText("سلام، پیام آزمایشی")
    }

    @Test
    fun adminReplyAppearsAtTheNextReload() {
        openSupportPastTheRules()
        // The reply is added on the server after support opens, so only a reload can show it.
        TestBackend.server.addAdminReply(phone, "پاسخ پشتیبان")
        rule.mainClock.advanceTimeBy(30_000)
        rule.waitForText("پاسخ پشتیبان")
    }

    @Test
    fun emptyMessageIsNotSent() {
        openSupportPastTheRules()
        send("")
        rule.waitForIdle()
        assertNull(ShadowToast.getTextOfLatestToast())
        val token = rule.activity.general.userProf.getToken()
        // The server's chat for this token is an empty list, which shows nothing was sent.
        assertEquals("[]", TestBackend.post("st" to "loadChat", "userTel" to token))
    }

    @Test
    fun failedSendShowsTheToastAndKeepsTheText() {
        openSupportPastTheRules()
        TestBackend.down()
        send("پیام بی پاسخ")
        rule.waitUntil(30_000) { rule.runOnIdle { ShadowToast.getTextOfLatestToast() } == "پیام ارسال نشد!!\nمجددا تلاش کنید." }
        // After a failed send, the field still holds the typed text.
        rule.onNode(hasSetTextAction() and hasText("پیام بی پاسخ")).assertExists()
    }

    @Test
    fun leavingMarksTheAdminReplyRead() {
        val payam = rule.activity.getSharedPreferences("payam", Context.MODE_PRIVATE)
        // Presets an unread admin reply before support opens; leaving support must clear IsNew but
        // keep the title.
        payam.edit().putString("AdminPayam_title", "پاسخ پشتیبانی").putBoolean("AdminPayam_IsNew", true).commit()
        openSupportPastTheRules()
        back()
        rule.waitForIdle()
        assertFalse(payam.getBoolean("AdminPayam_IsNew", true))
        assertEquals("پاسخ پشتیبانی", payam.getString("AdminPayam_title", ""))
    }

    @Test
    fun pollingGoesOnAfterALoadThatCouldNotReachTheServer() {
        openSupportPastTheRules()
        TestBackend.down()
        // Passing 15 seconds starts a reload while the backend is down, and the sleep lets that
        // failed request finish before the backend returns.
        rule.mainClock.advanceTimeBy(15_000)
        Thread.sleep(3_000)
        rule.waitForIdle()
        TestBackend.up()
        TestBackend.signIn(phone)
        TestBackend.server.addAdminReply(phone, "پاسخ پس از قطعی")
        // A later reload still has to run after the failed one and fetch the new reply.
        rule.mainClock.advanceTimeBy(30_000)
        rule.waitForText("پاسخ پس از قطعی")
    }
}
