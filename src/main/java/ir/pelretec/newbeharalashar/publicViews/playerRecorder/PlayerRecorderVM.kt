/*
 * Drives one audio screen that either records the microphone into a local file or plays a file or
 * URL with an ExoPlayer, reporting progress through Compose state objects that the caller must
 * assign before use. Recording and playback share `player`, `recorder` and `playerState`.
 * startRecording releases any player first. stopRecording finalises the file and then builds a new
 * player on it through setAudioSource. The listener turns ExoPlayer callbacks into
 * PlayerRecorderState values and, while playing, copies duration and position into the seek states
 * every 500 ms.
 */
package ir.pelretec.newbeharalashar.publicViews.playerRecorder

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.media.MediaRecorder
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import ir.pelretec.newbeharalashar.myclass.AppData
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PlayerRecorderVM : ViewModel() {
    /**
     * Used by MediaRecorder(context) on API 31+ and by ExoPlayer.Builder, so it must be assigned
     * before startRecording or setAudioSource.
     */
    @SuppressLint("StaticFieldLeak")
    lateinit var context: Context
    var player: ExoPlayer?=null
    var recorder: MediaRecorder? = null
    /**
     * Holds the last state from onPlaybackStateChanged. The initial 0 matches none of the checked
     * constants, so onIsPlayingChanged changes nothing until a state is reported.
     */
    var playbackState: Int = 0
    /**
     * These lateinit states are written by the listener and by release, so they must be set before
     * a player is built; otherwise access throws UninitializedPropertyAccessException.
     */
    lateinit var playerState: MutableState<PlayerRecorderState>
    lateinit var seekPosition: MutableFloatState
    lateinit var seekDuration: MutableFloatState
    lateinit var preferences: SharedPreferences
    lateinit var isFileDownloaded: MutableState<Boolean>
    lateinit var downloadState: MutableState<AudioRecorderDownloadState>
    var isRecording = false

    /**
     * Path of the file being recorded, which stopRecording reopens in the player.
     */
    var audioUrl=""

    val listener = object : Player.Listener {

        override fun onIsLoadingChanged(isLoading: Boolean) {
            super.onIsLoadingChanged(isLoading)
            Log.d("tag556", "IsLoadingChanged: $isLoading ")
        }

        // Maps BUFFERING to Loading, READY to Ready and ENDED back to Start. STATE_IDLE leaves
        // playerState as it is.
        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            Log.d("tag556", "Player State: $playbackState ")
            // Kept for onIsPlayingChanged, which only acts on isPlaying once the player is READY.
            this@PlayerRecorderVM.playbackState = playbackState
            if (playbackState == Player.STATE_BUFFERING) {
                playerState.value = PlayerRecorderState.Loading
            }
            if (playbackState == Player.STATE_READY) {
                playerState.value = PlayerRecorderState.Ready
            }
            if (playbackState == Player.STATE_ENDED) {
                playerState.value = PlayerRecorderState.Start
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            Log.e("tag556", "onPlayerError: ${error.errorCode} ${error.message} ")
            playerState.value = PlayerRecorderState.Error
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            super.onIsPlayingChanged(isPlaying)
            // Play and pause are shown only in READY, so an isPlaying change during buffering does
            // not replace Loading.
            if (playbackState == Player.STATE_READY) {
                if (isPlaying) {
                    playerState.value = PlayerRecorderState.Playing
                } else {

                    playerState.value = PlayerRecorderState.Pause
                }
            }
            player?.apply {
                // Update the seek bar every 500 ms while playing
                CoroutineScope(Dispatchers.Main).launch {
                    // Each pass copies both values in milliseconds, so the seek bar range and
                    // position stay in step while isPlaying is true.
                    while (isPlaying) {
                        seekDuration.floatValue = duration.toFloat()
                        seekPosition.floatValue = currentPosition.toFloat()
                        delay(500)
                    }
                }
            }
            Log.d("tag556", "onIsPlayingChanged: $isPlaying ")
        }

    }


    fun stopRecording() {
        recorder?.apply {
            // stop followed by release is the MediaRecorder order that finalises the MPEG-4 file
            // before it is played back.
            stop()
            release()
            recorder = null

            // The qualifier is needed here because, inside apply, the bare names release and
            // setAudioSource would resolve to MediaRecorder's own methods.
            this@PlayerRecorderVM.release()
            isRecording=false
            // Set after release, which resets the state to Start, so the UI shows Loading until
            // the new player reports buffering or ready.
            playerState.value= PlayerRecorderState.Loading
            this@PlayerRecorderVM.setAudioSource(audioUrl)
        }
    }

    /** Records from the microphone into the sabk folder under fileName (the poem's melody file). */
    fun startRecording(fileName: String) {
        // mkdirs creates the folder if it is missing and does nothing if it exists, so
        // setOutputFile has a directory to write into.
        File(AppData.externalDocumentsDir + AppData.sabkDir).mkdirs()
        audioUrl = AppData.externalDocumentsDir + AppData.sabkDir + "/" + fileName
        // Frees any player before the microphone is taken.
        release()
        // The Context constructor exists only from API 31 (S); older devices use the no-arg one.
        // Source, format, encoder, output, prepare, start is the order MediaRecorder requires, and
        // prepare or start throw if that order breaks or the mic is unavailable.
        recorder = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) MediaRecorder(context) else MediaRecorder()).apply {
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            setOutputFile(audioUrl)
            prepare()
            start()
        }
        isRecording = true
        playerState.value = PlayerRecorderState.Recording
    }

    /** Plays the local file when it is there (isFileDownloaded), else the server's copy. */
    fun startPlayer(recordUrl: String?, fileName: String) {
        // recordUrl is only read when the file is not local; a null value there throws
        // NullPointerException.
        setAudioSource(if (isFileDownloaded.value) AppData.externalDocumentsDir + AppData.sabkDir + "/" + fileName else recordUrl!!)
    }

    fun pausePlayer() {
        PlayerRecorderAction(this, 3).invoke()
    }

    fun resumePlayer() = play()

    fun seekTo() {
        // seekPosition holds milliseconds as a float, and toLong truncates it, e.g. 1234.9 becomes
        // 1234.
        player?.seekTo(seekPosition.floatValue.toLong())
    }

    fun audioFileExists(filename: String): Boolean {
        val file = File(AppData.externalDocumentsDir + AppData.sabkDir + "/" + filename)
        return file.exists()

    }
    fun play(){
        player?.apply {
            playWhenReady = true
            Log.d("tag556", "play: ")
        }
    }

    /**
     * Inside apply, stop and release are ExoPlayer's. The state and seek values are reset only
     * when a player exists.
     */
    fun release() {
        player?.apply {
            if (isPlaying) stop()
            clearMediaItems()
            removeListener(listener)
            release()
            playerState.value= PlayerRecorderState.Start
            seekPosition.floatValue = 0F
            seekDuration.floatValue = 0F

        }
        Log.d("tag556", "relesse ")
    }

    /**
     * Builds a new ExoPlayer without releasing an earlier one; stopRecording releases it first.
     * The listener is added before prepare so the first buffering change is seen, and
     * playWhenReady starts playback once ready.
     */
    fun setAudioSource(url: String) {

        player = ExoPlayer.Builder(context).build()
        player?.apply {
            addListener(listener)
            playWhenReady = true
            setMediaItem(MediaItem.fromUri(Uri.parse(url)))
            prepare()
            Log.d("tag556", "setAudioFile: $url")
        }

    }
}

/**
 * Start is both the idle state and the state after playback ends or the player is released.
 */
enum class PlayerRecorderState { Start, Loading, Ready, Playing, Pause, Recording, Error }

/**
 * Tracks a melody download, in which RecorderFileTask sets WAITING and then COMPLETED.
 */
enum class AudioRecorderDownloadState { START, WAITING, COMPLETED }
