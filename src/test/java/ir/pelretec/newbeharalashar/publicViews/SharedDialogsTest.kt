package ir.pelretec.newbeharalashar.publicViews

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import ir.pelretec.newbeharalashar.publicViews.popupMenu.MyPopepMenu_Object
import ir.pelretec.newbeharalashar.publicViews.popupMenu.MyPopupMenu
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class SharedDialogsTest {
    @get:Rule val rule = createComposeRule()
    private val log = ArrayList<String>()

    @Test
    fun confirmDialogRunsOkAndDismiss() {
        rule.setContent { MaterialTheme { MyDialog("حذف فیش", "حذف شود؟", confirmText = "بله", onDismiss = { log += "dismiss" }, onOkClick = { log += "ok" }) } }
        rule.onNodeWithText("بله").performClick()
        rule.onNodeWithText("بستن").performClick()
        assertEquals(listOf("ok", "dismiss"), log)
    }

    @Test
    fun popupMenuRunsTheItemAndCloses() {
        val show = mutableStateOf(true)
        rule.setContent {
            MaterialTheme { Box { MyPopupMenu(arrayOf(MyPopepMenu_Object("ویرایش", ColorPainter(Color.Red)) { log += "edit" }), show) } }
        }
        rule.onNodeWithText("ویرایش").performClick()
        assertEquals(listOf("edit"), log)
        assertFalse(show.value)
    }

    @Test
    fun searchBarReportsTypingSearchAndClear() {
        rule.setContent {
            MaterialTheme { SearchBar(Modifier, onSearch = { log += "search:$it" }, onValueChange = { log += "type:$it" }, onClose = { log += "close" }) }
        }
        rule.onNode(hasSetTextAction()).performTextInput("علی")
        rule.onNode(hasSetTextAction()).performImeAction()
        assertEquals(listOf("type:علی", "search:علی"), log)
    }

    @Test
    fun noSubscriptionCardCallsBackWithoutThrowing() {
        rule.setContent { MaterialTheme { MembershipCard(Modifier, { log += "eshterak" }, true) { log += "back" } } }
        rule.onNodeWithText("اشتراک").performClick()
        rule.onNodeWithText("بازگشت").performClick()
        assertEquals(listOf("eshterak", "back"), log)
    }

    @Test
    fun noSubscriptionDialogContentComposes() {
        rule.setContent { MaterialTheme { DialogNoEshterakContent()(currentComposer, 0) } }
        rule.onNodeWithText("اشتراک").assertExists()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun innerShadowCardShowsItsContentInside() {
        rule.setContent { MaterialTheme { InnerShadowCard(Modifier.size(200.dp).testTag("card")) { Box(Modifier.fillMaxSize().background(Color.Red)) } } }
        val image = rule.onNodeWithTag("card").captureToImage().asAndroidBitmap()
        assertEquals(android.graphics.Color.RED, image.getPixel(image.width / 2, image.height / 2))
    }
}
