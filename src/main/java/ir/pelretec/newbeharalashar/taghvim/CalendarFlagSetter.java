/*
 * Callback that writes a fixed Boolean into a shared MutableState, with the value chosen by the
 * action code captured at construction, so instances with different codes on one state act as
 * setters for opposite values.
 */
package ir.pelretec.newbeharalashar.taghvim;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CalendarFlagSetter implements Function0 {
    public final int action;
    public final MutableState flagState;

    /**
     * The state is always written with a Boolean, so readers of it must expect Boolean values.
     */
    public CalendarFlagSetter(MutableState mutableState, int i) {
        this.action = i;
        this.flagState = mutableState;
    }

    @Override
    public final Object invoke() {
        int i = this.action;
        MutableState mutableState = this.flagState;
        // Actions 3, 4 and any above 6 raise the flag, the rest clear it
        switch (i) {
            // Every branch writes its value unconditionally, so repeated calls give the same
            // result, and a state already at that value is set again.
            case 0:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 3:
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 4:
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 5:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 6:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
