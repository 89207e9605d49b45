/*
 * Tests the help page opened from the online home. A text entry must open its text and come back
 * to the list on back. A video entry must play the backend's help video in a media3 PlayerView.
 * Closing must remove that view and show the list again. The player view lives in the classic view
 * hierarchy, so it is found by walking the decor view rather than through Compose semantics.
 */
package ir.pelretec.newbeharalashar.help

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.media3.ui.PlayerView
import ir.pelretec.newbeharalashar.MainActivity
import ir.pelretec.newbeharalashar.TestBackend
import ir.pelretec.newbeharalashar.grantPermissions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

private fun ComposeTestRule.waitForText(text: String) =
    waitUntil(30_000) { onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

/**
 * Depth-first search that returns the first PlayerView found under this view, or null if none.
 */
private fun View.playerView(): PlayerView? = when (this) {
    is PlayerView -> this
    is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).playerView() }
    else -> null
}

/**
 * Help, opened from the online home's "راهنما" button (needs the home branch and the bank graph,
 * where the help route sits).
 */
@RunWith(RobolectricTestRunner::class)
class HelpTest {
    init { grantPermissions(); TestBackend.signIn("09121230020") }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * runOnIdle runs the back press on the UI thread once Compose is idle.
     */
    private fun back() = rule.runOnIdle { rule.activity.onBackPressedDispatcher.onBackPressed() }

    private fun openHelp() {
        rule.waitForText("راهنما")
        rule.onNodeWithText("راهنما").performClick()
        rule.waitForText("آموزش دفتر آنلاین")
    }

    /**
     * Looked up again on each call, so a null result shows the view has been removed.
     */
    private fun playerView() = rule.runOnIdle { rule.activity.window.decorView.playerView() }

    @Test
    fun textEntryOpensItsText() {
        openHelp()
        rule.onNodeWithText("نحوه‌ی ورود به برنامه").performClick()
        rule.waitForText("شماره‌ی همراه خود را وارد کنید. کد پنج‌رقمی پیامک‌شده را در صفحه‌ی بعد بنویسید تا وارد شوید.")
        back()
        // Waits on a fragment of the text, so any node still holding it keeps the wait going.
        rule.waitUntil(30_000) { rule.onAllNodes(hasText("کد پنج‌رقمی", substring = true)).fetchSemanticsNodes().isEmpty() }
        rule.onNodeWithText("آموزش دفتر آنلاین").assertExists()
    }

    @Test
    fun videoEntryPlaysTheServersVideoAndIsReleasedOnClose() {
        openHelp()
        rule.onNodeWithText("آموزش دفتر آنلاین").performClick()
        // The player is attached some time after the entry is tapped, so the test polls until it
        // exists.
        rule.waitUntil(30_000) { playerView()?.player != null }
        val player = playerView()!!.player!!
        rule.runOnIdle {
            // The media item must stream the help file from the test backend, with playWhenReady
            // set so it starts on its own.
            assertEquals(TestBackend.server.baseUrl() + "files/help_daftar.mp4",
                player.currentMediaItem!!.localConfiguration!!.uri.toString())
            assertTrue(player.playWhenReady)
        }
        rule.onNodeWithContentDescription("بستن").performClick()
        rule.waitForIdle()
        // After closing, no PlayerView may remain in the window.
        assertNull(playerView())
        rule.onNodeWithText("نحوه‌ی ورود به برنامه").assertExists()
    }
}
