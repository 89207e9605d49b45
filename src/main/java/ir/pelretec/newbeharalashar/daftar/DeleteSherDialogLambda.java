/*
 * Runs DialogDeleteSher with a stored SherDaftar and two Function0 callbacks each time it is
 * invoked with a Composer and an Integer, so the dialog can be composed again with the same
 * arguments.
 */
package ir.pelretec.newbeharalashar.daftar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import ir.pelretec.newbeharalashar.myclass.SherDaftar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DeleteSherDialogLambda implements Function2 {
    public final SherDaftar sherDaftar;
    public final Function0 firstCallback;
    public final Function0 secondCallback;

    public DeleteSherDialogLambda(SherDaftar sherDaftar, Function0 firstCallback, Function0 secondCallback, int i) {
        this.sherDaftar = sherDaftar;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer p1 = (Composer) obj;
        ((Integer) obj2).intValue();
        // The callbacks are passed in constructor order, first then second, so swapping them at
        // construction swaps their roles in the dialog. The flags come from updateChangedFlags
        // applied to a fixed 393, not from the Integer argument.
        Dialog_DeleteSherKt.DialogDeleteSher(this.sherDaftar, this.firstCallback, this.secondCallback, p1, RecomposeScopeImplKt.updateChangedFlags(393));
        return Unit.INSTANCE;
    }
}
