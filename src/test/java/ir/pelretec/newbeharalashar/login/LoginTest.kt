/*
 * Walks through the login page against TestBackend with no user signed in: the phone step, the SMS
 * code step, and the refusals. enter() types into the page's single text field and fires its IME
 * action, which submits the current step. ReturningUserTest signs in before launch and checks that
 * login is skipped.
 */
package ir.pelretec.newbeharalashar.login

import android.content.Context
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import ir.pelretec.newbeharalashar.MainActivity
import ir.pelretec.newbeharalashar.TestBackend
import ir.pelretec.newbeharalashar.grantPermissions
import ir.pelretec.newbeharalashar.myclass.MyEncryption
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    init { grantPermissions(); TestBackend.up() }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Uses a substring match because several prompts are checked by only part of their text.
     */
    private fun waitFor(text: String) =
        rule.waitUntil(30_000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    private fun enter(text: String) {
        rule.onNode(hasSetTextAction()).performTextInput(text)
        rule.onNode(hasSetTextAction()).performImeAction()
    }

    private fun enterPhone(phone: String) {
        waitFor("فقط شماره همراه")
        enter(phone)
    }

    @Test
    fun newUserSignsInWithTheSmsCodeAndReachesHome() {
        enterPhone("09121112233")
        waitFor("کد را وارد کنید")
        // Enters the code that TestBackend issued for this phone.
        enter(TestBackend.codeFor("09121112233"))
        // the home's bank tab
        waitFor("خوش آمدید")
        val user = rule.activity.getSharedPreferences("user", Context.MODE_PRIVATE)
        // The phone is stored encrypted in the "user" preferences, so it is decrypted before
        // comparing.
        assertEquals("09121112233", MyEncryption().decrypt(user.getString("tel_nom", "")!!))
        assertEquals(true, user.getString("token", "")!!.startsWith("t"))
    }

    @Test
    fun aWrongCodeIsRefusedWithItsMessage() {
        enterPhone("09121112244")
        waitFor("کد را وارد کنید")
        // A code that was never issued, so the page goes back to the phone step.
        enter("00000")
        // the page goes back to the phone step with its toast
        waitFor("فقط شماره همراه")
        assertEquals("کد ورود اشتباه است!!!", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aMalformedPhoneIsRefused() {
        // The phone is refused with a toast, and the code step never appears.
        enterPhone("0812345")
        rule.waitForIdle()
        assertEquals("شماره تلفن صحیح نمیباشد!!!!", ShadowToast.getTextOfLatestToast())
        rule.onNodeWithText("کد را وارد کنید").assertDoesNotExist()
    }

    @Test
    fun aBlockedNumberIsTold() {
        // TestBackend treats this number as blocked.
        enterPhone("09120000000")
        waitFor("مسدود شده است")
    }

    @Test
    fun theRulesSheetShowsTheServersRules() {
        waitFor("مشاهده قوانین")
        rule.onNodeWithText("مشاهده قوانین و ضوابط استفاده از برنامه").performClick()
        // Keeps only the first ten characters of the rules value and matches them as a substring,
        // so the rest of the JSON-escaped text does not have to equal the rendered text.
        val rules = TestBackend.post("st" to "rules").substringAfter("\"rules\":\"").take(10)
        waitFor(rules)
    }
}

@RunWith(RobolectricTestRunner::class)
class ReturningUserTest {
    /**
     * Signing in before the rule launches the activity means a session exists at start.
     */
    init { grantPermissions(); TestBackend.up(); TestBackend.signIn("09121112255") }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun aReturningUserGoesStraightToHome() {
        rule.waitUntil(30_000) { rule.onAllNodes(hasText("خوش آمدید")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("فقط شماره همراه دارای کدملی").assertDoesNotExist()
    }
}
