/*
 * Writes one fixed value into a stored MutableState each time it is invoked, with the variant
 * choosing the value: Boolean true or false, ApiState.WAITING, or one of three HomeVM.HomePageMode
 * values. Variant 11 instead flips the current Boolean. Calls return Unit and keep no state of
 * their own, so calling again writes the same value, except under variant 11, where two calls
 * restore the original. The caller must pair each variant with a state that holds the matching
 * type, because the raw MutableState accepts any object.
 */
package ir.pelretec.newbeharalashar.daftar;

import androidx.compose.runtime.MutableState;

import ir.pelretec.newbeharalashar.home.HomeVM;
import ir.pelretec.newbeharalashar.retrofit.api.ApiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DaftarStateSetter implements Function0 {
    // Selects which value is written to the state.
    public final int variant;
    public final MutableState state;

    public DaftarStateSetter(MutableState state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                // Cases 1, 4, 18, 19, 22 and 23 store ApiState.WAITING, so code that reads and
                // casts this state must expect an ApiState rather than a Boolean.
                this.state.setValue(ApiState.WAITING);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 3:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(ApiState.WAITING);
                return Unit.INSTANCE;
            case 5:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 6:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 7:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 8:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 9:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 10:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 11:
                MutableState mutableState = this.state;
                // Toggles by reading the current value, so true becomes false and false becomes
                // true. The stored value must be a non-null Boolean, or the cast throws
                // ClassCastException or the unboxing throws NullPointerException.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 12:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 13:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 14:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 15:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 16:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 17:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 18:
                this.state.setValue(ApiState.WAITING);
                return Unit.INSTANCE;
            case 19:
                this.state.setValue(ApiState.WAITING);
                return Unit.INSTANCE;
            case 20:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 21:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 22:
                this.state.setValue(ApiState.WAITING);
                return Unit.INSTANCE;
            case 23:
                this.state.setValue(ApiState.WAITING);
                return Unit.INSTANCE;
            case 24:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 25:
                // Cases 25, 26 and 27 set the home page mode to KETABKHANE, BAND_ASHAR and
                // DAFTAR_MAN respectively.
                this.state.setValue(HomeVM.HomePageMode.KETABKHANE);
                return Unit.INSTANCE;
            case 26:
                this.state.setValue(HomeVM.HomePageMode.BAND_ASHAR);
                return Unit.INSTANCE;
            case 27:
                this.state.setValue(HomeVM.HomePageMode.DAFTAR_MAN);
                return Unit.INSTANCE;
            case 28:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                // Default covers 29 and any other number, including negatives, and stores true.
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
