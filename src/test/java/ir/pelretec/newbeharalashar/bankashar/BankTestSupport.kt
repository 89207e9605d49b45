/*
 * Shared helpers for the poem bank tests: signing in with a paid account, waiting for and clicking
 * text, matching the poem list by its collection info, and clicking the text page's icon buttons
 * by position.
 */
package ir.pelretec.newbeharalashar.bankashar

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import ir.pelretec.newbeharalashar.TestBackend

const val PHONE = "09121234567"

/** Signs [phone] in and pays a month for it on the stand-in (the test's own payment), so poem texts show. */
fun signInPaid(phone: String = PHONE) {
    TestBackend.signIn(phone)
    val reply = TestBackend.post("st" to "zarinPal_Eshterak", "planID" to "1", "tel_nom" to phone)
    // The payment reply must contain id=<digits>. The first match's digits name the record marked
    // paid, and a reply without one fails at !!.
    TestBackend.server.markPayLogPaid(Regex("id=(\\d+)").find(reply)!!.groupValues[1].toInt())
}

fun AndroidComposeTestRule<*, *>.waitForText(text: String, substring: Boolean = false) =
    waitUntil(30_000) { onAllNodes(hasText(text, substring)).fetchSemanticsNodes().isNotEmpty() }

/**
 * Waits for a clickable [text] (a button of the home's bank tab, a card, a chip) and clicks it; the
 * bottom bar's tabs (selectable) don't count: the "بانک اشعار" tab shows before the home's user is loaded.
 */
fun AndroidComposeTestRule<*, *>.clickText(text: String) {
    // The matcher is evaluated twice: first to wait, then to click the first match.
    waitUntil(30_000) { onAllNodes(hasText(text) and hasClickAction() and !isSelectable()).fetchSemanticsNodes().isNotEmpty() }
    onAllNodes(hasText(text) and hasClickAction() and !isSelectable()).onFirst().performClick()
}

/** Opens the poem list of the bank category [title] from the home's poem bank button. */
fun AndroidComposeTestRule<*, *>.openCategory(title: String) {
    clickText("بانک اشعار")
    clickText(title)
}

/** The vertical lazy list (poems), told from the F2 chip row by its one column. */
val poemList = SemanticsMatcher("poem list") {
    // Requires CollectionInfo with one column. poemListOf also fixes rowCount, for example 5 after
    // the first page and 6 once the next one loads.
    SemanticsProperties.CollectionInfo in it.config && it.config[SemanticsProperties.CollectionInfo].columnCount == 1
}

fun poemListOf(rows: Int) = SemanticsMatcher("poem list of $rows") {
    SemanticsProperties.CollectionInfo in it.config && it.config[SemanticsProperties.CollectionInfo].let { c ->
        c.columnCount == 1 && c.rowCount == rows
    }
}

/**
 * The text page's unlabelled icon buttons, bottom first: the bottom bar's previous/next arrows
 * (in that order), then the save menu's button above them.
 */
fun AndroidComposeTestRule<*, *>.clickUnlabelled(which: String) {
    val nodes = onAllNodes(hasClickAction()).fetchSemanticsNodes()
    // The bar is every clickable whose top equals the lowest top. With tops 100, 900, 900 and 820,
    // the bar is nodes 1 and 2, previous is 1, next is 2, and any other name picks node 3.
    val bottom = nodes.maxOf { it.boundsInRoot.top }
    val bar = nodes.indices.filter { nodes[it].boundsInRoot.top == bottom }
    val index = when (which) {
        "previous" -> bar[0]
        "next" -> bar[1]
        else -> nodes.indices.filter { it !in bar }.maxBy { nodes[it].boundsInRoot.top }
    }
    // The index points into a fresh query with the same matcher, so the tree must not change
    // between the fetch and the click.
    onAllNodes(hasClickAction())[index].performClick()
}
