/*
 * Checks the online daftar against the test backend. Poems liked on the server show in the daftar,
 * can be filtered by folder and template, load page by page as the list scrolls, and drop out
 * after being removed on the poem page. The init block brings the backend up and signs in with the
 * same phone that like() posts under, so the likes belong to this user. Each test likes its poems
 * before opening the daftar through the UI.
 */
package ir.pelretec.newbeharalashar.daftar

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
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
        rule.waitFor("امیرالمؤمنین علی (ع) غزل")
        // Tapping a folder chip narrows the list to that folder's poems and brings up its template
        // chips, such as "مثنوی".
        rule.top("امام حسین (ع)").performClick()
        rule.waitFor("مثنوی")
        rule.waitUntil(30_000) { rule.gone("امیرالمؤمنین علی (ع) غزل") && !rule.gone("امام حسین (ع) نوحه") }
        rule.top("مثنوی").performClick()
        rule.waitUntil(30_000) { rule.gone("امام حسین (ع) نوحه") && !rule.gone("امام حسین (ع) مثنوی") }
    }

    @Test
    fun theNextPageLoadsAtTheEndOfTheList() {
        like(101, 102, 103, 104, 105, 106, 107, 108)
        rule.openDaftar(online = true)
        rule.waitFor("حضرت زینب کبری (س) مثنوی")
        val list = hasScrollToIndexAction() and hasAnyDescendant(hasText("حضرت زینب کبری (س) مثنوی"))
        // Index 4 is the fifth row, the end of the first page, and scrolling there triggers the
        // next load.
        rule.onNode(list).performScrollToIndex(4)
        // the three older poems are appended after the first five
        rule.waitUntil(30_000) { rule.onAllNodes(SemanticsMatcher("8 rows") {
            // CollectionInfo's rowCount reports how many rows the list holds, so a count of 8
            // means all eight liked poems are present.
            it.config.getOrNull(SemanticsProperties.CollectionInfo)?.rowCount == 8 }).fetchSemanticsNodes().isNotEmpty() }
        // Index 7 is the last of the eight rows, reached on the list node found again after the
        // append.
        rule.onNode(hasScrollToIndexAction() and hasAnyDescendant(hasText("حضرت فاطمه زهرا (س) غزل"))).performScrollToIndex(7)
        rule.waitFor("امیرالمؤمنین علی (ع) غزل")
    }

    @Test
    fun aPoemRemovedOnItsPageLeavesTheOnlineDaftar() {
        like(101, 102)
        rule.openDaftar(online = true)
        rule.top("امام حسین (ع) نوحه").performClick()
        rule.waitFor("حذف شعر از دفترآنلاین", desc = true)
        rule.onNode(hasContentDescription("حذف شعر از دفترآنلاین")).performClick()
        // Waiting for the remove button to vanish before pressing back makes sure the removal has
        // finished before the list is shown again.
        rule.waitUntil(30_000) { rule.onAllNodes(hasContentDescription("حذف شعر از دفترآنلاین")).fetchSemanticsNodes().isEmpty() }
        rule.onNode(hasContentDescription("Back")).performClick()
        rule.waitUntil(30_000) { rule.gone("امام حسین (ع) نوحه") && !rule.gone("امیرالمؤمنین علی (ع) غزل") }
    }
}
