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
public final /* synthetic */ class SearchBarRestart implements Function2 {
    public final /* synthetic */ Modifier modifier;
    public final /* synthetic */ String text;
    public final /* synthetic */ Function1 onTextChange;
    public final /* synthetic */ Function1 onSearch;
    public final /* synthetic */ Function0 onClear;
    public final /* synthetic */ int changed;
    public final /* synthetic */ int defaults;

    public /* synthetic */ SearchBarRestart(Modifier modifier, String text, Function1 onTextChange, Function1 onSearch, Function0 onClear, int changed, int defaults) {
        this.modifier = modifier;
        this.text = text;
        this.onTextChange = onTextChange;
        this.onSearch = onSearch;
        this.onClear = onClear;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // changed | 1 forces the restarted call to run. defaults is passed unchanged.
        DefultViewsKt.SearchBar(this.modifier, this.text, this.onTextChange, this.onSearch, this.onClear, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
