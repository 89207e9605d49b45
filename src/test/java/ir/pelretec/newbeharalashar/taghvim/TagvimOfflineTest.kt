package ir.pelretec.newbeharalashar.taghvim

import ir.pelretec.newbeharalashar.MainActivity
import ir.pelretec.newbeharalashar.TestBackend
import ir.pelretec.newbeharalashar.grantPermissions
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The calendar reached from the offline home's card, the server being down (needs the home and daftar branches). */
@RunWith(RobolectricTestRunner::class)
class TagvimOfflineTest {
    init { grantPermissions(); TestBackend.down() }

    @After fun serverUp() = TestBackend.up()

    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test fun offlineHomeOpensTheGatherings() {
        rule.seedJalase(rule.seedHost("احمد"), todayAt(10), todayAt(11), "روضه")
        rule.openCalendarFromOfflineHome()
        rule.waitText("روضه")
        rule.onNodeWithText("احمد  0912").assertExists()
    }
}
