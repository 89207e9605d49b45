package ir.pelretec.newbeharalashar.help

import androidx.media3.common.Player

class PlaybackListener(val owner: VideoPlayerVM): Player.Listener {
    /**
     * Any state other than buffering clears the flag.
     */
    override fun onPlaybackStateChanged(playbackState: Int) =
        run { owner.buffering.value = (playbackState == Player.STATE_BUFFERING) }
}
