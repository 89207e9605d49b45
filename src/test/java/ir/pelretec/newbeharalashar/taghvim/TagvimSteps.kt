package ir.pelretec.newbeharalashar.taghvim

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.rules.ActivityScenarioRule
import ir.huri.jcal.JalaliCalendar
import ir.pelretec.newbeharalashar.MainActivity
import java.util.Calendar

typealias MainRule = AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity>

// Steps the calendar tests share: seeding rows, reaching the page from a home card, filling forms.

fun MainRule.waitText(text: String, substring: Boolean = false) =
    waitUntil(30_000) { onAllNodes(hasText(text, substring), true).fetchSemanticsNodes().isNotEmpty() }

fun MainRule.waitGone(text: String) =
    waitUntil(30_000) { onAllNodes(hasText(text), true).fetchSemanticsNodes().isEmpty() }

// A semantic click: it also reaches buttons scrolled below the small Robolectric screen.
fun MainRule.tap(text: String, substring: Boolean = false): SemanticsNodeInteraction =
    onNode(hasText(text, substring) and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)

/** Online home → tab "دفترمن" → card "تقویم جلسات" (needs the home and daftar branches). */
fun MainRule.openCalendarFromOnlineHome() {
    waitText("دفترمن")
    tap("دفترمن")
    waitText("تقویم جلسات")
    onNode(hasText("تقویم جلسات") and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
    waitText("بانی ها")
}

/** Start page with the server down → "آفلاین" → offline home card "تقویم جلسات". */
fun MainRule.openCalendarFromOfflineHome() {
    waitText("آفلاین")
    tap("آفلاین")
    waitText("تقویم جلسات")
    onNode(hasText("تقویم جلسات") and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
    waitText("بانی ها")
}

fun MainRule.seedHost(name: String): Int {
    val db = activity.general.dataBase
    db.execute("insert into tbl_bani (name, tel, city) values ('$name', '0912', 'قم')")
    return db.rawQueryToList("select max(tbl_bani_id) as id from tbl_bani")[0]["id"]!!.toInt()
}

fun MainRule.seedJalase(baniId: Int, start: Long, end: Long, mozo: String) =
    activity.general.dataBase.execute(
        "insert into tbl_tagvim (bani_id, time_s, time_e, adress, mozo, tozih) values ($baniId, '$start', '$end', '', '$mozo', '')"
    )

fun MainRule.jalaseRows(where: String) = activity.general.dataBase.rawQueryToList("select * from tbl_tagvim where $where")

/** Today at hour:00 in epoch milliseconds. */
fun todayAt(hour: Int): Long = Calendar.getInstance().apply {
    set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
}.timeInMillis

/** Opens the start or end time dialog ("شروع" / "پایان"), picks hour:minute on the dial, confirms. */
fun MainRule.pickTime(which: String, hour: Int, minute: Int) {
    tap(which, substring = true)
    onNode(hasContentDescription("$hour hours")).performClick()
    onNode(hasContentDescription("Select minutes", substring = true)).performClick()
    onAllNodes(hasContentDescription("$minute minutes")).onFirst().performClick()
    tap("تایید")
}

/** The add form: host from the hosts list, day (Persian digits) of the shown month, times, subject. */
fun MainRule.addJalase(host: String, day: String, startHour: Int, endHour: Int, mozo: String) {
    onNodeWithText("جلسه جدید", useUnmergedTree = true).performClick()
    waitText("انتخاب بانی")
    tap("انتخاب بانی")
    waitText(host)
    tap(host)
    tap("تاریخ", substring = true)
    tap(day)
    tap("تایید")
    pickTime("شروع", startHour, 0)
    pickTime("پایان", endHour, 30)
    onNode(hasText("موضوع") and hasSetTextAction()).performTextInput(mozo)
    tap("ذخیره")
    waitText("بانی ها")
}

/** The day the date picker's grid shows as `day` of today's Jalali month, at hour:minute. */
fun jalaliDayAt(day: Int, hour: Int, minute: Int): Long {
    val today = JalaliCalendar()
    return JalaliCalendar(today.year, today.month, day).toGregorian().apply {
        set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, minute)
    }.timeInMillis
}
