/*
 * Theme callbacks that update a Compose MutableState holding a Boolean and then persist the new
 * value through General's settings. Kind 0 forces the state to false and kind 1 forces it to true,
 * and both pass the value to setDarkTheme; any other kind flips the state and stores it in shared
 * preferences under "Dinamictheme".
 */
package ir.pelretec.newbeharalashar.home_offline;

import androidx.compose.runtime.MutableState;

import ir.pelretec.newbeharalashar.myclass.General;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ThemeToggleAction implements Function0 {
    public final int kind;
    public final MutableState state;
    public final General general;

    public ThemeToggleAction(MutableState mutableState, General general, int i) {
        this.kind = i;
        this.state = mutableState;
        this.general = general;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        MutableState mutableState = this.state;
        General general = this.general;
        switch (i) {
            case 0:
                mutableState.setValue(false);
                // The value is read back after setValue, so the stored setting always matches what
                // the state now holds.
                general.getSettingProf().setDarkTheme(((Boolean) mutableState.getValue()).booleanValue());
                return Unit.INSTANCE;
            case 1:
                mutableState.setValue(true);
                general.getSettingProf().setDarkTheme(((Boolean) mutableState.getValue()).booleanValue());
                return Unit.INSTANCE;
            default:
                mutableState.setValue(!((Boolean) mutableState.getValue()).booleanValue());
                // apply() writes the preference asynchronously, so invoke returns before the value
                // reaches disk, while the state itself changes at once.
                general.getSettingProf().getPrefs().edit().putBoolean("Dinamictheme", ((Boolean) mutableState.getValue()).booleanValue()).apply();
                return Unit.INSTANCE;
        }
    }
}
