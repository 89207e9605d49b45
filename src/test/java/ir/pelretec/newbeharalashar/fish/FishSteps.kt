/*
 * Shared steps and matchers for the fish tests on a MainActivity compose rule. They give direct
 * access to the app database, waits for text, its absence or a toast, and matchers for category
 * chips and list buttons. The navigation steps build on each other and must run in this order:
 * openFishList first, then addCategory, then addFish for that category, then addText inside an
 * opened fish. Each step ends waiting for a marker on the screen it returns to, so the next step
 * can start right away.
 */
package ir.pelretec.newbeharalashar.fish

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.rules.ActivityScenarioRule
import ir.pelretec.newbeharalashar.MainActivity
import org.robolectric.shadows.ShadowToast

typealias AppRule = AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity>

/**
 * Reads the database through the live activity, so it sees what the UI has just written.
 */
val AppRule.db get() = activity.general.dataBase

/**
 * Exact text in the merged tree, with a 30 s limit.
 */
fun AppRule.waitText(text: String) =
    waitUntil(30_000) { onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

fun AppRule.waitGone(text: String) =
    waitUntil(30_000) { onAllNodes(hasText(text)).fetchSemanticsNodes().isEmpty() }

/**
 * Only the most recent toast is compared. An earlier toast with the same text would still satisfy
 * a later wait.
 */
fun AppRule.waitToast(text: String) = waitUntil(30_000) { ShadowToast.getTextOfLatestToast() == text }

/** A node in a horizontally scrolling row (the category chips). */
val inChipRow = hasAnyAncestor(SemanticsMatcher.keyIsDefined(SemanticsProperties.HorizontalScrollAxisRange))

/** Clickable nodes inside the page's vertical list, in screen order. */
fun AppRule.listButtons() = onAllNodes(hasClickAction() and hasAnyAncestor(
    SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange) and hasScrollAction()))

/**
 * Dispatched on the UI thread, which the back dispatcher requires.
 */
fun AppRule.back() { runOnUiThread { activity.onBackPressedDispatcher.onBackPressed() } }

/** Online home → دفترمن tab → card "فیش ها" → fish list (its FAB "فیش جدید" marks the list). */
fun AppRule.openFishList() {
    waitText("دفترمن")
    onNodeWithText("دفترمن").performClick()
    waitText("فیش ها")
    // The card is tapped only if the list's FAB is not already showing, so the step also works
    // when the list is already open. Index 0 is used because the card's text may appear more than
    // once.
    if (onAllNodesWithText("فیش جدید").fetchSemanticsNodes().isEmpty()) onAllNodesWithText("فیش ها")[0].performClick()
    waitText("فیش جدید")
}

/** Fish list → categories page → new category → back to the list. */
fun AppRule.addCategory(name: String) {
    onNodeWithText("دسته بندی ها").performClick()
    onNodeWithContentDescription("دسته بندی جدید").performClick()
    onNode(hasSetTextAction()).performTextInput(name)
    onNodeWithText("ذخیره").performClick()
    waitText(name)
    back()
    waitText("فیش جدید")
}

/** Fish list → FAB → pick the category chip, type the name, save. */
fun AppRule.addFish(cat: String, name: String) {
    onNodeWithText("فیش جدید").performClick()
    waitText("نام فیش")
    // onLast picks the chip inside the dialog, not the one in the list behind it.
    onAllNodes(hasText(cat) and inChipRow).onLast().performClick()
    onNode(hasSetTextAction()).performTextInput(name)
    onNodeWithText("تایید").performClick()
    waitToast("فیش جدید ذخیره شد.")
    // Waiting for the dialog to close lets the next step start on the list.
    waitGone("نام فیش")
}

/** Texts page → "متن جدید" → template from the F2 picker, title, note, text → save. */
fun AppRule.addText(f2: String, title: String, note: String, body: String) {
    onNodeWithContentDescription("متن جدید").performClick()
    waitText("شعر جدید در فیش")
    // Opens the template picker.
    onNodeWithText("...").performClick()
    waitText(f2)
    // onLast selects the picker's entry rather than any earlier node with the same text.
    onAllNodesWithText(f2).onLast().performClick()
    // Each field is found by its label text, so all three can be filled in one pass.
    onNode(hasSetTextAction() and hasText("عنوان شعر")).performTextInput(title)
    onNode(hasSetTextAction() and hasText("توضیح کوتاه")).performTextInput(note)
    onNode(hasSetTextAction() and hasText("متن")).performTextInput(body)
    onNodeWithText("ذخیره").performClick()
    waitToast("متن جدید اضافه شد.")
    waitText(body)
}

