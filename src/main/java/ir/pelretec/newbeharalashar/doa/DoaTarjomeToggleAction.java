/*
 * Builds a no-argument callback that writes a Boolean preference through General's settings and
 * keeps a MutableState in step with it. Which action runs is fixed by which constructor is used,
 * and the two constructors differ only in argument order.
 */
package ir.pelretec.newbeharalashar.doa;

import androidx.compose.runtime.MutableState;

import ir.pelretec.newbeharalashar.myclass.General;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DoaTarjomeToggleAction implements Function0 {
    // 0 toggles the doa translation setting, otherwise dismisses the poshtibani help.
    public final int variant;
    public final MutableState state;
    public final General general;

    public DoaTarjomeToggleAction(MutableState mutableState, General general) {
        this.variant = 0;
        this.state = mutableState;
        this.general = general;
    }

    public DoaTarjomeToggleAction(General general, MutableState mutableState) {
        this.variant = 1;
        this.general = general;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                MutableState mutableState = this.state;
                // Flips the stored value, then reads it back so the saved preference equals the
                // new state; for example, true becomes false and SHOW_DOA_TARJOME is saved as
                // false. A null value would throw when unboxed.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                boolean booleanValue = ((Boolean) this.state.getValue()).booleanValue();
                this.general.getSettingProf().getPrefs().edit().putBoolean("SHOW_DOA_TARJOME", booleanValue).apply();
                return Unit.INSTANCE;
            default:
                this.general.getSettingProf().getPrefs().edit().putBoolean("POSHTIBANI_HELP", false).apply();
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
