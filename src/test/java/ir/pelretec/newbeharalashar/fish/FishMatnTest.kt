/*
 * Tests the texts page of a fish. The setup seeds a template, creates fishes "یک" and "دو" in one
 * category and opens "یک". Texts are added through the template picker and stored encrypted. Tests
 * hide texts, reorder them by drag, copy one into the other fish through the fish picker, edit
 * titles and delete with confirmation. They also check that a text without a template is refused,
 * that the style audio panel opens, and that the picker can filter, search and create a new fish.
 */
package ir.pelretec.newbeharalashar.fish

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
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
class FishMatnTest {
    init { grantPermissions(); TestBackend.signIn() }
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    private fun twoFishesAndOpenFirst() {
        rule.db.addF2("غزل")
        rule.openFishList()
        rule.addCategory("الف")
        rule.addFish("الف", "یک")
        rule.addFish("الف", "دو")
        rule.onNodeWithText("یک").performClick()
        // The texts page counts as open once its add button is composed.
        rule.waitUntil(30_000) { rule.onAllNodesWithContentDescription("متن جدید").fetchSemanticsNodes().isNotEmpty() }
    }

    /**
     * Reads the stored titles (the feh column) of fish "یک" in sort order, with id breaking ties.
     * Searching with category -1 and an empty query finds the fish across all categories.
     */
    private fun titles() = rule.db.rawQueryToList("select feh from jalaseMatn where id_feh = " +
        rule.db.searchFish(-1, "").first { it.text == "یک" }.id + " order by sort, id").map { it["feh"] }

    @Test fun textsAreAddedHiddenReorderedCopiedEditedAndDeleted() {
        twoFishesAndOpenFirst()
        rule.addText("غزل", "عنوان۱", "نکته۱", "متن اول")
        rule.addText("غزل", "عنوان۲", "نکته۲", "متن دوم")
        // The stored body is encrypted, so it is decrypted before being compared with the typed
        // text.
        assertEquals("متن اول", rule.db.encryption.decrypt(rule.db.getMatnList(rule.db.searchFish(-1, "")[0].id)[0].matn))
        // card buttons: show/hide, copy, style, edit, delete
        rule.listButtons()[0].performClick()
        rule.waitGone("متن اول")
        rule.onNodeWithText("متن دوم").assertExists()
        rule.onNodeWithContentDescription("ترتیب لیست").performClick()
        // In reorder mode the drag handles carry an empty content description. Handle 0 is dragged
        // 150 px down, which puts the first card below the second.
        rule.onAllNodes(hasContentDescription("") and hasAnyAncestor(hasScrollAction()), useUnmergedTree = true)[0].performTouchInput {
            down(center)
            repeat(10) { moveBy(Offset(0f, 15f)); advanceEventTime(50) }
            up()
        }
        // The drag must reach the database, so the test waits for the swapped title order there.
        rule.waitUntil(30_000) { titles() == listOf("عنوان۲", "عنوان۱") }
        rule.onNodeWithContentDescription("ترتیب لیست").performClick()
        // Copies the first card; the picker then lists the other fishes to copy it into.
        rule.onAllNodesWithContentDescription("saveItem")[0].performClick()
        rule.waitText("فیش مورد نظر را انتخاب کنید.")
        rule.onNode(hasText("دو") and hasClickAction()).performClick()
        rule.waitToast("شعر در فیش انتخابی ذخیره شد.")
        // After the reorder, index 1 is the card titled "عنوان۱", so its title field is the one
        // replaced.
        rule.onAllNodesWithContentDescription("EditMatn")[1].performClick()
        rule.waitText("ویرایش شعر فیش")
        rule.onNode(hasSetTextAction() and hasText("عنوان۱")).performTextReplacement("عنوان تازه")
        rule.onNodeWithText("ذخیره").performClick()
        rule.waitToast("تغییرات ذخیره شد.")
        rule.waitText("عنوان تازه")
        // The first delete is cancelled with the close button and the card must remain. The second
        // delete is confirmed.
        rule.onAllNodesWithContentDescription("Delete")[1].performClick()
        rule.onNodeWithText("بستن").performClick()
        rule.onNodeWithText("عنوان تازه").assertExists()
        rule.onAllNodesWithContentDescription("Delete")[1].performClick()
        rule.onNodeWithText("بله ، حذف شود.").performClick()
        rule.waitToast("شعر با موفقیت حذف شد.")
        rule.waitGone("عنوان تازه")
        rule.back()
        // The copy made earlier must show up in fish "دو".
        rule.onNodeWithText("دو").performClick()
        rule.waitText("متن دوم")
    }

    @Test fun textWithoutTemplateIsRefused() {
        twoFishesAndOpenFirst()
        rule.onNodeWithContentDescription("متن جدید").performClick()
        rule.waitText("شعر جدید در فیش")
        rule.onNode(hasSetTextAction() and hasText("متن")).performTextInput("بی قالب")
        rule.onNodeWithText("ذخیره").performClick()
        rule.waitToast("قالب شعر را انتخاب کنید.")
        // A refused save must write nothing to jalaseMatn.
        assertEquals(0, rule.db.rawQueryToList("select * from jalaseMatn").size)
    }

    @Test fun styleAudioPanelOpensForAText() {
        twoFishesAndOpenFirst()
        rule.addText("غزل", "عنوان۱", "نکته۱", "متن اول")
        rule.onNodeWithContentDescription("PlaySabk").performClick()
        rule.waitText("سبک شعر :عنوان۱")
    }

    @Test fun pickerFiltersSearchesAndAddsANewFish() {
        twoFishesAndOpenFirst()
        rule.addText("غزل", "عنوان۱", "نکته۱", "متن اول")
        rule.onNodeWithContentDescription("saveItem").performClick()
        rule.waitText("فیش مورد نظر را انتخاب کنید.")
        rule.onNode(isToggleable()).performClick()
        rule.onNode(hasSetTextAction()).performTextInput("دو")
        // The search hides fish "یک" from the picker's clickable rows.
        rule.waitUntil(30_000) { rule.onAllNodes(hasText("یک") and hasClickAction()).fetchSemanticsNodes().isEmpty() }
        // onLast picks the picker's new-fish button over the list's FAB with the same text.
        rule.onAllNodesWithText("فیش جدید").onLast().performClick()
        rule.waitText("نام فیش")
        rule.onAllNodes(hasText("الف") and inChipRow).onLast().performClick()
        // The last text field is the new fish's name field in the dialog on top.
        rule.onAllNodes(hasSetTextAction()).onLast().performTextInput("دوم")
        rule.onNodeWithText("تایید").performClick()
        rule.waitToast("فیش جدید ذخیره شد.")
        rule.waitText("دوم")
    }
}
