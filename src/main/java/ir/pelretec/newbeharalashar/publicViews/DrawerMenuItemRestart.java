/*
 * Holds the arguments of one DefultViewsKt.DrawerMenuItem call and replays that call each time it
 * is invoked as a (Composer, Int) function. The caller passes a Composer and an Integer. The
 * Integer is only cast and null-checked, and its value is never read. All fields are final, so
 * every replay sends the same text, selection flag, click handler and painter.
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
 * Restarts DrawerMenuItem. modifier is typed Modifier.Companion, so only the bare companion can be
 * captured, never a chained modifier.
 */
public final class DrawerMenuItemRestart implements Function2 {
    public final Modifier.Companion modifier;
    public final String text;
    public final boolean selected;
    public final Function0 onClick;
    public final Painter painter;
    public final int changed;
    public final int defaults;

    public DrawerMenuItemRestart(Modifier.Companion companion, String text, boolean selected, Function0 onClick, Painter painter, int changed, int defaults) {
        this.modifier = companion;
        this.text = text;
        this.selected = selected;
        this.onClick = onClick;
        this.painter = painter;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a Composer or the cast throws ClassCastException. A null p2 makes getClass
        // throw NullPointerException.
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // changed | 1 forces the restarted call to run. defaults is passed unchanged.
        DefultViewsKt.DrawerMenuItem(this.modifier, this.text, this.selected, this.onClick, this.painter, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
