package ir.pelretec.newbeharalashar.daftar

import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import ir.pelretec.newbeharalashar.MainActivity
import ir.pelretec.newbeharalashar.TestBackend
import ir.pelretec.newbeharalashar.grantPermissions
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DaftarOnlineTest {
    private val phone = "09127654321"

    /** Likes poems in the bank as the poem page's online-daftar button does (addSherToDaftar). */
    private fun like(vararg ids: Int) = ids.forEach {
        TestBackend.post("st" to "addSherToDaftar", "sherID" to "$it", "userTel" to phone)
    }

    init { grantPermissions(); TestBackend.up(); TestBackend.signIn(phone) }

    @get:org.junit.Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun likedPoemsShowUnderTheirFolderAndTemplate() {
        like(101, 102, 103)
        rule.openDaftar(online = true)
        rule.waitFor("در مدح مولا علی (ع)")
        rule.top("امام حسین (ع)").performClick()
        rule.waitFor("مثنوی")
        rule.waitUntil(10_000) { rule.gone("در مدح مولا علی (ع)") }
        rule.onNodeWithText("ای حسین ای جان عالم").assertExists()
        rule.top("مثنوی").performClick()
        rule.waitUntil(10_000) { rule.gone("ای حسین ای جان عالم") }
        rule.onNodeWithText("کاروان کربلا").assertExists()
    }

    @Test
    fun theNextPageLoadsAtTheEndOfTheList() {
        like(101, 102, 103, 104, 105, 106, 107, 108)
        rule.openDaftar(online = true)
        rule.waitFor("صبر زینب (س)")
        rule.onNode(hasScrollToIndexAction() and hasAnyDescendant(hasText("صبر زینب (س)"))).performScrollToIndex(4)
        rule.waitFor("در مدح مولا علی (ع)")
    }

    @Test
    fun aPoemRemovedOnItsPageLeavesTheOnlineDaftar() {
        like(101, 102)
        rule.openDaftar(online = true)
        rule.top("ای حسین ای جان عالم").performClick()
        rule.waitFor("حذف شعر از دفترآنلاین", desc = true)
        rule.onNode(hasContentDescription("حذف شعر از دفترآنلاین")).performClick()
        rule.waitUntil(10_000) { rule.onAllNodes(hasContentDescription("حذف شعر از دفترآنلاین")).fetchSemanticsNodes().isEmpty() }
        rule.onNode(hasContentDescription("Back")).performClick()
        rule.waitFor("در مدح مولا علی (ع)")
        rule.waitUntil(10_000) { rule.gone("ای حسین ای جان عالم") }
    }
}
