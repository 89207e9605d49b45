/*
 * Gives buttons and dialogs a no-argument callback that writes one fixed value into a
 * MutableState, with the value picked by mode at construction. Most modes write a Boolean. Some
 * write an ApiState, PermissionCheck_State, PageF1_Mode, PageF2_Mode or Start_State value instead,
 * so the state passed in must hold the type its mode writes. Modes 13 and 19 read the state first
 * and clear it only when it is true. Any mode not listed, negatives included, writes false.
 */
package ir.pelretec.newbeharalashar.home;

import androidx.compose.runtime.MutableState;

import ir.pelretec.newbeharalashar.permissions.PermissionCheck_State;
import ir.pelretec.newbeharalashar.publicViews.View_Select_F1_F2.PageF1_Mode;
import ir.pelretec.newbeharalashar.publicViews.View_Select_F1_F2.PageF2_Mode;
import ir.pelretec.newbeharalashar.retrofit.api.ApiState;
import ir.pelretec.newbeharalashar.start.Start_State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HomeStateSetter implements Function0 {
    public final int mode;
    /**
     * Shared with the composables that read it; writing through setValue makes Compose recompose
     * those readers.
     */
    public final MutableState state;

    public HomeStateSetter(MutableState state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // Modes 0, 5 and 26 all reset an API call state to WAITING.
                this.state.setValue(ApiState.WAITING);
                break;
            case 1:
                this.state.setValue(Boolean.FALSE);
                break;
            case 2:
                this.state.setValue(Boolean.FALSE);
                break;
            case 3:
                this.state.setValue(Boolean.TRUE);
                break;
            case 4:
                this.state.setValue(Boolean.TRUE);
                break;
            case 5:
                this.state.setValue(ApiState.WAITING);
                break;
            case 6:
                this.state.setValue(Boolean.FALSE);
                break;
            case 7:
                this.state.setValue(Boolean.TRUE);
                break;
            case 8:
                this.state.setValue(Boolean.TRUE);
                break;
            case 9:
                this.state.setValue(Boolean.TRUE);
                break;
            case 10:
                // Mode 10 puts a permission check state back to onChecking.
                this.state.setValue(PermissionCheck_State.onChecking);
                break;
            case 11:
                this.state.setValue(Boolean.TRUE);
                break;
            case 12:
                this.state.setValue(Boolean.FALSE);
                break;
            case 13:
                // Reads before writing, so the state must hold a Boolean. When it is already
                // false, nothing is written.
                if (((Boolean) this.state.getValue()).booleanValue()) {
                    this.state.setValue(Boolean.FALSE);
                    break;
                }
                break;
            case 14:
                this.state.setValue(Boolean.FALSE);
                break;
            case 15:
                this.state.setValue(Boolean.FALSE);
                break;
            case 16:
                this.state.setValue(Boolean.FALSE);
                break;
            case 17:
                // Modes 17 and 18 set a PageF1 state to SelectMode; modes 23 and 24 do the same
                // for PageF2.
                this.state.setValue(PageF1_Mode.SelectMode);
                break;
            case 18:
                this.state.setValue(PageF1_Mode.SelectMode);
                break;
            case 19:
                // Same as mode 13: clears the flag only when it is set.
                if (((Boolean) this.state.getValue()).booleanValue()) {
                    this.state.setValue(Boolean.FALSE);
                    break;
                }
                break;
            case 20:
                this.state.setValue(Boolean.FALSE);
                break;
            case 21:
                this.state.setValue(Boolean.FALSE);
                break;
            case 22:
                this.state.setValue(Boolean.FALSE);
                break;
            case 23:
                this.state.setValue(PageF2_Mode.SelectMode);
                break;
            case 24:
                this.state.setValue(PageF2_Mode.SelectMode);
                break;
            case 25:
                this.state.setValue(Boolean.FALSE);
                break;
            case 26:
                this.state.setValue(ApiState.WAITING);
                break;
            case 27:
                // Modes 27 and 28 set a Start_State value: load_config for 27 and
                // goto_home_offline for 28.
                this.state.setValue(Start_State.load_config);
                break;
            case 28:
                this.state.setValue(Start_State.goto_home_offline);
                break;
            default:
                // Catches every mode above 28 and below 0 and writes false.
                this.state.setValue(Boolean.FALSE);
                break;
        }
        return Unit.INSTANCE;
    }
}
