/*
 * Signs in a paid user and sets NewSher_IsNew before the app starts, then checks the new-poems
 * list. It expects one page load, the flag cleared once a poem is opened, and a play control only
 * for a poem that has a style file.
 */
package ir.pelretec.newbeharalashar.bankashar

import android.content.Context
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.core.app.ApplicationProvider
import ir.pelretec.newbeharalashar.MainActivity
import ir.pelretec.newbeharalashar.TestBackend
import ir.pelretec.newbeharalashar.grantPermissions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job: the new poems list (needs the home branch for the home's new poems button). */
@RunWith(RobolectricTestRunner::class)
class NewPoemsTest {
    private val payam = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("payam", Context.MODE_PRIVATE)

    init {
        grantPermissions(); signInPaid()
        payam.edit().putBoolean("NewSher_IsNew", true).commit()
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Read at construction, before the rule launches MainActivity, so the later difference counts
     * only this test's loads.
     */
    private val pageLoadsBefore = TestBackend.server.hits("loadFeh_new")

    @Test
    fun newPoemsListClearsTheFlagAndOpensTheTextWithItsStyleAudio() {
        rule.clickText("اشعار تازه")
        rule.waitForText("حضرت ابوالفضل العباس (ع) نوحه")
        // The pause lets any further load arrive, so the count of exactly one is not checked too
        // early.
        Thread.sleep(1_000)
        rule.waitForIdle()
        assertEquals(1, TestBackend.server.hits("loadFeh_new") - pageLoadsBefore)
        // the five newest poems; 104 has a style file
        rule.clickText("حضرت ابوالفضل العباس (ع) نوحه")
        // The default of true means a missing key also fails.
        assertFalse(payam.getBoolean("NewSher_IsNew", true))
        rule.waitForText("ای علمدار وفا", substring = true)
        // The player appears after the text, so it gets its own wait.
        rule.waitUntil(30_000) { rule.onAllNodes(hasContentDescription("play")).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun poemWithoutStyleFileHasNoPlayer() {
        rule.clickText("اشعار تازه")
        rule.clickText("حضرت زینب کبری (س) مثنوی")
        rule.waitForText("زینب ای آیینه", substring = true)
        rule.onNode(hasContentDescription("play")).assertDoesNotExist()
    }
}
