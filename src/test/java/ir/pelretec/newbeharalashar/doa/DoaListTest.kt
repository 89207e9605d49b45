/*
 * Tests the stored prayer list on the online list page: reordering by drag, removing a prayer, and
 * searching for a name that matches nothing. openWithTwoStored stores prayers 1 and 3 at version 1
 * before opening the list. Both tests therefore start with the same two rows, first above second.
 */
package ir.pelretec.newbeharalashar.doa

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import ir.pelretec.newbeharalashar.MainActivity
import ir.pelretec.newbeharalashar.TestBackend
import ir.pelretec.newbeharalashar.grantPermissions
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The stored prayers: order by drag, remove, search. */
@RunWith(RobolectricTestRunner::class)
class DoaListTest {
    init { grantPermissions(); TestBackend.signIn() }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val first = "دعای سلامتی امام زمان (عج)"
    private val second = "دعای فرج"

    private fun openWithTwoStored() {
        rule.storePrayer(1, ver = 1)
        rule.storePrayer(3, ver = 1)
        rule.openOnlineDoaList()
        rule.waitForText(second)
    }

    @Test
    fun reordersByDragAndRemovesAPrayer() {
        openWithTwoStored()
        // useUnmergedTree reaches the row's inner button. Ten upward moves of a quarter of its
        // height each, two and a half heights in all, carry the second row above the first.
        rule.onNode(rowButton(second, ""), useUnmergedTree = true).performTouchInput {
            down(center)
            repeat(10) { moveBy(Offset(0f, -height / 4f)) }
            up()
        }
        // storedPrayers reads back the stored order, so the swap must reach storage and not only
        // the screen.
        rule.waitUntil(30_000) { rule.storedPrayers() == listOf(second, first) }

        // Only first's row button described as "حذف دعا" is clicked, which must leave second alone
        // in storage.
        rule.onNode(rowButton(first, "حذف دعا"), useUnmergedTree = true).performClick()
        rule.waitUntil(30_000) { rule.onAllNodes(hasText(first)).fetchSemanticsNodes().isEmpty() }
        assertEquals(listOf(second), rule.storedPrayers())
    }

    @Test
    fun searchingForAMissingNameShowsTheEmptyText() {
        openWithTwoStored()
        rule.onNodeWithContentDescription("بستن جستجو").performClick()
        rule.onNode(hasSetTextAction()).performTextInput("زیارت جامعه")
        // A name that matches neither stored prayer filters the list down to nothing, so the
        // empty-list text shows.
        rule.waitForText("لیست ادعیه خالی است.")
    }
}
