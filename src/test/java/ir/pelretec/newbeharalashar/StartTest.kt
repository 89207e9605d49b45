package ir.pelretec.newbeharalashar

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    init { TestBackend.down() }

    @After
    fun serverUp() = TestBackend.up()

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun startPageOffersOnlineOrOfflineWhenTheServerIsDown() {
        rule.waitUntil(30_000) { rule.onAllNodes(hasText("آفلاین")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("آنلاین").assertExists()
    }

    @Test
    fun shippedDatabaseIsUpgradedOnFirstOpen() {
        val db = rule.activity.general.dataBase
        assertEquals("4", db.rawQueryToList("pragma user_version")[0]["user_version"])
        val matnColumns = db.rawQueryToList("pragma table_info(jalaseMatn)").map { it["name"] }
        assertTrue(matnColumns.containsAll(listOf("isShowMatn", "f1")))
        assertTrue(db.rawQueryToList("pragma table_info(tbl_doa_new)").any { it["name"] == "nSort" })
        assertEquals(0, db.countSher())
    }
}
