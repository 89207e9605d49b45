/*
 * Saves a bank poem into the offline daftar by walking the UI as a paying user, then checks the
 * row stored in the local database. The init block signs in, asks the test backend for a
 * subscription payment and marks that payment paid on the test server, all before the rule starts
 * the activity, so the poem text and its save menu appear. The click helper skips selectable
 * nodes, so the bottom bar's tab with the same label is never chosen.
 */
package ir.pelretec.newbeharalashar.daftar

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import ir.pelretec.newbeharalashar.MainActivity
import ir.pelretec.newbeharalashar.TestBackend
import ir.pelretec.newbeharalashar.grantPermissions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Needs the home and bank branches (home's poem bank button, the bank's poem text page and its save menu). */
@RunWith(RobolectricTestRunner::class)
class DaftarFromBankTest {
    init {
        grantPermissions(); TestBackend.signIn("09121234568")
        // the test's own payment, so the poem text and its save menu show
        val reply = TestBackend.post("st" to "zarinPal_Eshterak", "planID" to "1", "tel_nom" to "09121234568")
        // The payment id is taken from the first id=<digits> match in the reply. The !! fails the
        // test at once if the reply has no such match.
        TestBackend.server.markPayLogPaid(Regex("id=(\\d+)").find(reply)!!.groupValues[1].toInt())
    }

    @get:org.junit.Rule
    val rule = createAndroidComposeRule<MainActivity>()

    // the bottom bar's "بانک اشعار" tab (selectable) shows before the home has loaded its user: not it
    private fun click(text: String) {
        rule.waitUntil(30_000) { rule.onAllNodes(hasText(text) and hasClickAction() and !isSelectable()).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(hasText(text) and hasClickAction() and !isSelectable()).onFirst().performClick()
    }

    @Test
    fun aBankPoemIsSavedToTheOfflineDaftarUnderItsFolder() {
        click("بانک اشعار")
        click("اشعار عمومی")
        click("اشعار عمومی غزل")
        rule.waitUntil(30_000) { rule.onAllNodes(hasText("ای دل عاشق به راه دوست باش", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        // the save menu is the lowest clickable above the bottom bar's arrows
        val nodes = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes()
        // bottom is the largest top edge among the clickable nodes, which is the row of the bottom
        // bar's arrows. Dropping every node at that edge and taking the next-lowest top selects
        // the save menu. The index is taken from the fetched list, so it points at the same node
        // in the interaction collection.
        val bottom = nodes.maxOf { it.boundsInRoot.top }
        rule.onAllNodes(hasClickAction())[nodes.indices.filter { nodes[it].boundsInRoot.top != bottom }
            .maxBy { nodes[it].boundsInRoot.top }].performClick()
        click("در دفتر من (حالت آفلاین)")
        rule.top("ذخیره").performClick()
        rule.waitUntil(30_000) { ShadowToast.getTextOfLatestToast() == "شعر با موفقیت ذخیره شد." }
        // settle lets the list's trailing reload finish so the database read below sees the
        // finished write.
        rule.settle()
        val sher = rule.activity.general.dataBase.getSherById("1")!!
        assertEquals("اشعار عمومی", sher.field1)
        assertNotEquals("-1", sher.siteId)
    }
}
