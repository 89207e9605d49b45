/*
 * Playback callback bound to a PlayerVM: on each call it fetches the view model's ExoPlayer and
 * sets play-when-ready to false or true according to the action code, logging each change.
 */
package ir.pelretec.newbeharalashar.publicViews.player;

import android.util.Log;

import androidx.media3.exoplayer.ExoPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlayerPlaybackAction implements Function0 {
    public final int action;
    public final PlayerVM playerVM;

    public PlayerPlaybackAction(PlayerVM playerVM, int action) {
        this.action = action;
        this.playerVM = playerVM;
    }

    @Override
    public final Object invoke() {
        // If the view model holds no player yet, every branch does nothing and still returns Unit,
        // so calling this before a player exists has no effect.
        PlayerVM playerVM = this.playerVM;
        // 0 pauses playback, any other action resumes it
        switch (this.action) {
            case 0:
                ExoPlayer exoPlayer = playerVM.getPlayer();
                if (exoPlayer != null) {
                    exoPlayer.setPlayWhenReady(false);
                    Log.d("tag556", "Pause: ");
                }
                return Unit.INSTANCE;
            // Case 1 and the default branch behave the same, and setPlayWhenReady(true) starts
            // playback once the player is ready.
            case 1:
                ExoPlayer exoPlayer2 = playerVM.getPlayer();
                if (exoPlayer2 != null) {
                    exoPlayer2.setPlayWhenReady(true);
                    Log.d("tag556", "play: ");
                }
                return Unit.INSTANCE;
            default:
                ExoPlayer exoPlayer3 = playerVM.getPlayer();
                if (exoPlayer3 != null) {
                    exoPlayer3.setPlayWhenReady(true);
                    Log.d("tag556", "play: ");
                }
                return Unit.INSTANCE;
        }
    }
}
