/*
 * Shared steps for the prayer-list UI tests running MainActivity under a Compose test rule. They
 * wait for text, walk from the online home to the prayer list, and seed or read the local prayer
 * table directly. They also locate row buttons, download buttons in the sheet, sliders and the
 * font size a text is drawn with. storePrayer takes a real prayer from TestBackend and writes it
 * into the app database the way a download would, so tests call it before the UI reads the list.
 * storedPrayers then reads back whatever the UI has changed, in nSort order.
 */
package ir.pelretec.newbeharalashar.doa

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyChild
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.rules.ActivityScenarioRule
import com.google.gson.JsonParser
import ir.pelretec.newbeharalashar.MainActivity
import ir.pelretec.newbeharalashar.TestBackend

typealias AppRule = AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity>

/**
 * Matches substrings in the unmerged tree, so a name that sits inside a merged row next to other
 * text still counts. Waits up to 30 s unless told otherwise.
 */
fun AppRule.waitForText(text: String, timeout: Long = 30_000) =
    waitUntil(timeout) { onAllNodes(hasText(text, substring = true), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }

/** Online home → دفترمن tab → the ادعیه card (needs the home branch and daftarGraph on). */
fun AppRule.openOnlineDoaList() {
    // Each wait comes before its click because onNodeWithText fails at once if the node is not
    // composed yet.
    waitForText("دفترمن")
    onNodeWithText("دفترمن").performClick()
    waitForText("ادعیه")
    onNodeWithText("ادعیه").performClick()
    waitForText("لیست دعاها")
}

/** Stores the server's prayer [siteId] as a download would, at version [ver] (an older one when lower). */
fun AppRule.storePrayer(siteId: Int, ver: Int) {
    // Fetches the backend's whole prayer list and keeps the entry whose id equals siteId. first
    // throws if no entry has that id.
    val doa = JsonParser.parseString(TestBackend.post("st" to "loadListDoa")).asJsonArray
        .map { it.asJsonObject }.first { it["id"].asInt == siteId }
    val db = activity.general.dataBase
    // The database is opened and upgraded first so that tbl_doa_new exists before the raw insert.
    // The sort column is always written as '0'.
    db.openAndUpgrade()
    db.database!!.execSQL(
        "insert into tbl_doa_new (siteID,name,sort,ver,data) values (?,?,'0',?,?)",
        arrayOf(siteId.toString(), doa["name"].asString, ver.toString(), doa["data"].asString)
    )
    db.database!!.close()
}

/** Names of the stored prayers in list order. */
fun AppRule.storedPrayers(): List<String> =
    activity.general.dataBase.rawQueryToList("select name from tbl_doa_new order by nSort").map { it["name"]!! }

/** A row's own icon button (by its description) on the prayer list. */
fun rowButton(name: String, description: String): SemanticsMatcher =
    hasContentDescription(description) and hasAnyAncestor(hasClickAction() and hasAnyDescendant(hasText(name)))

/** Taps the download button that follows [name] in the download sheet. */
fun AppRule.downloadFromSheet(name: String) {
    // In the sheet each name and its button are children of the list; page rows nest theirs in a row node.
    val rows = onNode(hasScrollAction() and hasAnyChild(hasText(name)), useUnmergedTree = true).onChildren()
    // Compares the exact text of each direct child in the sheet list, and the button is taken to
    // be the next sibling. For example, children [name A, button A, name B, button B] give index 2
    // for B, so child 3 is clicked.
    val at = rows.fetchSemanticsNodes().indexOfFirst { n ->
        n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == name } == true
    }
    rows[at + 1].performClick()
}

/** The font size a text node is laid out with. */
fun AppRule.fontSizeOf(text: String): Float {
    val results = mutableListOf<TextLayoutResult>()
    // The GetTextLayoutResult action appends the node's current layout to the list. The style's
    // TextUnit value is returned, for example 18f for 18.sp.
    onNode(hasText(text, substring = true), useUnmergedTree = true).fetchSemanticsNode()
        .config[SemanticsActions.GetTextLayoutResult].action!!.invoke(results)
    return results[0].layoutInput.style.fontSize.value
}

/** A slider (a node that takes a progress value). */
fun hasSlider(): SemanticsMatcher = SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress)
