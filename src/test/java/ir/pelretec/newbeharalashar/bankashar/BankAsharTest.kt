/*
 * Checks, for a signed-in user, that the home's poem bank button lists only the bank's categories.
 * It also checks that the search field filters the category cards only once the query is
 * submitted.
 */
package ir.pelretec.newbeharalashar.bankashar

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import ir.pelretec.newbeharalashar.MainActivity
import ir.pelretec.newbeharalashar.TestBackend
import ir.pelretec.newbeharalashar.grantPermissions
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job: the poem bank's categories (needs the home branch for the home's poem bank button). */
@RunWith(RobolectricTestRunner::class)
class BankAsharTest {
    /**
     * Signed in before the rule starts MainActivity, so the home page opens straight away.
     */
    init { grantPermissions(); TestBackend.signIn() }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun bankButtonShowsTheBankCategoriesOnly() {
        rule.clickText("بانک اشعار")
        rule.waitForText("مناجات با خدا")
        rule.onNodeWithText("اشعار عمومی").assertExists()
        // categories of the other rows (cat_id 2..4) are not the bank's
        rule.onNodeWithText("امام حسین (ع)").assertDoesNotExist()
    }

    @Test
    fun searchBarFiltersTheCardsOnSubmit() {
        rule.clickText("بانک اشعار")
        rule.waitForText("مناجات با خدا")
        rule.onNode(hasSetTextAction()).performTextInput("عمومی")
        // Typing alone filters nothing: the other card stays until the IME action submits the
        // text.
        rule.onNodeWithText("مناجات با خدا").assertExists()
        rule.onNode(hasSetTextAction()).performImeAction()
        // Filtering may take a moment, so the test waits for the card to vanish rather than
        // asserting at once.
        rule.waitUntil(30_000) { rule.onAllNodes(hasText("مناجات با خدا")).fetchSemanticsNodes().isEmpty() }
        rule.onNodeWithText("اشعار عمومی").assertExists()
    }
}
