/*
 * Holds one DefultViewsKt.MembershipCard call and replays it when invoked as a (Composer, Int)
 * function. The captured values are the modifier, the membership and back callbacks, the showExtra
 * flag and the change and default bitmasks. The Integer argument is cast and null-checked, but its
 * value is ignored. The fields are final, so each replay is identical.
 */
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
public final class MembershipCardRestart implements Function2 {
    public final Modifier modifier;
    public final Function0 onOpenMembership;
    public final boolean showExtra;
    public final Function0 onBack;
    public final int changed;
    public final int defaults;

    public MembershipCardRestart(Modifier modifier, Function0 onOpenMembership, boolean showExtra, Function0 onBack, int changed, int defaults) {
        this.modifier = modifier;
        this.onOpenMembership = onOpenMembership;
        this.showExtra = showExtra;
        this.onBack = onBack;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A non-Composer p1 throws ClassCastException. A null p2 throws NullPointerException from
        // getClass.
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // changed | 1 forces the restarted call to run. defaults goes through as given.
        DefultViewsKt.MembershipCard(this.modifier, this.onOpenMembership, this.showExtra, this.onBack, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
