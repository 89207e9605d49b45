/*
 * Captures one DefultViewsKt.ErrorView call and repeats it when invoked with a Composer and an
 * Integer. The captured values are the retry and back callbacks, the showBack flag and the change
 * and default bitmasks. The Integer is only checked for type and null, and its value plays no
 * part.
 */
package ir.pelretec.newbeharalashar.publicViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restarts ErrorView with the captured callbacks and visibility.
 */
public final class ErrorViewRestart implements Function2 {
    public final Function0 onRetry;
    public final Function0 onBack;
    public final boolean showBack;
    public final int changed;
    public final int defaults;

    public ErrorViewRestart(Function0 onRetry, Function0 onBack, boolean showBack, int changed, int defaults) {
        this.onRetry = onRetry;
        this.onBack = onBack;
        this.showBack = showBack;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Any p1 that is not a Composer throws ClassCastException here, before ErrorView runs.
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // changed | 1 forces the restarted call to run. defaults is passed unchanged.
        DefultViewsKt.ErrorView(this.onRetry, this.onBack, this.showBack, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
