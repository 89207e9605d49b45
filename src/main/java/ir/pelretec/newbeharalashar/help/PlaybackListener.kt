package ir.pelretec.newbeharalashar.help

import androidx.media3.common.Player

class PlaybackListener(val owner: VideoPlayerVM): Player.Listener {
    /**
     * 2 equals Player.STATE_BUFFERING. Any other state clears the flag.
     */
    override fun onPlaybackStateChanged(playbackState: Int) =
        run { owner.buffering.value = (playbackState == 2) }
}
