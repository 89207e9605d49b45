/*
 * Tests a stored prayer's text page: the Arabic text with its translation, the translation toggle
 * being saved to preferences, and the font-size slider. openPrayer stores prayer 1 at version 1,
 * opens it from the online list and waits for the translation button, which marks the page as
 * loaded.
 */
package ir.pelretec.newbeharalashar.doa

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.filter
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onSiblings
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import ir.pelretec.newbeharalashar.MainActivity
import ir.pelretec.newbeharalashar.TestBackend
import ir.pelretec.newbeharalashar.grantPermissions
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The prayer's text page: heading, Arabic text, translation toggle, font settings. */
@RunWith(RobolectricTestRunner::class)
class DoaMatnTest {
    init { grantPermissions(); TestBackend.signIn() }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val arabic = "وَلِيّاً وَحَافِظاً"
    private val farsi = "سرپرست و نگهبان"

    private fun openPrayer() {
        rule.storePrayer(1, ver = 1)
        rule.openOnlineDoaList()
        rule.waitForText("دعای سلامتی امام زمان (عج)")
        rule.onNodeWithText("دعای سلامتی امام زمان (عج)").performClick()
        rule.waitForText("ترجمه")
    }

    @Test
    fun showsThePrayerAndTheTranslationToggleIsSaved() {
        openPrayer()
        rule.onNodeWithText(arabic, substring = true).assertExists()
        rule.onNodeWithText(farsi, substring = true).assertExists()
        rule.onNodeWithText("ترجمه").performClick()
        rule.waitUntil(30_000) { rule.onAllNodes(hasText(farsi, substring = true)).fetchSemanticsNodes().isEmpty() }
        rule.onNodeWithText(arabic, substring = true).assertExists()
        // The toggle's value is stored under SHOW_DOA_TARJOME. The default of true makes a missing
        // key fail the test as well.
        assertFalse(rule.activity.general.settingProf.prefs.getBoolean("SHOW_DOA_TARJOME", true))
    }

    @Test
    fun fontSettingsResizeTheArabicText() {
        openPrayer()
        // the top bar's buttons: ترجمه, فیش ها, the font settings icon, back
        rule.onNodeWithText("فیش ها").onSiblings().filter(hasClickAction())[1].performClick()
        rule.waitForText("سایز قلم")
        // The slider's SetProgress action is called with 30, and the Arabic text must then be
        // drawn at font size 30.
        rule.onNode(hasSlider()).performSemanticsAction(SemanticsActions.SetProgress) { it(30f) }
        rule.waitUntil(30_000) { rule.fontSizeOf(arabic) == 30f }
    }

    @Test
    fun translationIsReadableAtTheStartingSize() {
        openPrayer()
        // Nothing changes the font before this read, so the check applies to the starting
        // settings.
        assertTrue(rule.fontSizeOf(farsi) >= 12f)
    }
}
