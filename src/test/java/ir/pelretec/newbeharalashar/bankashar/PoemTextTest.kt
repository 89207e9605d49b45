/*
 * Drives the poem bank's text page as a signed-in paid user, opening a category's first poem and
 * then checking either the next and previous arrows or the online daftar button. The init block
 * grants permissions and signs in before the compose rule launches the activity, so the app starts
 * already signed in. The online test reads the outcome back from the test backend and then posts
 * the same toggle again. That second post puts the server's state back for later tests.
 */
package ir.pelretec.newbeharalashar.bankashar

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import ir.pelretec.newbeharalashar.MainActivity
import ir.pelretec.newbeharalashar.TestBackend
import ir.pelretec.newbeharalashar.grantPermissions
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Job: the poem text (needs the home branch for the home's poem bank button). */
@RunWith(RobolectricTestRunner::class)
class PoemTextTest {
    init { grantPermissions(); signInPaid() }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Both tests share this path: open the category, tap the first row with the poem title, then
     * wait for the poem's opening line. The title can match more than one node, so onFirst picks
     * the top one.
     */
    private fun openFirstPoem() {
        rule.openCategory("اشعار عمومی")
        rule.waitForText("اشعار عمومی غزل")
        rule.onAllNodes(hasText("اشعار عمومی غزل")).onFirst().performClick()
        rule.waitForText("ای دل عاشق به راه دوست باش", substring = true)
    }

    @Test
    fun rowOpensTheTextAndTheArrowsMoveWithinTheList() {
        openFirstPoem()
        rule.onNodeWithText("اشعار عمومی").assertExists()
        rule.clickUnlabelled("next")
        rule.waitForText("در شب تار امید روشن است", substring = true)
        rule.clickUnlabelled("previous")
        rule.waitForText("ای دل عاشق به راه دوست باش", substring = true)
    }

    @Test
    fun onlineDaftarButtonTogglesThePoemOnTheServer() {
        openFirstPoem()
        rule.clickUnlabelled("save menu")
        rule.clickText("در دفتر من (حالت آنلاین)")
        // Calling waitForIdle inside the condition lets pending UI work post its toast before
        // ShadowToast is read again.
        rule.waitUntil(30_000) { rule.waitForIdle(); ShadowToast.getTextOfLatestToast() == "شعر در دفترآنلاین ذخیره شد." }
        val liked = TestBackend.post("st" to "loadMatn", "sherID" to "96", "userTel" to PHONE)
        assertTrue(liked, liked.contains("\"isLiked\":true"))
        // Posting addSherToDaftar again for the same poem undoes the like made through the UI, so
        // poem 96 does not stay liked on the shared server.
        TestBackend.post("st" to "addSherToDaftar", "sherID" to "96", "userTel" to PHONE)
    }
}
