/*
 * Covers the offline daftar end to end against the local database. It tests adding poems by hand,
 * the folder and text filters, closing cursors, refusing a poem with no folder, editing and
 * deleting from the text page, the name given to a voice recording, adding and deleting folders,
 * and copying a poem into a fish. Poems either go through the UI with addPoem or are written
 * straight to the database with seedPoem before the list opens. Every assertion that reads the
 * database goes through rule.activity.general.dataBase, usually after settle.
 */
package ir.pelretec.newbeharalashar.daftar

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onLast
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
import ir.pelretec.newbeharalashar.myclass.AppData
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowCloseGuard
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
        // The first poem creates both its folder and its template through the pickers. The second
        // poem creates only its new folder and reuses the template made above, so addF2 is false.
        rule.addPoem("شعر غدیر", "امروز روز غدیر است", "غدیر", "غزل", addF1 = true, addF2 = true)
        rule.waitFor("شعر غدیر")
        rule.addPoem("شعر عاشورا", "کربلا کربلا", "محرم", "غزل", addF1 = true, addF2 = false)
        rule.waitFor("شعر عاشورا")

        // The folder filter button shows the current choice as its label, so it is found here as
        // "همه پوشه ها" and after the pick as "محرم".
        rule.top("همه پوشه ها").performClick()
        rule.pick("محرم")
        rule.waitUntil(30_000) { rule.gone("شعر غدیر") && !rule.gone("شعر عاشورا") }

        rule.top("محرم").performClick()
        rule.pick("همه پوشه ها")
        // Searching for "امروز", a word from one poem's text, must keep only that poem.
        rule.onNode(hasContentDescription("جستجو")).performClick()
        rule.onNode(hasSetTextAction()).performTextInput("امروز")
        rule.onNode(hasSetTextAction()).performImeAction()
        rule.waitUntil(30_000) { rule.gone("شعر عاشورا") && !rule.gone("شعر غدیر") }
    }

    @Test
    fun theListAndThePoemPageLeaveNoQueryOpen() {
        rule.seedPoem("شعر اول", "متن شعر اول", "پوشه یک", "غزل")
        rule.openDaftar(online = false)
        rule.top("شعر اول").performClick()
        rule.waitFor("متن شعر اول")
        // every cursor the app opened on the way is closed, none left to the garbage collector
        assertEquals(0, ShadowCloseGuard.getErrors().count { "AbstractCursor.close" in it.message.orEmpty() })
    }

    @Test
    fun addingWithoutAFolderIsRefusedWithItsToast() {
        rule.openDaftar(online = false)
        rule.waitFor("شعر جدید", desc = true)
        rule.onNode(hasContentDescription("شعر جدید")).performClick()
        rule.top("عنوان شعر").performTextInput("بی پوشه")
        rule.top("ذخیره").performClick()
        // After the refused save, settle gives any pending write time to run, so a count of zero
        // shows nothing was stored.
        rule.settle()
        assertEquals("پوشه شعر انتخاب نشده است.", ShadowToast.getTextOfLatestToast())
        assertEquals(0, rule.activity.general.dataBase.countSher())
    }

    @Test
    fun textPageShowsThePoemEditsItAndDeletesIt() {
        rule.seedPoem("شعر اول", "متن شعر اول", "پوشه یک", "غزل")
        // The first seeded poem gets id 1 and siteId D_1. The recording test below uses the same
        // D_1 as a file name.
        assertEquals("D_1", rule.activity.general.dataBase.getSherById("1")!!.siteId)
        rule.openDaftar(online = false)
        rule.top("شعر اول").performClick()
        rule.waitFor("متن شعر اول")
        rule.onNodeWithText("پوشه یک").assertExists()

        rule.onNode(hasContentDescription("ویرایش")).performClick()
        rule.top("عنوان شعر").performTextClearance()
        rule.top("عنوان شعر").performTextInput("شعر ویرایش شده")
        rule.top("ذخیره").performClick()
        // The edit page is done once its title field has gone. The back press then returns to the
        // list, which must show the new title.
        rule.waitUntil(30_000) { rule.gone("عنوان شعر") }
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.waitFor("شعر ویرایش شده")

        rule.top("شعر ویرایش شده").performClick()
        rule.waitFor("حذف", desc = true)
        rule.onNode(hasContentDescription("حذف")).performClick()
        rule.top("بله حذف شود.").performClick()
        rule.waitFor("لیست اشعار خالی است.")
        rule.settle()
        assertEquals(0, rule.activity.general.dataBase.countSher())
        // Deleting the only poem must also leave the ffSet table empty, not just the poem table.
        assertTrue(rule.activity.general.dataBase.rawQueryToList("select * from ffSet").isEmpty())
    }

    @Test
    fun theTextPageRecordsUnderTheNameItsRowLooksFor() {
        rule.seedPoem("شعر اول", "متن شعر اول", "پوشه یک", "غزل")
        // Robolectric's MediaRecorder writes no bytes: the recording stands where the row looks for it
        val recording = File(AppData.externalDocumentsDir + AppData.sabkDir + "/D_1").apply { parentFile!!.mkdirs(); writeText("m4a") }
        rule.openDaftar(online = false)
        rule.top("شعر اول").performClick()
        // the text page's recorder finds it under the same name, and its delete removes it
        rule.waitFor("حذف فایل سبک", desc = true)
        rule.onNode(hasContentDescription("حذف فایل سبک")).performClick()
        // The delete button removed the very file written above, which ties the recorder's file
        // name to the poem's siteId.
        assertFalse(recording.exists())
    }

    @Test
    fun aFolderIsAddedAndDeletedFromThePickerButNotWhileAPoemIsInIt() {
        rule.seedPoem("شعر اول", "متن شعر اول", "پوشه یک", "غزل")
        rule.openDaftar(online = false)
        rule.waitFor("شعر اول")
        rule.top("همه پوشه ها").performClick()
        rule.top("+").performClick()
        rule.top("نام پوشه").performTextInput("پوشه دو")
        rule.top("ثبت").performClick()
        rule.waitFor("پوشه دو")
        // rows in stored order (both sort -1): "پوشه یک", then "پوشه دو"; each ends in its delete button
        val rowButtons = hasClickAction() and hasContentDescription("")
        // onLast picks "پوشه دو", which holds no poem, so confirming with "بله" deletes it.
        rule.onAllNodes(rowButtons).onLast().performClick()
        rule.top("بله").performClick()
        rule.waitUntil(30_000) { rule.gone("پوشه دو") }
        // The last row is now "پوشه یک", which holds the seeded poem. The delete is refused with a
        // message and the folder stays.
        rule.onAllNodes(rowButtons).onLast().performClick()
        rule.waitUntil(30_000) { rule.onAllNodes(hasText("امکان حذف این پوشه نیست", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("پوشه یک").assertExists()
    }

    /** Needs the fish branch (its Dialog_AddSherToFish): the poem is copied into the picked fish. */
    @Test
    fun aPoemIsSavedToAFish() {
        // The fish tables are filled directly with one category, one fish and the link between
        // them, so the picker offers "فیش محرم".
        rule.activity.general.dataBase.run {
            execute("insert into jalaseCat (id, cat) values (1, 'عمومی')")
            execute("insert into jalaseFeh (id, feh) values (1, 'فیش محرم')")
            execute("insert into jalaseCatSet (catID, fishID) values (1, 1)")
        }
        rule.seedPoem("شعر اول", "متن شعر اول", "پوشه یک", "غزل")
        rule.openDaftar(online = false)
        rule.top("شعر اول").performClick()
        rule.waitFor("ذخیره در فیش", desc = true)
        rule.onNode(hasContentDescription("ذخیره در فیش")).performClick()
        rule.top("فیش محرم").performClick()
        rule.waitUntil(30_000) { ShadowToast.getTextOfLatestToast() == "شعر در فیش انتخابی ذخیره شد." }
        rule.settle()
        // single() fails unless getMatnList(1) holds exactly one entry, and that entry's feh must
        // be the poem's title.
        assertEquals("شعر اول", rule.activity.general.dataBase.getMatnList(1).single().feh)
    }
}
