/*
 * Stores the arguments for one View_ListF2 call so that the composable can be run again. The
 * fields are final and set only in the constructor, so every invoke composes View_ListF2 with the
 * same modifier, ints and callback. Only the Composer changes between calls.
 */
package ir.pelretec.newbeharalashar.bankashar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Recomposes View_ListF2 with the captured modifier, three ints and callback, passed on unchanged
 * and in the same order.
 */
public final class ViewListF2Lambda implements Function2 {
    public final Modifier.Companion modifier;
    public final int firstValue;
    public final int secondValue;
    public final int thirdValue;
    public final Function1 callback;

    public ViewListF2Lambda(Modifier.Companion modifier, int firstValue, int secondValue, int thirdValue, Function1 callback, int i) {
        this.modifier = modifier;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // If the first argument is not a Composer or the second is not an Integer, the cast throws
        // ClassCastException, and a null second argument throws NullPointerException when unboxed.
        Composer it = (Composer) p1;
        ((Integer) p2).intValue();
        // The flags value comes from updateChangedFlags applied to a fixed 1, not from the Integer
        // argument.
        View_ListF2Kt.View_ListF2(this.modifier, this.firstValue, this.secondValue, this.thirdValue, this.callback, it, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
