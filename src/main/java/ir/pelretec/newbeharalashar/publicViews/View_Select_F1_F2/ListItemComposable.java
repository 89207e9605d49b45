/*
 * Holds the arguments of one ListItem_FF call so Compose can run it again. invoke casts its first
 * argument to the Composer, ignores the second, and replays the stored modifiers, title, three
 * callbacks and two flags unchanged.
 */
package ir.pelretec.newbeharalashar.publicViews.View_Select_F1_F2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ListItemComposable implements Function2 {
    public final Modifier modifier;
    public final Modifier contentModifier;
    public final String title;
    public final Function0 onClick;
    public final Function0 onAction;
    public final Function0 onSecondaryAction;
    public final boolean selected;
    public final boolean enabled;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The changed flags always come from the constant 1, not from any constructor argument, so
        // every replay passes the same flags.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        ListItem_FFKt.ListItem_FF(this.modifier, this.contentModifier, this.title, this.onClick, this.onAction, this.onSecondaryAction, this.selected, this.enabled, composer, changed);
        return Unit.INSTANCE;
    }

    /**
     * All fields are final and set only here, so each replay uses the values captured at
     * construction.
     */
    public ListItemComposable(Modifier modifier, Modifier modifier2, String str, Function0 function0, Function0 function02, Function0 function03, boolean z, boolean z2, int i) {
        this.modifier = modifier;
        this.contentModifier = modifier2;
        this.title = str;
        this.onClick = function0;
        this.onAction = function02;
        this.onSecondaryAction = function03;
        this.selected = z;
        this.enabled = z2;
    }
}
