/*
 * Tests the online prayer list against the test backend: downloading prayers from the server's
 * sheet, and updating a stored prayer whose version is behind the server's. Both the sheet and the
 * update icons come from the server's list. storedPrayers and rawQueryToList read back what
 * reached the database.
 */
package ir.pelretec.newbeharalashar.doa

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyChild
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import ir.pelretec.newbeharalashar.MainActivity
import ir.pelretec.newbeharalashar.TestBackend
import ir.pelretec.newbeharalashar.grantPermissions
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The online prayer list: the server's list feeds the download sheet and the update icons. */
@RunWith(RobolectricTestRunner::class)
class DoaOnlineListTest {
    init { grantPermissions(); TestBackend.signIn() }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun downloadsTwoPrayersFromTheServerSheet() {
        rule.openOnlineDoaList()
        rule.onNodeWithText("لیست ادعیه خالی است.").assertExists()
        rule.onNodeWithContentDescription("دریافت لیست ادعیه").performClick()
        rule.waitForText("دعای فرج")
        rule.downloadFromSheet("دعای سلامتی امام زمان (عج)")
        rule.downloadFromSheet("دعای فرج")
        rule.waitUntil(30_000) { rule.storedPrayers().size == 2 }
        assertEquals(setOf("دعای سلامتی امام زمان (عج)", "دعای فرج"), rule.storedPrayers().toSet())
        // the sheet now offers only the prayer not stored yet
        rule.waitUntil(30_000) {
            rule.onAllNodes(hasClickAction() and hasAnyAncestor(hasScrollAction() and hasAnyChild(hasText("دعای فرج"))),
                useUnmergedTree = true).fetchSemanticsNodes().size == 1
        }
    }

    @Test
    fun updatesAStalePrayerToTheServerVersion() {
        rule.storePrayer(2, ver = 1)
        rule.openOnlineDoaList()
        val update = rowButton("زیارت عاشورا (آغاز)", "ذخیره تغییرات")
        // Prayer 2 is stored at version 1, so its row gains the update button once the server's
        // list has arrived.
        rule.waitUntil(30_000) { rule.onAllNodes(update, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(update, useUnmergedTree = true).performClick()
        rule.waitUntil(30_000) { rule.onAllNodes(update, useUnmergedTree = true).fetchSemanticsNodes().isEmpty() }
        // Only the first row of tbl_doa_new is read, which is the single stored prayer, and its
        // ver must now read "2".
        assertEquals("2", rule.activity.general.dataBase.rawQueryToList("select ver from tbl_doa_new")[0]["ver"])
    }
}
