/*
 * Holds an optional ExoPlayer and Compose state for a video screen. Clearing the ViewModel calls
 * release, which saves the current position, seeks to the default position, releases the player
 * and drops it.
 */
package ir.pelretec.newbeharalashar.help

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.media3.exoplayer.ExoPlayer

class VideoPlayerVM() : ViewModel() {
    var player : ExoPlayer ?= null
    val lastPosition = mutableStateOf(0L) // 0L beginning of movie
    val controlsVisible = mutableStateOf(true)
    val buffering = mutableStateOf(true)
    override fun onCleared() {
        release()
    }

    fun release() {
        player?.apply {
            lastPosition.value = currentPosition
            seekToDefaultPosition(currentMediaItemIndex)
            release()
        }
        player = null
    }

}
