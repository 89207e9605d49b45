/*
 * Replays one MyDialogKt.MyDialog call from the arguments captured at construction whenever it is
 * invoked with a Composer and an Integer. The Integer is only cast and null-checked. Since the
 * fields are final, the dialog comes back with the same text, alignment and callbacks on every
 * replay, whatever state changed in between.
 */
package ir.pelretec.newbeharalashar.publicViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restarts MyDialog with the title, message, alignment, confirm text and callbacks captured at
 * construction.
 */
public final class MyDialogRestart implements Function2 {
    public final String title;
    public final String message;
    /**
     * The alignment is stored as a raw int and handed to MyDialog unchanged.
     */
    public final int textAlign;
    public final String confirmText;
    public final Function0 onDismiss;
    public final Function0 onOkClick;
    public final int changed;
    public final int defaults;

    public MyDialogRestart(String title, String message, int textAlign, String confirmText, Function0 onDismiss, Function0 onOkClick, int changed, int defaults) {
        this.title = title;
        this.message = message;
        this.textAlign = textAlign;
        this.confirmText = confirmText;
        this.onDismiss = onDismiss;
        this.onOkClick = onOkClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a Composer, or ClassCastException is thrown before MyDialog runs.
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // changed | 1 forces the restarted call to run. defaults is passed unchanged.
        MyDialogKt.MyDialog(this.title, this.message, this.textAlign, this.confirmText, this.onDismiss, this.onOkClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
