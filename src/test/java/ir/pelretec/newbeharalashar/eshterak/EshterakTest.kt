/*
 * Opens the subscription page from the online home's payment button for a signed-in, unpaid user.
 * It checks that the page shows the user's phone, the inactive state and the discounted yearly
 * plan with its prices. It then checks that paying through the web gateway starts a browser view
 * intent aimed at the test backend and finishes the activity.
 */
package ir.pelretec.newbeharalashar.eshterak

import android.content.Intent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import ir.pelretec.newbeharalashar.MainActivity
import ir.pelretec.newbeharalashar.TestBackend
import ir.pelretec.newbeharalashar.grantPermissions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

private fun ComposeTestRule.waitForText(text: String, substring: Boolean = false) =
    waitUntil(30_000) { onAllNodes(hasText(text, substring)).fetchSemanticsNodes().isNotEmpty() }

/** The subscription page, opened from the online home's payment button (needs the home branch). */
@RunWith(RobolectricTestRunner::class)
class EshterakTest {
    /**
     * Used both for sign-in and as text the page is expected to show.
     */
    private val phone = "09121230003"

    init { grantPermissions(); TestBackend.signIn(phone) }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private fun openSubscription() {
        rule.waitForText("پرداخت")
        // On the home screen only one node carries this text. On the subscription page each plan
        // has one, which is why the later tap uses index 0.
        rule.onNodeWithText("پرداخت").performClick()
        rule.waitForText("اشتراک یک ماهه")
    }

    @Test
    fun unpaidUserSeesInactiveAndThePlans() {
        openSubscription()
        rule.onNodeWithText(phone).assertExists()
        rule.onNodeWithText("غیرفعال").assertExists()
        // price, the old price struck through and the discount badge
        rule.onNodeWithText("اشتراک یک ساله (با تخفیف)").assertExists()
        // The old price of 600,000 with a new price of 400,000 is the 33% discount checked below:
        // 200,000 / 600,000 ≈ 0.33.
        rule.onNodeWithText("400,000 تومان").assertExists()
        rule.onNodeWithText("600,000").assertExists()
        rule.onNodeWithText("33%").assertExists()
    }

    @Test
    fun zarinPalPayOpensTheGatewayInTheBrowserAndFinishes() {
        openSubscription()
        rule.onAllNodesWithText("پرداخت")[0].performClick()
        // The started intent is read only after the activity begins finishing, so the tap's
        // browser launch has happened by then.
        rule.waitUntil(30_000) { rule.activity.isFinishing }
        val intent = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The gateway URL must point at the test backend's address with an id query that carries
        // the pay log.
        assertTrue(intent.dataString!!.startsWith(TestBackend.server.baseUrl() + "zarinpal?id="))
    }
}
