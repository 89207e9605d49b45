/*
 * Hosts ViewAudioPlayer alone in a plain ComponentActivity with a fixed local URL for track "12".
 * The download test checks the queued DownloadManager request and the pending id in the
 * "downloader" preferences. It then checks that a DOWNLOAD_COMPLETE broadcast clears that id and
 * brings the button back. The play test puts a file where the player looks for track "12", then
 * checks play, pause through PlayerVM, and delete.
 */
package ir.pelretec.newbeharalashar.publicViews

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import ir.pelretec.newbeharalashar.myclass.AppData
import ir.pelretec.newbeharalashar.publicViews.player.PlayerVM
import ir.pelretec.newbeharalashar.publicViews.player.ViewAudioPlayer
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AudioPlayerTest {
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()
    private val url = "http://127.0.0.1:1/sabk/12.mp3"

    @Test
    fun downloadIsQueuedAndTheReceiverEndsTheWait() {
        rule.setContent { MaterialTheme { ViewAudioPlayer(url, "12") } }
        rule.onNodeWithContentDescription("Download").performClick()
        val pending = rule.activity.getSharedPreferences("downloader", Context.MODE_PRIVATE)
        // Pending downloads are stored as download id mapped to track name, so the single entry
        // for "12" gives the id.
        val id = pending.all.entries.single { it.value == "12" }.key.toLong()
        val dm = rule.activity.getSystemService(DownloadManager::class.java)
        // The DownloadManager shadow returns the queued request, and that request's own shadow
        // exposes its URI.
        assertEquals(url, shadowOf(shadowOf(dm).getRequest(id)).uri.toString())
        // While the download is pending, the download button is hidden.
        rule.onNodeWithContentDescription("Download").assertDoesNotExist()
        rule.activity.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        // Idling the main looper runs the receiver that handles the broadcast.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(pending.contains("$id"))
        rule.waitUntil(30_000) { rule.onAllNodes(androidx.compose.ui.test.hasContentDescription("Download")).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun playPausesAndTheLocalFileIsDeleted() {
        // Writes a file at the sabk path for track "12" so the player finds it locally and offers
        // play and delete.
        val file = File(AppData.externalDocumentsDir + AppData.sabkDir + "/12")
        file.parentFile!!.mkdirs(); file.writeText("mp3")
        rule.setContent { MaterialTheme { ViewAudioPlayer(url, "12") } }
        rule.onNodeWithContentDescription("play").performClick()
        // Fetches the activity-scoped PlayerVM, which holds the player started by the click above.
        val vm = ViewModelProvider(rule.activity)[PlayerVM::class.java]
        assertTrue(vm.player!!.playWhenReady)
        vm.pauseOrResumePlayback(PlayerVM.PAUSE)
        assertFalse(vm.player!!.playWhenReady)
        rule.onNodeWithContentDescription("delete").performClick()
        // Deleting removes the local file and brings the download button back.
        assertFalse(file.exists())
        rule.onNodeWithContentDescription("Download").assertExists()
    }
}
