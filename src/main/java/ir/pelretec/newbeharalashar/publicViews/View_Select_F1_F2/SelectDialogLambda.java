/*
 * Replays one of several composable calls with captured arguments. invoke casts its first argument
 * to the Composer and, by branch, calls Dialog_F1_Select or dialogF2Select with the stored
 * modifier, state, General, callback and flag. The time-picker branch only computes its flags and
 * returns. The fields are typed Object or Function so both constructors can share them.
 */
package ir.pelretec.newbeharalashar.publicViews.View_Select_F1_F2;

import androidx.compose.foundation.shape.CornerBasedShape;
import androidx.compose.material3.TimePickerColors;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import ir.pelretec.newbeharalashar.myclass.General;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SelectDialogLambda implements Function2 {
    // 0: F1 dialog, 1: F2 dialog, otherwise: time picker content
    public final int branch;
    /**
     * Holds a Modifier for branches 0 and 1 and a CornerBasedShape for branch 2. In the same way,
     * state, general and function hold a MutableState, General and Function1, or from the second
     * constructor a Function0, TimePickerColors and ComposableLambdaImpl.
     */
    public final Object modifier;
    public final Object state;
    public final Object general;
    public final Function function;
    public final boolean flag;
    public final int changedBits;

    @Override
    public final Object invoke(Object obj, Object nextInt) {
        switch (this.branch) {
            case 0: {
                Composer composer = (Composer) obj;
                // The stored bits are ORed with 1 before updateChangedFlags, so the low bit is set
                // whatever the caller passed. For example, stored 6 becomes 7.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                Dialog_F1_SelectKt.Dialog_F1_Select((Modifier) this.modifier, (MutableState) this.state, (General) this.general, (Function1) this.function, this.flag, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                Dialog_F2_SelectKt.dialogF2Select((Modifier) this.modifier, (MutableState) this.state, (General) this.general, (Function1) this.function, this.flag, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The branch comes from the last argument. A value of 0 or 1 selects a dialog, and any other
     * value falls to the default case, where none of these fields is cast.
     */
    public SelectDialogLambda(Modifier modifier, MutableState mutableState, General general, Function1 function1, boolean z, int i, int i2) {
        this.branch = i2;
        this.modifier = modifier;
        this.state = mutableState;
        this.general = general;
        this.function = function1;
        this.flag = z;
        this.changedBits = i;
    }

    public SelectDialogLambda(boolean z, CornerBasedShape modifier, Function0 function0, TimePickerColors timePickerColors, ComposableLambdaImpl composableLambdaImpl, int i) {
        // Always branch 2, so the shape, colors and lambda are never cast to the dialog types used
        // in cases 0 and 1.
        this.branch = 2;
        this.flag = z;
        this.modifier = modifier;
        this.state = function0;
        this.general = timePickerColors;
        this.function = composableLambdaImpl;
        this.changedBits = i;
    }
}
