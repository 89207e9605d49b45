/*
 * Checks the deep link the payment gateway returns to. A pay log is created on the backend with
 * the same request the app sends, and MainActivity is launched with a view intent that carries
 * that log's id. Each test reads the result message the app shows for the log's state. The first
 * launch sees an unpaid log and shows failure; the backend then marks the log paid, and a fresh
 * launch shows success. The second test follows the success screen back into the app and on to the
 * subscription page.
 */
package ir.pelretec.newbeharalashar.eshterak

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import ir.pelretec.newbeharalashar.MainActivity
import ir.pelretec.newbeharalashar.TestBackend
import ir.pelretec.newbeharalashar.grantPermissions
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

private fun ComposeTestRule.waitForText(text: String, substring: Boolean = false) =
    waitUntil(30_000) { onAllNodes(hasText(text, substring)).fetchSemanticsNodes().isNotEmpty() }

/** The ZarinPal gateway's link back into the app: beharalashar://zarinpal?id=<pay log>. */
@RunWith(RobolectricTestRunner::class)
class ZarinPalReturnTest {
    private val phone = "09121230001"

    init { grantPermissions(); TestBackend.signIn(phone) }

    @get:Rule
    val rule = createEmptyComposeRule()

    /** The pay log a ZarinPal pay request of this user made (the id in its gateway URL). */
    private fun payLog(): Int = TestBackend.post("st" to "zarinPal_Eshterak", "planID" to "1", "tel_nom" to phone)
        .substringAfter("zarinpal?id=").takeWhile { it.isDigit() }.toInt()

    private fun returnLink(id: Int) = ActivityScenario.launch<MainActivity>(
        Intent(Intent.ACTION_VIEW, Uri.parse("beharalashar://zarinpal?id=$id"),
            ApplicationProvider.getApplicationContext(), MainActivity::class.java)
    )

    @Test
    fun returnLinkShowsFailedThenPaidOnceTheLogIsPaid() {
        val id = payLog()
        // use closes the scenario, so the second launch starts a fresh activity that reads the
        // log's new state.
        returnLink(id).use {
            rule.waitForText("تراکنش ناموفق بوده است!!!")
        }
        // Changes only the backend's record. The pay log id stays the same, so only the message
        // should change.
        TestBackend.server.markPayLogPaid(id)
        returnLink(id).use {
            rule.waitForText("اشتراک با موفقیت تمدید شد.")
        }
    }

    /** Needs the home branch: back in the app, the subscription page reloads the user. */
    @Test
    fun afterPaymentTheSubscriptionPageShowsTheActiveDate() {
        val id = payLog()
        TestBackend.server.markPayLogPaid(id)
        returnLink(id).use {
            rule.waitForText("اشتراک با موفقیت تمدید شد.")
            // Returns from the result screen to the home screen, whose payment button leads back
            // to the subscription page with the reloaded user.
            rule.onNodeWithText("بازگشت به برنامه").performClick()
            rule.waitForText("پرداخت")
            rule.onNodeWithText("پرداخت").performClick()
            rule.waitForText("فعال تا", substring = true)
        }
    }
}
