/*
 * Plays one audio item through an ExoPlayer and mirrors the player's events into Compose state
 * that the UI reads. The item comes from the local downloads folder or from a URL. The lateinit
 * fields (cx, prof and the state holders) must be assigned before firstState, download_Audio or
 * any listener callback runs. onPlaybackStateChanged stores the raw state in playbackState, and
 * onIsPlayingChanged reads it to decide between Playing and Pause. download_Audio watches
 * SharedPreferences on its own and sets downLoadState when the download's entry is gone.
 */
package ir.pelretec.newbeharalashar.publicViews.player

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import ir.pelretec.newbeharalashar.myclass.AppData
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class PlayerVM : ViewModel() {
    var player: ExoPlayer? = null
    /**
     * Last Player.State seen by the listener, starting at 0, so onIsPlayingChanged can tell
     * whether the player is READY.
     */
    private var playbackState = 0
    lateinit var playerState: MutableState<PlayerState>
    lateinit var seekVal: MutableFloatState
    lateinit var seekMax: MutableFloatState

    @SuppressLint("StaticFieldLeak")
    lateinit var cx: Context
    lateinit var prof: SharedPreferences

    lateinit var isFileDownloaded: MutableState<Boolean>
    lateinit var downLoadState: MutableState<AudioDownloadState>
    /**
     * Builds the same path as the downloaded branch of firstState, so a true result means
     * firstState can play that file locally.
     */
    fun fileExists(filename: String): Boolean {
        val file = File(
            AppData.externalDocumentsDir + AppData.sabkDir + "/" + filename
        )
        return file.exists()
    }

    /** Plays the local file once downloaded, else streams url (a new player each time). */
    fun firstState(isDownloaded: MutableState<Boolean>, url: String, fileName: String) {
        val path = if (isDownloaded.value) {
            AppData.externalDocumentsDir + AppData.sabkDir + "/" + fileName
        } else {
            url
        }
        // The listener is attached before prepare() so the first BUFFERING and READY changes reach
        // playerState, and playWhenReady starts playback as soon as the player is ready.
        player = ExoPlayer.Builder(cx).build().apply {
            addListener(listener)
            playWhenReady = true
            setMediaItem(MediaItem.fromUri(path))
            prepare()
        }
    }

    /** PAUSE pauses a playing player, RESUME resumes a paused one (PlayerPlaybackAction). */
    fun pauseOrResumePlayback(action: Int) {
        PlayerPlaybackAction(this, action).invoke()
    }

    fun seekTo(ms: Int) {
        // Does nothing when no player has been built yet.
        player?.seekTo(ms.toLong())
    }

    companion object {
        /**
         * Action codes passed to pauseOrResumePlayback.
         */
        const val PAUSE = 0
        const val RESUME = 1
    }

    fun download_Audio(downloadId: Long) {
        CoroutineScope(Dispatchers.IO).launch {
            if (!isActive) return@launch
            var downloadComplete = false
            // Polls the stored status every 500 ms until no entry is left for this download id
            do {
                // The key is the download id as a string, so any stored value, whatever its text,
                // keeps the loop going.
                val status = prof.getString(downloadId.toString(), "not found")
                Log.d("tag556", "check download Complete: $status")
                downloadComplete = status == "not found"
                delay(500)
            } while (!downloadComplete && isActive)
            // Reached only after the loop ends, and COMPLETED is the only state this method
            // writes.
            downLoadState.value = AudioDownloadState.COMPLETED
        }
    }


    val listener: Player.Listener = object : Player.Listener {
        override fun onPlaybackStateChanged(state: @Player.State Int) {
            Log.d("tag556", "Player State: $state ")
            playbackState = state
            // STATE_IDLE leaves playerState unchanged, and STATE_ENDED resets it to Start.
            if (state == Player.STATE_BUFFERING) {
                playerState.value = PlayerState.Loading
            }
            if (state == Player.STATE_READY) {
                playerState.value = PlayerState.Ready
            }
            if (state == Player.STATE_ENDED) {
                playerState.value = PlayerState.Start
            }
        }

        override fun onIsLoadingChanged(isLoading: Boolean) {
            Log.d("tag556", "IsLoadingChanged: $isLoading ")
        }


        override fun onIsPlayingChanged(isPlaying: Boolean) {
            // Playing and Pause are set only while READY, so isPlaying turning false during
            // buffering leaves Loading in place.
            if (playbackState == Player.STATE_READY) {
                if (isPlaying) {
                    playerState.value = PlayerState.Playing
                } else {
                    playerState.value = PlayerState.Pause
                }
            }
            player?.let {
                // Each callback with a player starts a new loop that ends once isPlaying is false,
                // so a pause stops it and a resume starts another. Duration and position are
                // milliseconds stored as floats.
                CoroutineScope(Dispatchers.Main).launch {
                    // Refreshes the seek values every 500 ms for as long as it is playing.
                    while (it.isPlaying) {
                        seekMax.floatValue = it.duration.toFloat()
                        seekVal.floatValue = it.currentPosition.toFloat()
                        delay(500)
                    }
                }
            }
            Log.d("tag556", "onIsPlayingChanged: $isPlaying ")
        }
    }
}

enum class PlayerState { Start, Loading, Ready, Playing, Pause }

/**
 * Of these values, this class writes only COMPLETED.
 */
enum class AudioDownloadState { START, WAITING, ERROR, COMPLETED }
