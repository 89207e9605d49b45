/*
 * Replays one DefultViewsKt.RailItem call each time it is invoked as a (Composer, Int) function.
 * The replay uses the modifier, click handler, text, painter, the selected and showBadge flags and
 * the two bitmasks stored at construction. The second argument only has to be a non-null Integer,
 * and its value is never used. All fields are final, so a replay shows the selected and badge
 * states from when the object was built.
 */
package ir.pelretec.newbeharalashar.publicViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restarts RailItem with the arguments captured at construction, so a restart repeats the last
 * call exactly.
 */
public final class RailItemRestart implements Function2 {
    public final Modifier modifier;
    public final Function0 onClick;
    public final String text;
    public final Painter painter;
    public final boolean selected;
    public final boolean showBadge;
    public final int changed;
    public final int defaults;

    public RailItemRestart(Modifier modifier, Function0 onClick, String text, Painter painter, boolean selected, boolean showBadge, int changed, int defaults) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.text = text;
        this.painter = painter;
        this.selected = selected;
        this.showBadge = showBadge;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Anything other than a Composer in p1 throws ClassCastException, and a null p2 throws
        // NullPointerException from getClass.
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // Bit 0 is OR-ed into the caller's flags so the restarted call runs even if its arguments
        // compare equal. defaults is passed unchanged.
        DefultViewsKt.RailItem(this.modifier, this.onClick, this.text, this.painter, this.selected, this.showBadge, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
