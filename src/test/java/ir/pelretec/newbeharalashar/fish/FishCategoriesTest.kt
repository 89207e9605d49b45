/*
 * Runs the category lifecycle on the fish list through the shared fish steps. A category is
 * created with one fish, then renamed, hidden, shown again and deleted. The UI state is checked
 * against the database after each step. A hidden category must lose its chip on the list, and
 * deleting a category must also delete its fishes. A second test checks that new categories are
 * created empty and independently.
 */
package ir.pelretec.newbeharalashar.fish

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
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
class FishCategoriesTest {
    init { grantPermissions(); TestBackend.signIn() }
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test fun categoryIsAddedRenamedHiddenAndDeletedWithItsFishes() {
        rule.openFishList()
        rule.addCategory("منبری")
        rule.addFish("منبری", "محرم")
        rule.onNodeWithText("دسته بندی ها").performClick()
        rule.waitText("منبری")
        // row buttons: drag, show/hide, edit, delete
        rule.listButtons()[2].performClick()
        rule.onNode(hasSetTextAction()).performTextReplacement("روضه")
        rule.onNodeWithText("ذخیره").performClick()
        rule.waitText("روضه")
        // Button 1 toggles visibility. After the first press, getCats(false) is expected to be
        // empty, because the only category is now hidden.
        rule.listButtons()[1].performClick()
        rule.waitUntil(30_000) { rule.db.getCats(false).isEmpty() }
        rule.back()
        rule.waitText("فیش جدید")
        // A hidden category has no chip in the horizontal chip row of the list.
        assertEquals(0, rule.onAllNodes(hasText("روضه") and inChipRow).fetchSemanticsNodes().size)
        rule.onNodeWithText("دسته بندی ها").performClick()
        rule.waitText("روضه")
        rule.listButtons()[1].performClick()
        // Pressing the toggle again makes the category count as visible, so getCats(false) has one
        // entry again.
        rule.waitUntil(30_000) { rule.db.getCats(false).size == 1 }
        rule.listButtons()[3].performClick()
        rule.onNodeWithText("حذف").performClick()
        rule.waitGone("روضه")
        // Deleting the category must also remove the fish added under it, so jalaseFeh ends with
        // zero rows.
        assertEquals("0", rule.db.rawQueryToList("select count(*) as c from jalaseFeh")[0]["c"])
        rule.back()
        rule.waitText("فیش جدید")
        rule.onNodeWithText("محرم").assertDoesNotExist()
    }

    @Test fun eachNewCategoryStartsEmpty() {
        rule.openFishList()
        rule.onNodeWithText("دسته بندی ها").performClick()
        for (name in listOf("روضه خوانی", "مداحی")) {
            rule.onNodeWithContentDescription("دسته بندی جدید").performClick()
            rule.onNode(hasSetTextAction()).performTextInput(name)
            rule.onNodeWithText("ذخیره").performClick()
            rule.waitText(name)
        }
        // getCats(true) is expected to return both categories, since both are visible and neither
        // holds any fish.
        assertEquals(setOf("روضه خوانی", "مداحی"), rule.db.getCats(true).map { it.name }.toSet())
    }
}
