/*
 * Checks the subscription gate. A signed-in user without an active subscription who opens a bank
 * poem sees the notice instead of the poem text, and the notice's card leads to the plans page.
 * Signing in happens in init, before the rule starts the activity.
 */
package ir.pelretec.newbeharalashar.bankashar

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import ir.pelretec.newbeharalashar.MainActivity
import ir.pelretec.newbeharalashar.TestBackend
import ir.pelretec.newbeharalashar.grantPermissions
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The subscription gate of the poem text (needs the home branch for the home's poem bank button). */
@RunWith(RobolectricTestRunner::class)
class PoemTextUnpaidTest {
    init { grantPermissions(); TestBackend.signIn("09127654321") }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun withoutSubscriptionTheTextIsWithheldAndTheCardOpensThePlans() {
        rule.openCategory("اشعار عمومی")
        rule.waitForText("اشعار عمومی غزل")
        rule.onAllNodes(hasText("اشعار عمومی غزل")).onFirst().performClick()
        rule.waitForText("اشتراک فعال نیست!!!")
        // The poem's opening words must be absent from the semantics tree entirely, not merely
        // hidden.
        rule.onNode(hasText("ای دل عاشق", substring = true)).assertDoesNotExist()
        rule.onNodeWithText("اشتراک").performClick()
        rule.waitForText("پلن های اشتراک")
    }
}
