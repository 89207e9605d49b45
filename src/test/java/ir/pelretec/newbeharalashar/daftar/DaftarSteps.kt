/*
 * Shared daftar steps, written as extensions on the activity's compose test rule. waitFor and gone
 * check the semantics tree, and top takes the last match of a label, so a picker or dialog wins
 * over the page beneath it. openDaftar, pick and addPoem chain these steps into user paths, while
 * seedPoem writes a poem through SaveSherAction without the UI. Every step that clicks a label
 * first waits up to 30 seconds for it, so callers need no waits between steps.
 */
package ir.pelretec.newbeharalashar.daftar

import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.runtime.mutableStateOf
import androidx.test.ext.junit.rules.ActivityScenarioRule
import ir.pelretec.newbeharalashar.MainActivity

/**
 * A short name for the full rule type, used by every extension below.
 */
typealias Rule = AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity>

/** Waits until a node with [text] (or, with [desc], that content description) is on screen. */
fun Rule.waitFor(text: String, desc: Boolean = false, timeout: Long = 30_000) =
    waitUntil(timeout) { onAllNodes(if (desc) hasContentDescription(text) else hasText(text)).fetchSemanticsNodes().isNotEmpty() }

/** Lets the list's trailing reload (it runs on entering and on leaving WAITING) finish before the test reads the database. */
fun Rule.settle() { Thread.sleep(1_000); waitForIdle() }

/**
 * gone returns true when no node has [text]. It checks once without waiting, so callers wrap it in
 * waitUntil.
 */
fun Rule.gone(text: String) = onAllNodes(hasText(text)).fetchSemanticsNodes().isEmpty()

/** The last node with [text]: the one drawn on top (a picker or dialog over its page). */
fun Rule.top(text: String): SemanticsNodeInteraction { waitFor(text); return onAllNodesWithText(text).onLast() }

/** As a user: home → دفترمن → the offline or the online daftar card. */
fun Rule.openDaftar(online: Boolean) {
    waitFor("دفترمن")
    top("دفترمن").performClick()
    // The offline card's label is written without a space, unlike "دفتر آنلاین", and both must
    // match exactly.
    top(if (online) "دفتر آنلاین" else "دفترآفلاین").performClick()
}

/** Picks a folder (F1) or template (F2) in the open picker; [add] creates it first with "+" / "افزودن". */
fun Rule.pick(name: String, f2: Boolean = false, add: Boolean = false) {
    if (add) {
        // Folders and templates use different labels for the add button, the name field and the
        // confirm button. The f2 flag picks which set of labels is used.
        top(if (f2) "افزودن" else "+").performClick()
        top(if (f2) "نام قالب" else "نام پوشه").performTextInput(name)
        top(if (f2) "ذخیره" else "ثبت").performClick()
    }
    top(name).performClick()
    // waitForIdle lets the picker close and the choice take effect before the next step.
    waitForIdle()
}

/** Adds a poem by hand from the list's FAB, through the add page and its two pickers. */
fun Rule.addPoem(title: String, text: String, f1: String, f2: String, addF1: Boolean, addF2: Boolean) {
    waitFor("شعر جدید", desc = true)
    onNode(hasContentDescription("شعر جدید")).performClick()
    top("عنوان شعر").performTextInput(title)
    top("متن شعر").performTextInput(text)
    top("همه پوشه ها").performClick()
    pick(f1, add = addF1)
    top("همه قالب ها").performClick()
    pick(f2, f2 = true, add = addF2)
    top("ذخیره").performClick()
    // The add page is finished once its title field has gone, so the next step starts on the list.
    waitUntil(30_000) { onAllNodes(hasText("عنوان شعر")).fetchSemanticsNodes().isEmpty() }
}

/** Stores a poem as the add page does (folders made by name), before the list is opened. */
fun Rule.seedPoem(title: String, text: String, f1: String, f2: String) {
    val general = activity.general
    // The folder and template are created before they are looked up, so the !! lookups below find
    // them.
    general.dataBase.addF1(f1); general.dataBase.addF2(f2)
    // The action is built in new-poem mode with states holding the folder, template, title and
    // text. The trailing () invokes it at once on the UI thread.
    runOnUiThread {
        SaveSherAction(Daftar_AddEdit_MODE.NewSher_Daftar(), general,
            mutableStateOf(general.dataBase.getF1ByName(f1)!!), mutableStateOf(general.dataBase.getF2ByName(f2)!!),
            {}, activity, mutableStateOf(title), mutableStateOf(text), mutableStateOf(-1), mutableStateOf("0"))()
    }
}
