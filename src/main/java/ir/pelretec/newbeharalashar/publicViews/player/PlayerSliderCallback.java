/*
 * Slider value-change callback that writes each new Float from the slider into a captured
 * MutableFloatState, so composables reading that state recompose with the new position.
 */
package ir.pelretec.newbeharalashar.publicViews.player;

import androidx.compose.runtime.MutableFloatState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlayerSliderCallback implements Function1 {
    public final int action;
    public final MutableFloatState floatState;

    public PlayerSliderCallback(MutableFloatState mutableFloatState, int i) {
        this.action = i;
        this.floatState = mutableFloatState;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Float, and every action code stores it unchanged, with no
        // clamping or rounding.
        float floatValue = ((Float) obj).floatValue();
        switch (this.action) {
            case 0:
                this.floatState.setFloatValue(floatValue);
                return Unit.INSTANCE;
            default:
                this.floatState.setFloatValue(floatValue);
                return Unit.INSTANCE;
        }
    }
}
