package ir.pelretec.newbeharalashar.publicViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restarts MembershipCard with the arguments captured at construction, so a restart repeats the
 * last call.
 */
public final /* synthetic */ class MembershipCardRestart implements Function2 {
    public final /* synthetic */ Modifier modifier;
    public final /* synthetic */ Function0 onClick;
    public final /* synthetic */ boolean checked;
    public final /* synthetic */ Function0 onToggle;
    public final /* synthetic */ int changed;
    public final /* synthetic */ int defaults;

    public /* synthetic */ MembershipCardRestart(Modifier modifier, Function0 onClick, boolean checked, Function0 onToggle, int changed, int defaults) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.checked = checked;
        this.onToggle = onToggle;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // changed | 1 forces the restarted call to run. defaults goes through as given.
        DefultViewsKt.MembershipCard(this.modifier, this.onClick, this.checked, this.onToggle, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
