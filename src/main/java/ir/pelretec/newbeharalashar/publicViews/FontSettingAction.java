/*
 * Saves one display setting and copies it into a Compose state. invoke picks a branch from the one
 * fixed at construction and chooses a preference key from the mode's ordinal. It writes the value
 * through general.getSettingProf().getPrefs() and returns Unit. Branches 0–5 store a fixed int 1,
 * 2 or 3 and also set the state to that int. Any other branch only reads the state and stores it
 * as a float. Because branch and mode are final, one instance writes the same key every time it
 * runs.
 */
package ir.pelretec.newbeharalashar.publicViews;

import android.content.SharedPreferences;

import androidx.compose.runtime.MutableState;

import ir.pelretec.newbeharalashar.myclass.General;
import ir.pelretec.newbeharalashar.myclass.profs.SettingProf;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Acts as a no-argument callback whose effect is fixed by its final fields, so writing a different
 * value or key needs another instance with another branch or mode.
 */
public final class FontSettingAction implements Function0<Unit> {
    // 0-2: alignment 1..3, 3-5: width 1..3, otherwise: store the font size held in state
    public final int branch;
    /**
     * Branches 0–5 put an Integer into it. The default branch expects it to already hold a Number,
     * or the cast there throws ClassCastException.
     */
    public final MutableState state;
    /**
     * Only its ordinal is used: 0, 1, 2 and 3 pick the SHER, MATLAB, JALASE and DOA keys, and any
     * higher ordinal throws NoWhenBranchMatchedException.
     */
    public final FontSettingMode mode;
    public final General general;

    @Override
    public final Unit invoke() {
        switch (this.branch) {
            case 0: {
                // The state is set before the key lookup. If the ordinal matches no key, the state
                // already reads 1 when the exception leaves invoke, although nothing was saved.
                this.state.setValue(1);
                int ordinal = this.mode.ordinal();
                SettingProf settingProf = this.general.getSettingProf();
                SharedPreferences prefs;
                String key;
                // Example: mode ordinal 1 selects ALIGN_MATLAB, so this branch stores ALIGN_MATLAB
                // = 1.
                if (ordinal == 0) {
                    prefs = settingProf.getPrefs();
                    key = "ALIGN_SHER";
                } else if (ordinal == 1) {
                    prefs = settingProf.getPrefs();
                    key = "ALIGN_MATLAB";
                } else if (ordinal == 2) {
                    prefs = settingProf.getPrefs();
                    key = "ALIGN_JALASE";
                } else if (ordinal == 3) {
                    prefs = settingProf.getPrefs();
                    key = "ALIGN_DOA";
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background. The call therefore returns without waiting and reports no storage
                // failure.
                prefs.edit().putInt(key, 1).apply();
                return Unit.INSTANCE;
            }
            case 1: {
                // Same as branch 0, with value 2 in both the state and the stored int.
                this.state.setValue(2);
                int ordinal = this.mode.ordinal();
                SettingProf settingProf = this.general.getSettingProf();
                SharedPreferences prefs;
                String key;
                if (ordinal == 0) {
                    prefs = settingProf.getPrefs();
                    key = "ALIGN_SHER";
                } else if (ordinal == 1) {
                    prefs = settingProf.getPrefs();
                    key = "ALIGN_MATLAB";
                } else if (ordinal == 2) {
                    prefs = settingProf.getPrefs();
                    key = "ALIGN_JALASE";
                } else if (ordinal == 3) {
                    prefs = settingProf.getPrefs();
                    key = "ALIGN_DOA";
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                prefs.edit().putInt(key, 2).apply();
                return Unit.INSTANCE;
            }
            case 2: {
                // Same pattern with value 3, the top of the 1..3 range that the ALIGN_ keys
                // receive here.
                this.state.setValue(3);
                int ordinal = this.mode.ordinal();
                SettingProf settingProf = this.general.getSettingProf();
                SharedPreferences prefs;
                String key;
                if (ordinal == 0) {
                    prefs = settingProf.getPrefs();
                    key = "ALIGN_SHER";
                } else if (ordinal == 1) {
                    prefs = settingProf.getPrefs();
                    key = "ALIGN_MATLAB";
                } else if (ordinal == 2) {
                    prefs = settingProf.getPrefs();
                    key = "ALIGN_JALASE";
                } else if (ordinal == 3) {
                    prefs = settingProf.getPrefs();
                    key = "ALIGN_DOA";
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                prefs.edit().putInt(key, 3).apply();
                return Unit.INSTANCE;
            }
            case 3: {
                // Width branches use the W_ keys and save before updating the state. If the
                // ordinal matches no key, neither the preference nor the state changes.
                int ordinal = this.mode.ordinal();
                SettingProf settingProf = this.general.getSettingProf();
                SharedPreferences prefs;
                String key;
                if (ordinal == 0) {
                    prefs = settingProf.getPrefs();
                    key = "W_SHER";
                } else if (ordinal == 1) {
                    prefs = settingProf.getPrefs();
                    key = "W_MATLAB";
                } else if (ordinal == 2) {
                    prefs = settingProf.getPrefs();
                    key = "W_JALASE";
                } else if (ordinal == 3) {
                    prefs = settingProf.getPrefs();
                    key = "W_DOA";
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                // Example: branch 3 with mode ordinal 3 stores W_DOA = 1 and then sets the state
                // to 1.
                prefs.edit().putInt(key, 1).apply();
                this.state.setValue(1);
                return Unit.INSTANCE;
            }
            case 4: {
                int ordinal = this.mode.ordinal();
                SettingProf settingProf = this.general.getSettingProf();
                SharedPreferences prefs;
                String key;
                if (ordinal == 0) {
                    prefs = settingProf.getPrefs();
                    key = "W_SHER";
                } else if (ordinal == 1) {
                    prefs = settingProf.getPrefs();
                    key = "W_MATLAB";
                } else if (ordinal == 2) {
                    prefs = settingProf.getPrefs();
                    key = "W_JALASE";
                } else if (ordinal == 3) {
                    prefs = settingProf.getPrefs();
                    key = "W_DOA";
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                prefs.edit().putInt(key, 2).apply();
                this.state.setValue(2);
                return Unit.INSTANCE;
            }
            // Same as branch 3 with value 3, so branches 3–5 cover width values 1..3 for the key
            // the mode selects.
            case 5: {
                int ordinal = this.mode.ordinal();
                SettingProf settingProf = this.general.getSettingProf();
                SharedPreferences prefs;
                String key;
                if (ordinal == 0) {
                    prefs = settingProf.getPrefs();
                    key = "W_SHER";
                } else if (ordinal == 1) {
                    prefs = settingProf.getPrefs();
                    key = "W_MATLAB";
                } else if (ordinal == 2) {
                    prefs = settingProf.getPrefs();
                    key = "W_JALASE";
                } else if (ordinal == 3) {
                    prefs = settingProf.getPrefs();
                    key = "W_DOA";
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                prefs.edit().putInt(key, 3).apply();
                this.state.setValue(3);
                return Unit.INSTANCE;
            }
            default: {
                // Reached for any branch outside 0–5, including negative ones. Here the state is
                // read, never written, and saved under a FONT_SIZE_ key.
                int ordinal = this.mode.ordinal();
                SettingProf settingProf = this.general.getSettingProf();
                if (ordinal == 0) {
                    // The value is cast to Number and converted, so an Integer or a Float both
                    // work. For example, a state of 18 is stored as 18.0f under FONT_SIZE_SHER.
                    float fontSize = ((Number) this.state.getValue()).floatValue();
                    settingProf.getPrefs().edit().putFloat("FONT_SIZE_SHER", fontSize).apply();
                } else if (ordinal == 1) {
                    float fontSize = ((Number) this.state.getValue()).floatValue();
                    settingProf.getPrefs().edit().putFloat("FONT_SIZE_MATLAB", fontSize).apply();
                } else if (ordinal == 2) {
                    float fontSize = ((Number) this.state.getValue()).floatValue();
                    settingProf.getPrefs().edit().putFloat("FONT_SIZE_JALASE", fontSize).apply();
                } else if (ordinal == 3) {
                    float fontSize = ((Number) this.state.getValue()).floatValue();
                    settingProf.getPrefs().edit().putFloat("FONT_SIZE_DOA", fontSize).apply();
                } else {
                    // An ordinal above 3 throws here before anything is written.
                    throw new NoWhenBranchMatchedException();
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Sets the same four fields as the constructor below. The two differ only in the order of the
     * first three parameters, and branch is last in both.
     */
    public FontSettingAction(FontSettingMode fontSettingMode, General general, MutableState mutableState, int branch) {
        this.branch = branch;
        this.mode = fontSettingMode;
        this.general = general;
        this.state = mutableState;
    }

    public FontSettingAction(MutableState mutableState, FontSettingMode fontSettingMode, General general, int branch) {
        this.branch = branch;
        this.state = mutableState;
        this.mode = fontSettingMode;
        this.general = general;
    }
}
