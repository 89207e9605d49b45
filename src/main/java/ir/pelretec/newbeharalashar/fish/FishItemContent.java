/*
 * Wraps one fish row as a Compose content lambda. The constructor captures the fish, its click,
 * edit and delete callbacks, the selection flag and the modifier. Each invoke with a Composer
 * draws them through FishListItem.
 */
package ir.pelretec.newbeharalashar.fish;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import ir.pelretec.newbeharalashar.myclass.Fish;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FishItemContent implements Function2 {
    public final Fish fish;
    public final Function0 onClick;
    public final Function0 onEdit;
    public final Function0 onDelete;
    public final boolean isSelected;
    public final Modifier modifier;

    public FishItemContent(Fish fish, Function0 onClick, Function0 onEdit, Function0 onDelete, boolean isSelected, Modifier modifier, int i) {
        this.fish = fish;
        this.onClick = onClick;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        this.isSelected = isSelected;
        this.modifier = modifier;
    }

    /**
     * Passes the captured values in the order FishListItem takes them. The flags come from a fixed
     * value run through updateChangedFlags, so the int the caller passes does not reach the item.
     */
    public final Object showItem(Composer composer, int i) {
        i = RecomposeScopeImplKt.updateChangedFlags(9);
        ListItem_FishKt.FishListItem(this.fish, this.onClick, this.onEdit, this.onDelete, this.isSelected, this.modifier, composer, i);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // This is the entry point Compose calls. The first argument must be a Composer and the
        // second a Number, or the casts throw ClassCastException.
        return showItem((Composer) obj, ((Number) obj2).intValue());
    }
}
