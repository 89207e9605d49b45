/*
 * Callback for the recorder player that maps an action code to a PlayerRecorderVM operation: stop
 * recording, play, or pause the view model's ExoPlayer.
 */
package ir.pelretec.newbeharalashar.publicViews.playerRecorder;

import android.util.Log;

import androidx.media3.exoplayer.ExoPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlayerRecorderAction implements Function0 {
    public final int action;
    public final PlayerRecorderVM playerRecorderVM;

    public PlayerRecorderAction(PlayerRecorderVM playerRecorderVM, int action) {
        this.action = action;
        this.playerRecorderVM = playerRecorderVM;
    }

    @Override
    public final Object invoke() {
        PlayerRecorderVM playerRecorderVM = this.playerRecorderVM;
        // Code 0 stops recording, code 3 pauses, and codes 1, 2 and any other value call play().
        switch (this.action) {
            case 0:
                playerRecorderVM.stopRecording();
                return Unit.INSTANCE;
            case 1:
                playerRecorderVM.play();
                return Unit.INSTANCE;
            case 2:
                playerRecorderVM.play();
                return Unit.INSTANCE;
            case 3:
                // Pausing goes straight to the ExoPlayer rather than through the view model, and
                // it is skipped when no player has been created.
                ExoPlayer exoPlayer = playerRecorderVM.getPlayer();
                if (exoPlayer != null) {
                    exoPlayer.setPlayWhenReady(false);
                    Log.d("tag556", "Pause: ");
                }
                return Unit.INSTANCE;
            default:
                playerRecorderVM.play();
                return Unit.INSTANCE;
        }
    }
}
