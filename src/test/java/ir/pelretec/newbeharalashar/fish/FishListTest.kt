/*
 * End-to-end tests of the fish list, driven through the shared steps and checked against the app
 * database. They cover category-chip filtering, the search toggle and its search field, and the
 * rule that a new fish needs a name. Editing must keep what was typed, and deleting a fish must
 * clear its texts and category links. Dragging a fish reorders the stored sort, and while a search
 * hides a fish, that fish keeps its place.
 */
package ir.pelretec.newbeharalashar.fish

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import ir.pelretec.newbeharalashar.MainActivity
import ir.pelretec.newbeharalashar.TestBackend
import ir.pelretec.newbeharalashar.grantPermissions
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Needs the home branch (card "فیش ها") and the daftar branch (daftarGraph on). */
@RunWith(RobolectricTestRunner::class)
class FishListTest {
    init { grantPermissions(); TestBackend.signIn() }
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test fun listOpensOnAllFishesChipsFilterAndSearchFinds() {
        rule.openFishList()
        rule.addCategory("الف")
        rule.addCategory("ب")
        rule.addFish("الف", "یک")
        rule.addFish("ب", "دو")
        rule.waitText("یک"); rule.waitText("دو")
        // The first tap on the chip filters the list to that category, and a second tap on the
        // same chip clears the filter.
        rule.onAllNodes(hasText("الف") and inChipRow).onFirst().performClick()
        rule.waitGone("دو")
        rule.onAllNodes(hasText("الف") and inChipRow).onFirst().performClick()
        rule.waitText("دو")
        // The toggle reveals the search field. Searching for "دو" hides "یک", and the matching row
        // shows both the fish name and its category.
        rule.onNode(isToggleable()).performClick()
        rule.onNode(hasSetTextAction()).performTextInput("دو")
        rule.waitGone("یک")
        rule.onNode(hasText("دو") and hasText("ب")).assertExists()
    }

    @Test fun fishWithoutNameIsRefusedAndEditKeepsWhatIsTyped() {
        rule.openFishList()
        rule.addCategory("الف")
        rule.onNodeWithText("فیش جدید").performClick()
        // onLast picks the chip inside the new-fish dialog rather than the one in the list's chip
        // row behind it.
        rule.onAllNodes(hasText("الف") and inChipRow).onLast().performClick()
        rule.onNodeWithText("تایید").performClick()
        rule.waitToast("نام فیش را تایپ کنید.")
        rule.onNode(hasSetTextAction()).performTextInput("یک")
        rule.onNodeWithText("تایید").performClick()
        rule.waitToast("فیش جدید ذخیره شد.")
        rule.waitText("یک")
        // Opens the row menu of the only fish, which offers edit and delete.
        rule.onNodeWithContentDescription("drawer Menu").performClick()
        rule.onNodeWithText("ویرایش").performClick()
        rule.waitText("ویرایش فیش")
        rule.onNode(hasSetTextAction()).performTextReplacement("یکم")
        rule.onNodeWithText("تایید").performClick()
        rule.waitToast("فیش بروزرسانی شد.")
        rule.waitText("یکم")
    }

    @Test fun deletingAFishDeletesItsTextsAndLinks() {
        // Seeds a template before opening the list, because adding a text needs one to pick.
        rule.db.addF2("غزل")
        rule.openFishList()
        rule.addCategory("الف")
        rule.addFish("الف", "یک")
        rule.onNodeWithText("یک").performClick()
        rule.addText("غزل", "عنوان", "نکته", "متن اول")
        rule.back()
        rule.waitText("فیش جدید")
        rule.onNodeWithContentDescription("drawer Menu").performClick()
        rule.onNodeWithText("حذف").performClick()
        rule.onNodeWithText("بله ، حذف شود.").performClick()
        rule.waitGone("یک")
        // The table name is the assertion message, so a failure shows which of the three tables
        // still has rows.
        for (t in listOf("jalaseFeh", "jalaseMatn", "jalaseCatSet"))
            assertEquals(t, "0", rule.db.rawQueryToList("select count(*) as c from $t")[0]["c"])
    }

    @Test fun fishesOfASelectedCategoryAreReorderedByDrag() {
        rule.openFishList()
        rule.addCategory("الف")
        rule.addFish("الف", "یک")
        rule.addFish("الف", "دو")
        rule.onAllNodes(hasText("الف") and inChipRow).onFirst().performClick()
        // Waits until the chip filter has settled and a single node shows "یک".
        rule.waitUntil(30_000) { rule.onAllNodes(hasText("یک")).fetchSemanticsNodes().size == 1 }
        // The first fish is read from the stored order rather than assumed, because that order
        // decides which row the drag moves.
        val first = rule.db.searchFish(rule.db.getCats(false)[0].id, "")[0].text
        rule.onNodeWithText(first).performTouchInput {
            // Presses 28 px from the row's right edge and holds for 1 s to start a long-press
            // drag. Ten moves of 10 px then shift the row down 100 px.
            down(Offset(width - 28f, centerY)); advanceEventTime(1_000)
            repeat(10) { moveBy(Offset(0f, 10f)); advanceEventTime(50) }
            up()
        }
        // Passes once the dragged fish is stored at index 1, one place below where it began.
        rule.waitUntil(30_000) { rule.db.searchFish(rule.db.getCats(false)[0].id, "")[1].text == first }
    }

    @Test fun dragWhileSearchingKeepsTheHiddenFishInPlace() {
        rule.openFishList()
        rule.addCategory("الف")
        for (name in listOf("سلام اول", "سلام دوم", "خدا")) rule.addFish("الف", name)
        val cat = rule.db.getCats(false)[0].id
        fun order() = rule.db.searchFish(cat, "").map { it.text }
        // Fishes are stored in the order they were added before any drag.
        assertEquals(listOf("سلام اول", "سلام دوم", "خدا"), order())
        rule.onAllNodes(hasText("الف") and inChipRow).onFirst().performClick()
        rule.onNode(isToggleable()).performClick()
        rule.onNode(hasSetTextAction()).performTextInput("سلام")
        rule.waitGone("خدا")
        rule.onNodeWithText("سلام اول").performTouchInput {
            down(Offset(width - 28f, centerY)); advanceEventTime(1_000)
            repeat(10) { moveBy(Offset(0f, 10f)); advanceEventTime(50) }
            up()
        }
        // Only the two search results swap places; "خدا", hidden by the search, stays third in the
        // stored order.
        rule.waitUntil(30_000) { order() == listOf("سلام دوم", "سلام اول", "خدا") }
    }
}
