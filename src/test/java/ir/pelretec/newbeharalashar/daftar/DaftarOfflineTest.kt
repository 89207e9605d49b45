package ir.pelretec.newbeharalashar.daftar

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import ir.pelretec.newbeharalashar.MainActivity
import ir.pelretec.newbeharalashar.TestBackend
import ir.pelretec.newbeharalashar.grantPermissions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DaftarOfflineTest {
    init { grantPermissions(); TestBackend.signIn() }

    @get:org.junit.Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun addsTwoPoemsThenFiltersByFolderAndFindsOneByAWordOfItsText() {
        rule.openDaftar(online = false)
        rule.waitFor("لیست اشعار خالی است.")
        rule.addPoem("شعر غدیر", "امروز روز غدیر است", "غدیر", "غزل", addF1 = true, addF2 = true)
        rule.waitFor("شعر غدیر")
        rule.addPoem("شعر عاشورا", "کربلا کربلا", "محرم", "غزل", addF1 = true, addF2 = false)
        rule.waitFor("شعر عاشورا")

        rule.top("همه پوشه ها").performClick()
        rule.pick("محرم")
        rule.waitUntil(10_000) { rule.gone("شعر غدیر") && !rule.gone("شعر عاشورا") }

        rule.top("محرم").performClick()
        rule.pick("همه پوشه ها")
        rule.onNode(hasContentDescription("جستجو")).performClick()
        rule.onNode(hasSetTextAction()).performTextInput("امروز")
        rule.onNode(hasSetTextAction()).performImeAction()
        rule.waitUntil(10_000) { rule.gone("شعر عاشورا") && !rule.gone("شعر غدیر") }
    }

    @Test
    fun addingWithoutAFolderIsRefusedWithItsToast() {
        rule.openDaftar(online = false)
        rule.waitFor("شعر جدید", desc = true)
        rule.onNode(hasContentDescription("شعر جدید")).performClick()
        rule.top("عنوان شعر").performTextInput("بی پوشه")
        rule.top("ذخیره").performClick()
        rule.settle()
        assertEquals("پوشه شعر انتخاب نشده است.", ShadowToast.getTextOfLatestToast())
        assertEquals(0, rule.activity.general.dataBase.countSher())
    }

    @Test
    fun textPageShowsThePoemEditsItAndDeletesIt() {
        rule.seedPoem("شعر اول", "متن شعر اول", "پوشه یک", "غزل")
        assertEquals("D_1", rule.activity.general.dataBase.getSherById("1")!!.siteId)
        rule.openDaftar(online = false)
        rule.top("شعر اول").performClick()
        rule.waitFor("متن شعر اول")
        rule.onNodeWithText("پوشه یک").assertExists()

        rule.onNode(hasContentDescription("ویرایش")).performClick()
        rule.top("عنوان شعر").performTextClearance()
        rule.top("عنوان شعر").performTextInput("شعر ویرایش شده")
        rule.top("ذخیره").performClick()
        rule.waitUntil(10_000) { rule.gone("عنوان شعر") }
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.waitFor("شعر ویرایش شده")

        rule.top("شعر ویرایش شده").performClick()
        rule.waitFor("حذف", desc = true)
        rule.onNode(hasContentDescription("حذف")).performClick()
        rule.top("بله حذف شود.").performClick()
        rule.waitFor("لیست اشعار خالی است.")
        rule.settle()
        assertEquals(0, rule.activity.general.dataBase.countSher())
        assertTrue(rule.activity.general.dataBase.rawQueryToList("select * from ffSet").isEmpty())
    }
}
