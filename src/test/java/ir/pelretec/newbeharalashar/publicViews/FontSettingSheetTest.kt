package ir.pelretec.newbeharalashar.publicViews

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FontSettingSheetTest {
    @get:Rule val rule = createComposeRule()

    @Test
    fun alignWeightAndSizeAreSavedPerModeAndApplied() {
        val general = pvGeneral()
        val show = mutableStateOf(true)
        val size = mutableStateOf(0f)
        val align = mutableStateOf(TextAlign.Start)
        val style = mutableStateOf(TextStyle())
        rule.setContent { MaterialTheme { FontSettingSheet(general, show, FontSettingMode.Doa, size, align, style) } }
        rule.waitForIdle()
        assertEquals(16f, size.value)
        rule.onNodeWithContentDescription("وسط چین").performClick()
        rule.onNodeWithText("ضخیم").performClick()
        rule.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress)).performSemanticsAction(SemanticsActions.SetProgress) { it(30f) }
        rule.waitForIdle()
        val prefs = general.settingProf.prefs
        assertEquals(2, prefs.getInt("ALIGN_DOA", 1))
        assertEquals(3, prefs.getInt("W_DOA", 1))
        assertEquals(30f, prefs.getFloat("FONT_SIZE_DOA", 16f))
        assertEquals(1, prefs.getInt("ALIGN_SHER", 1))
        assertEquals(TextAlign.Center, align.value)
        assertEquals(30f, size.value)
    }
}
