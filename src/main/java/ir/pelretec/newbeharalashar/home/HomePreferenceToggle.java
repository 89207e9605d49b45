/*
 * Updates a boolean UI state and saves the new value as a setting in one step. Modes 0 and 1 force
 * the dark theme off or on. Mode 2 and every other mode flip the state and save it under a
 * preference key.
 */
package ir.pelretec.newbeharalashar.home;

import androidx.compose.runtime.MutableState;

import ir.pelretec.newbeharalashar.myclass.General;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HomePreferenceToggle implements Function0 {
    public final int mode;
    public final MutableState state;
    public final General general;

    public HomePreferenceToggle(MutableState state, General general, int mode) {
        this.mode = mode;
        this.state = state;
        this.general = general;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.state.setValue(Boolean.FALSE);
                // Reads the value back from the state after setting it, so the saved value is the
                // one just written, here false.
                this.general.getSettingProf().setDarkTheme(((Boolean) this.state.getValue()).booleanValue());
                break;
            case 1:
                this.state.setValue(Boolean.TRUE);
                this.general.getSettingProf().setDarkTheme(((Boolean) this.state.getValue()).booleanValue());
                break;
            case 2:
                // Flips the state, so true becomes false before it is saved. The state must
                // already hold a Boolean or the cast fails.
                this.state.setValue(Boolean.valueOf(!((Boolean) this.state.getValue()).booleanValue()));
                // apply writes the preference in the background, so the UI state changes at once
                // while the disk write may finish later.
                this.general.getSettingProf().getPrefs().edit().putBoolean("Dinamictheme", ((Boolean) this.state.getValue()).booleanValue()).apply();
                break;
            default:
                this.state.setValue(Boolean.valueOf(!((Boolean) this.state.getValue()).booleanValue()));
                this.general.getSettingProf().getPrefs().edit().putBoolean("POSHTIBANI_HELP", ((Boolean) this.state.getValue()).booleanValue()).apply();
                break;
        }
        return Unit.INSTANCE;
    }
}
