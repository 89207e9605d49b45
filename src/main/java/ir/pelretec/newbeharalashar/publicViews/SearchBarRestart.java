/*
 * Replays one DefultViewsKt.SearchBar call when invoked with a Composer and an Integer. The replay
 * uses the modifier, the hint, the onSearch and onValueChange callbacks (each taking one
 * argument), the onClose callback and the bitmasks. The Integer is only cast and null-checked. The
 * fields are final, so every replay passes the same hint and callbacks.
 */
package ir.pelretec.newbeharalashar.publicViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restarts SearchBar with the text and callbacks captured at construction, so a restart repeats
 * the last call.
 */
public final class SearchBarRestart implements Function2 {
    public final Modifier modifier;
    public final String hint;
    public final Function1 onSearch;
    public final Function1 onValueChange;
    public final Function0 onClose;
    public final int changed;
    public final int defaults;

    public SearchBarRestart(Modifier modifier, String hint, Function1 onSearch, Function1 onValueChange, Function0 onClose, int changed, int defaults) {
        this.modifier = modifier;
        this.hint = hint;
        this.onSearch = onSearch;
        this.onValueChange = onValueChange;
        this.onClose = onClose;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A non-Composer p1 throws ClassCastException, and a null p2 throws NullPointerException
        // from getClass.
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // changed | 1 forces the restarted call to run. defaults is passed unchanged.
        DefultViewsKt.SearchBar(this.modifier, this.hint, this.onSearch, this.onValueChange, this.onClose, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
