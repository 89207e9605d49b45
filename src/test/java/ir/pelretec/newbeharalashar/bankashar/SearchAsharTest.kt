/*
 * Exercises the poem bank search from the home's search button: results grouped into categories,
 * tags and poems, the minimum query length, and keeping results across activity recreation. The
 * search helper waits for the text field, clears it, types the query and sends the IME action, so
 * each call replaces the previous query instead of appending to it.
 */
package ir.pelretec.newbeharalashar.bankashar

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import ir.pelretec.newbeharalashar.MainActivity
import ir.pelretec.newbeharalashar.TestBackend
import ir.pelretec.newbeharalashar.grantPermissions
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Job: the bank search (needs the home branch for the home's search button). */
@RunWith(RobolectricTestRunner::class)
class SearchAsharTest {
    init { grantPermissions(); TestBackend.signIn() }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private fun search(text: String) {
        // The field exists only once the search page has composed, so the helper polls for any
        // node that accepts text for up to 30 seconds.
        rule.waitUntil(30_000) { rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(hasSetTextAction()).performTextClearance()
        rule.onNode(hasSetTextAction()).performTextInput(text)
        rule.onNode(hasSetTextAction()).performImeAction()
    }

    @Test
    fun searchShowsCategoriesTagsAndPoemsAndACategoryOpensItsList() {
        rule.clickText("جستجو")
        search("مناجات")
        rule.waitForText("دسته بندی ها")
        rule.onNodeWithText("برچسب ها").assertExists()
        rule.onNodeWithText("اشعار").assertExists()
        rule.clickText("مناجات با خدا")
        // the list page's F2 chip of the category's one poem
        rule.waitForText("رباعی")
    }

    @Test
    fun oneLetterShowsTheHintInsteadOfSearchingAndALongerQueryStillSearches() {
        rule.clickText("جستجو")
        search("م")
        // The one-letter query "م" has length 1, below the two characters the toast names, so no
        // search runs and the category heading must stay absent.
        rule.waitUntil(30_000) { rule.waitForIdle(); ShadowToast.getTextOfLatestToast() == "عبارت جستجو کمتر از 2 کاراکتر است!" }
        rule.onNodeWithText("دسته بندی ها").assertDoesNotExist()
        search("مناجات")
        rule.waitForText("دسته بندی ها")
    }

    @Test
    fun resultsSurviveRecreatingTheActivity() {
        rule.clickText("جستجو")
        search("مناجات")
        rule.waitForText("دسته بندی ها")
        // Recreating the activity rebuilds the composition, so the results must come from retained
        // state. Exactly one tags heading afterwards shows they were neither lost nor shown twice.
        rule.activityRule.scenario.recreate()
        rule.waitForText("مناجات با خدا")
        assertEquals(1, rule.onAllNodes(hasText("برچسب ها")).fetchSemanticsNodes().size)
    }
}
