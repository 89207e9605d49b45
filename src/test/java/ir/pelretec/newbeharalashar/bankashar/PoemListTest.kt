/*
 * Drives a category's poem list in pages of five: scrolling to its last row loads the next page,
 * and an F2 chip narrows the list to matching poems.
 */
package ir.pelretec.newbeharalashar.bankashar

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollToIndex
import ir.pelretec.newbeharalashar.MainActivity
import ir.pelretec.newbeharalashar.TestBackend
import ir.pelretec.newbeharalashar.grantPermissions
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job: a category's poem list, its F2 chips and paging (5 a page; "اشعار عمومی" holds 6 poems, the
 * oldest its only "مثنوی"). Needs the home branch for the home's poem bank button.
 */
@RunWith(RobolectricTestRunner::class)
class PoemListTest {
    init { grantPermissions(); TestBackend.signIn() }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun categoryOpensItsListAndTheEndOfTheListLoadsTheNextPage() {
        rule.openCategory("اشعار عمومی")
        // rowCount reports how many rows are loaded, so 5 means only the first page.
        rule.waitUntil(30_000) { rule.onAllNodes(poemListOf(5)).fetchSemanticsNodes().isNotEmpty() }
        // a row's first line is its poem's title
        rule.waitForText("دل عاشق")
        rule.onNodeWithText("اشعار عمومی مثنوی").assertDoesNotExist()
        // Index 4 is the last of the five rows, and reaching it loads the next page.
        rule.onNode(poemList).performScrollToIndex(4)
        rule.waitUntil(30_000) { rule.onAllNodes(poemListOf(6)).fetchSemanticsNodes().isNotEmpty() }
        // The new row must be scrolled into composition before its text can be found.
        rule.onNode(poemList).performScrollToIndex(5)
        rule.waitForText("اشعار عمومی مثنوی")
    }

    @Test
    fun chipFiltersTheListByF2() {
        rule.openCategory("اشعار عمومی")
        rule.waitForText("اشعار عمومی غزل")
        rule.clickText("رباعی")
        // Both conditions must hold at once: no غزل row left and exactly two رباعی rows.
        rule.waitUntil(30_000) {
            rule.onAllNodes(hasText("اشعار عمومی غزل")).fetchSemanticsNodes().isEmpty() &&
                rule.onAllNodes(hasText("اشعار عمومی رباعی")).fetchSemanticsNodes().size == 2
        }
    }
}
