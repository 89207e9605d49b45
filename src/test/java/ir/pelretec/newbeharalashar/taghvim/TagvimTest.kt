package ir.pelretec.newbeharalashar.taghvim

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import ir.huri.jcal.JalaliCalendar
import ir.pelretec.newbeharalashar.MainActivity
import ir.pelretec.newbeharalashar.TestBackend
import ir.pelretec.newbeharalashar.grantPermissions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The calendar reached from the online home's "دفترمن" tab (needs the home and daftar branches). */
@RunWith(RobolectricTestRunner::class)
class TagvimTest {
    init { grantPermissions(); TestBackend.signIn() }

    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test fun addTwoHostsThenEditOne() {
        rule.openCalendarFromOnlineHome()
        rule.tap("بانی ها")
        for (name in listOf("احمد", "بهرام")) {
            rule.tap("بانی جدید")
            rule.onNode(hasText("نام بانی") and hasSetTextAction()).performTextInput(name)
            rule.onNode(hasText("تلفن") and hasSetTextAction()).performTextInput("0912")
            rule.tap("ذخیره")
            rule.waitText(name)
        }
        // احمد sorts first, so its edit icon is the first
        rule.onAllNodesWithContentDescription("ویرایش بانی")[0].performClick()
        rule.waitUntil(30_000) { rule.onAllNodes(hasText("احمد") and hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(hasText("احمد") and hasSetTextAction()).performTextReplacement("حسین")
        rule.tap("ذخیره")
        rule.waitText("حسین")
        rule.onNodeWithText("احمد").assertDoesNotExist()
        assertEquals("0912", rule.activity.general.dataBase.rawQueryToList("select * from tbl_bani where name = 'حسین'")[0]["tel"])
    }

    @Test fun hostNameIsRequired() {
        rule.openCalendarFromOnlineHome()
        rule.tap("بانی ها")
        rule.tap("بانی جدید")
        rule.tap("ذخیره")
        assertEquals("نام بانی را وارد کنید.", ShadowToast.getTextOfLatestToast())
        assertEquals(0, rule.activity.general.dataBase.rawQueryToList("select * from tbl_bani").size)
    }

    @Test fun addAGatheringForEachHostListedInTimeOrder() {
        rule.seedHost("احمد")
        rule.seedHost("بهرام")
        rule.openCalendarFromOnlineHome()
        rule.addJalase("احمد", "۱۰", 18, 19, "روضه شب")
        assertEquals("جلسه با موفقیت ثبت شد.", ShadowToast.getTextOfLatestToast())
        rule.addJalase("بهرام", "۱۰", 9, 10, "روضه صبح")
        rule.waitText("روضه صبح")
        val morning = rule.onNodeWithText("روضه صبح").fetchSemanticsNode().boundsInRoot.top
        val evening = rule.onNodeWithText("روضه شب").fetchSemanticsNode().boundsInRoot.top
        assertTrue(morning < evening)
        rule.onNodeWithText("بهرام  0912").assertExists()
        val row = rule.jalaseRows("mozo = 'روضه صبح'")[0]
        assertEquals(jalaliDayAt(10, 9, 0), row["time_s"]!!.toLong())
        assertEquals(jalaliDayAt(10, 10, 30), row["time_e"]!!.toLong())
    }

    @Test fun aGatheringNeedsAHost() {
        rule.openCalendarFromOnlineHome()
        rule.onNodeWithText("جلسه جدید", useUnmergedTree = true).performClick()
        rule.waitText("ذخیره")
        rule.tap("ذخیره")
        assertEquals("بانی را انتخاب کنید.", ShadowToast.getTextOfLatestToast())
        assertEquals(0, rule.jalaseRows("1").size)
    }

    @Test fun editAGathering() {
        rule.seedJalase(rule.seedHost("احمد"), todayAt(10), todayAt(11), "روضه")
        rule.openCalendarFromOnlineHome()
        rule.waitText("روضه")
        rule.onNode(hasContentDescription("ویرایش جلسه")).performClick()
        rule.waitText("ویرایش جلسه")
        rule.waitUntil(30_000) { rule.onAllNodes(hasText("روضه") and hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(hasText("روضه") and hasSetTextAction()).performTextReplacement("سخنرانی")
        rule.pickTime("پایان", 12, 0)
        rule.tap("ذخیره")
        rule.waitText("سخنرانی")
        assertEquals("جلسه با موفقیت ویرایش شد.", ShadowToast.getTextOfLatestToast())
        assertEquals(todayAt(12).toString(), rule.jalaseRows("mozo = 'سخنرانی'")[0]["time_e"])
    }

    @Test fun changingOnlyTheDateKeepsTheTimes() {
        rule.seedJalase(rule.seedHost("احمد"), todayAt(20), todayAt(22), "روضه")
        // a day other than today, in the month the picker opens on
        val (day, label) = if (JalaliCalendar().day == 10) 11 to "۱۱" else 10 to "۱۰"
        rule.openCalendarFromOnlineHome()
        rule.waitText("روضه")
        rule.onNode(hasContentDescription("ویرایش جلسه")).performClick()
        rule.waitText("پایان: 22:00", substring = true)
        rule.tap("تاریخ", substring = true)
        rule.tap(label)
        rule.tap("تایید")
        rule.tap("ذخیره")
        val row = rule.jalaseRows("mozo = 'روضه'")[0]
        assertEquals(jalaliDayAt(day, 20, 0), row["time_s"]!!.toLong())
        assertEquals(jalaliDayAt(day, 22, 0), row["time_e"]!!.toLong())
    }

    @Test fun anEndBeforeTheStartIsRefused() {
        rule.seedJalase(rule.seedHost("احمد"), todayAt(10), todayAt(11), "روضه")
        rule.openCalendarFromOnlineHome()
        rule.waitText("روضه")
        rule.onNode(hasContentDescription("ویرایش جلسه")).performClick()
        rule.waitText("پایان: 11:00", substring = true)
        rule.tap("پایان", substring = true)
        rule.onNode(hasContentDescription("9 hours")).performClick()
        rule.tap("تایید")
        assertEquals("ساعت پایان مراسم نمیتواند قبل از ساعت شروع باشد!", ShadowToast.getTextOfLatestToast())
        rule.tap("انصراف")
        rule.waitText("پایان: 11:00", substring = true)
    }

    @Test fun deleteAGathering() {
        val bani = rule.seedHost("احمد")
        rule.seedJalase(bani, todayAt(10), todayAt(11), "روضه صبح")
        rule.seedJalase(bani, todayAt(18), todayAt(19), "روضه شب")
        rule.openCalendarFromOnlineHome()
        rule.waitText("روضه صبح")
        rule.onAllNodesWithContentDescription("حذف جلسه")[0].performClick()
        rule.tap("بله، حذف شود")
        rule.waitGone("روضه صبح")
        rule.onNodeWithText("روضه شب").assertExists()
        assertEquals(1, rule.jalaseRows("1").size)
    }

    @Test fun deleteAHostWithItsGatherings() {
        val ahmad = rule.seedHost("احمد")
        val bahram = rule.seedHost("بهرام")
        rule.seedJalase(ahmad, todayAt(10), todayAt(11), "روضه احمد")
        rule.seedJalase(bahram, todayAt(18), todayAt(19), "روضه بهرام")
        rule.openCalendarFromOnlineHome()
        rule.waitText("روضه احمد")
        rule.tap("بانی ها")
        rule.onNode(hasText("جستجو") and hasSetTextAction()).performTextInput("احمد")
        rule.waitGone("بهرام")
        rule.onNode(hasContentDescription("حذف بانی")).performClick()
        rule.tap("بله، حذف شود")
        assertEquals("بانی حذف شد.", ShadowToast.getTextOfLatestToast())
        rule.tap("بستن")
        rule.waitGone("روضه احمد")
        rule.onNodeWithText("روضه بهرام").assertExists()
        assertEquals(0, rule.jalaseRows("bani_id = $ahmad").size)
    }
}
