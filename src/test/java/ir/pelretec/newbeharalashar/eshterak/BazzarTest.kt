/*
 * Tests the billing-store subscription page by setting its composable straight into MainActivity
 * after the signed-in home has loaded. Each test picks what the billing library's test stub
 * answers through the static Payment.testAnswer. It then taps the first plan and checks the toast
 * the page raises, and for a purchase the server never confirms, that the membership stays
 * inactive. The After hook puts the shared stub answer back to UNPAID so later tests start from
 * the default.
 */
package ir.pelretec.newbeharalashar.eshterak

import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import ir.cafebazaar.poolakey.Payment
import ir.pelretec.newbeharalashar.MainActivity
import ir.pelretec.newbeharalashar.TestBackend
import ir.pelretec.newbeharalashar.grantPermissions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * Exact match unless substring is set, with a 30 s limit.
 */
private fun ComposeTestRule.waitForText(text: String, substring: Boolean = false) =
    waitUntil(30_000) { onAllNodes(hasText(text, substring)).fetchSemanticsNodes().isNotEmpty() }

/**
 * The Bazaar subscription page. No screen of the app navigates to its route (the eshterak graph
 * opens the ZarinPal page), so the test shows the page in MainActivity itself.
 */
@RunWith(RobolectricTestRunner::class)
class BazzarTest {
    /**
     * Runs before the rule launches the activity, so permissions are granted and the backend
     * session exists at startup.
     */
    init { grantPermissions(); TestBackend.signIn("09121230002") }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /** Shows the page with Bazaar billing answering [answer]. */
    private fun openPage(answer: Payment.TestAnswer = Payment.TestAnswer.UNPAID) {
        // Must be set before any plan is tapped, because the stub reads this static field when
        // billing is used.
        Payment.testAnswer = answer
        // the start page has loaded the user (the pay log needs its id) once the home shows
        rule.waitForText("خوش آمدید")
        // Replaces the activity's whole content, so the home screen is gone from the tree from
        // here on.
        rule.activity.setContent { PageEhsterak_Bazzar(rule.activity.general) }
        rule.waitForText("اشتراک یک ماهه")
    }

    @After
    fun unpaid() {
        // Payment.testAnswer is static and outlives the test, so it is reset after every test.
        Payment.testAnswer = Payment.TestAnswer.UNPAID
    }

    private fun tapFirstPlan() {
        // Every plan has a button with this text; index 0 is the first plan's.
        rule.onAllNodesWithText("پرداخت")[0].performClick()
    }

    private fun waitForToast(text: String) =
        rule.waitUntil(30_000) { rule.runOnIdle { ShadowToast.getTextOfLatestToast() } == text }

    @Test
    fun planTapWithoutBazaarShowsTheNoConnectionToast() {
        openPage()
        tapFirstPlan()
        waitForToast("ارتباط با بازار برقرار نشد!!")
    }

    @Test
    fun purchaseThatCannotBeginShowsItsToastAfterThePayLog() {
        openPage(Payment.TestAnswer.CONNECTED_UNPAID)
        tapFirstPlan()
        waitForToast("ارتباط با کافه بازار برقرار نشد!!!")
    }

    @Test
    fun billingSuccessTheServerDoesNotConfirmLeavesTheSubscriptionInactive() {
        openPage(Payment.TestAnswer.PURCHASED)
        tapFirstPlan()
        waitForToast("پرداخت انجام نشده است.")
        rule.waitForText("غیرفعال")
        assertTrue(!rule.activity.general.userProf.isMembershipActive())
        // An all-zero date is what an inactive membership reads back as here.
        assertEquals("0000-00-00 00:00:00", rule.activity.general.userProf.getMembershipDate())
    }
}
