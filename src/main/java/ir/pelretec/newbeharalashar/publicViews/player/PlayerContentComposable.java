/*
 * Compose content lambda that renders an audio player from two captured strings, choosing between
 * the plain player and the recorder player by the action code fixed at construction.
 */
package ir.pelretec.newbeharalashar.publicViews.player;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import ir.pelretec.newbeharalashar.publicViews.playerRecorder.ViewAudioPlayerRecorderKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlayerContentComposable implements Function2 {
    public final int action;
    public final String primaryText;
    public final String secondaryText;

    public PlayerContentComposable(int i, int i2, String str, String str2) {
        this.action = i2;
        this.primaryText = str;
        this.secondaryText = str2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is the Compose changed-flags integer; it is unboxed, but its value
        // is not passed on.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // 0 recomposes the plain player, any other action the recorder player
        switch (this.action) {
            case 0:
                // Both branches pass the two strings in the same order, with flags derived from
                // the constant 1 through updateChangedFlags.
                int a = RecomposeScopeImplKt.updateChangedFlags(1);
                ViewAudioPlayerKt.ViewAudioPlayer(this.primaryText, this.secondaryText, composer, a);
                return Unit.INSTANCE;
            default:
                int a2 = RecomposeScopeImplKt.updateChangedFlags(1);
                ViewAudioPlayerRecorderKt.ViewAudioPlayerRecorder(this.primaryText, this.secondaryText, composer, a2);
                return Unit.INSTANCE;
        }
    }
}
