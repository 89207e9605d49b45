/*
 * Checks the start page when the config load fails and what follows once the server is back, then
 * checks the bundled database after its first upgrade. Every test starts with the server down:
 * init stops it before the rule launches MainActivity, and @After starts it again so that later
 * classes find TestBackend running.
 */
package ir.pelretec.newbeharalashar

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import ir.pelretec.newbeharalashar.start.APP_VERSION
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    init { grantPermissions(); TestBackend.down() }

    @After
    fun serverUp() = TestBackend.up()

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun startPageOffersOnlineOrOfflineWhenTheServerIsDown() {
        rule.waitUntil(30_000) { rule.onAllNodes(hasText("آفلاین")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("آنلاین").assertExists()
    }

    private fun waitFor(text: String) =
        rule.waitUntil(30_000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun onlineAfterAFailedConfigLoadAsksForItAgain() {
        waitFor("آفلاین")
        // The server comes back before the click, since the online choice asks for the config
        // again.
        TestBackend.up()
        rule.onNodeWithText("آنلاین").performClick()
        // a new user goes on to the login page
        waitFor("فقط شماره همراه")
    }

    @Test
    fun updateOfferTakesASignedInUserHome() {
        waitFor("آفلاین")
        TestBackend.up()
        // Offering a version one above APP_VERSION makes the app show the update offer.
        TestBackend.server.setConfig("newApp_newVer", APP_VERSION + 1)
        TestBackend.signIn()
        rule.onNodeWithText("آنلاین").performClick()
        waitFor("بروزرسانی")
        rule.onNodeWithText("بروزرسانی").performClick()
        // the home's bank tab
        waitFor("خوش آمدید")
    }

    @Test
    fun shippedDatabaseIsUpgradedOnFirstOpen() {
        val db = rule.activity.general.dataBase
        // rawQueryToList returns text, so the version is compared as the string "4".
        assertEquals("4", db.rawQueryToList("pragma user_version")[0]["user_version"])
        val matnColumns = db.rawQueryToList("pragma table_info(jalaseMatn)").map { it["name"] }
        assertTrue(matnColumns.containsAll(listOf("isShowMatn", "f1")))
        assertTrue(db.rawQueryToList("pragma table_info(tbl_doa_new)").any { it["name"] == "nSort" })
        // countSher must be 0 on a fresh install.
        assertEquals(0, db.countSher())
    }
}
