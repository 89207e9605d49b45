/*
 * Navigation steps shared by the library tests, written as AppRule extensions so each test reads
 * as a short sequence of steps.
 */
package ir.pelretec.newbeharalashar.ketabkhane

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import ir.pelretec.newbeharalashar.doa.AppRule
import ir.pelretec.newbeharalashar.doa.waitForText

/** Online home → کتابخانه tab → [category] → its article list (needs the home branch). */
fun AppRule.openCategory(category: String = "آداب مداحی") {
    waitForText("کتابخانه")
    onNodeWithText("کتابخانه").performClick()
    waitForText(category)
    onNodeWithText(category).performClick()
    // The list counts as loaded once this article title shows, which holds for the default
    // category.
    waitForText("آداب مجلس‌داری")
}

/** Opens [article] from the open list and waits for its page. */
fun AppRule.openArticle(article: String) {
    onNodeWithText(article).performClick()
    // The text-settings button marks the article page as open whether or not the text is shown, so
    // this also works for members-only articles.
    waitUntil(30_000) { onAllNodes(hasContentDescription("تنظیمات متن")).fetchSemanticsNodes().isNotEmpty() }
}
