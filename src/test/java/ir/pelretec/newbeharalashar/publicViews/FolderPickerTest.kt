package ir.pelretec.newbeharalashar.publicViews

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import ir.pelretec.newbeharalashar.myclass.F1Daftar
import ir.pelretec.newbeharalashar.myclass.F2Daftar
import ir.pelretec.newbeharalashar.publicViews.View_Select_F1_F2.Dialog_F1_Select
import ir.pelretec.newbeharalashar.publicViews.View_Select_F1_F2.dialogF2Select
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FolderPickerTest {
    @get:Rule val rule = createComposeRule()
    private val general = pvGeneral()
    private val db = general.dataBase

    private fun buttonsOf(row: String) = rule.onAllNodes(hasClickAction() and hasAnyAncestor(hasText(row)))

    @Test
    fun folderAddRenameAndDeleteWhenEmpty() {
        val show = mutableStateOf(true)
        var picked: F1Daftar? = null
        rule.setContent { MaterialTheme { Dialog_F1_Select(Modifier.fillMaxSize(), show, general, { picked = it }, true) } }
        rule.onNodeWithText("+").performClick()
        rule.onNode(hasSetTextAction()).performTextInput("شب اول")
        rule.onNodeWithText("ثبت").performClick()
        rule.onNodeWithText("شب اول").assertExists()
        buttonsOf("شب اول")[0].performClick()
        rule.onNode(hasSetTextAction()).performTextReplacement("شب دوم")
        rule.onNodeWithText("ویرایش").performClick()
        assertEquals("شب دوم", db.getAllF1().single { it.title.startsWith("شب") }.title)
        buttonsOf("شب دوم")[1].performClick()
        rule.onNodeWithText("بله").performClick()
        assertTrue(db.getAllF1().none { it.title == "شب دوم" })
        rule.onNodeWithText("همه پوشه ها").performClick()
        assertEquals("-1", picked!!.id)
    }

    @Test
    fun templateInUseIsNotDeleted() {
        db.addF2("الف"); db.addF2("ب")
        val used = db.getAllF2().first { it.title == "الف" }
        db.execute("insert into tbl_sher (feh, matn) values ('x', '')")
        val sherId = db.rawQueryToList("select max(id) as id from tbl_sher")[0]["id"]
        db.execute("insert into ffSet (sherID, ffID, ffMode) values ($sherId, ${used.id}, 2)")
        val show = mutableStateOf(true)
        rule.setContent { MaterialTheme { dialogF2Select(Modifier.fillMaxSize(), show, general, {}, false) } }
        buttonsOf("الف")[1].performClick()
        rule.waitUntil(30_000) { rule.onAllNodes(hasText("امکان حذف", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        assertTrue(db.getAllF2().any { it.id == used.id })
        rule.onNodeWithText("تعداد 1", substring = true).assertExists()
    }

    @Test
    fun folderWithEntriesOffersNoDeleteBeforeItsCountArrives() {
        db.addF1("پر")
        val full = db.getAllF1().first { it.title == "پر" }
        db.execute("insert into tbl_sher (feh, matn) values ('x', '')")
        val sherId = db.rawQueryToList("select max(id) as id from tbl_sher")[0]["id"]
        db.execute("insert into ffSet (sherID, ffID, ffMode) values ($sherId, ${full.id}, 1)")
        val show = mutableStateOf(true)
        rule.setContent { MaterialTheme { Dialog_F1_Select(Modifier.fillMaxSize(), show, general, {}, false) } }
        rule.mainClock.autoAdvance = false
        buttonsOf("پر")[1].performClick()
        // the dialog's first frame, before the background count can reach it; the user confirms at once
        repeat(20) { if (rule.onAllNodes(hasText("حذف پوشه!")).fetchSemanticsNodes().isEmpty()) rule.mainClock.advanceTimeByFrame() }
        if (rule.onAllNodes(hasText("بله")).fetchSemanticsNodes().isNotEmpty()) rule.onNodeWithText("بله").performSemanticsAction(SemanticsActions.OnClick)
        rule.mainClock.autoAdvance = true
        assertTrue(db.getAllF1().any { it.id == full.id })
        rule.waitUntil(30_000) { rule.onAllNodes(hasText("امکان حذف", substring = true)).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun draggingAFolderWritesTheNewOrder() {
        db.addF1("یک"); db.addF1("دو")
        db.execute("update f1 set sort = 0 where f1 = 'یک'"); db.execute("update f1 set sort = 1 where f1 = 'دو'")
        val show = mutableStateOf(true)
        rule.setContent { MaterialTheme { Dialog_F1_Select(Modifier.fillMaxSize(), show, general, {}, false) } }
        rule.onNodeWithText("دو").performTouchInput {
            down(Offset(20f, centerY)); advanceEventTime(1_000)
            repeat(10) { moveBy(Offset(0f, -height / 4f)) }
            up()
        }
        rule.waitForIdle()
        assertEquals(listOf("دو", "یک"), db.getAllF1().map { it.title })
    }
}
