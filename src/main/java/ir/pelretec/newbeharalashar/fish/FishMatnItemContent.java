/*
 * Holds everything one Fish_Matn list entry needs to draw itself, and draws it through
 * listItem_FishMatn when Compose invokes it as a two-argument content lambda. The list state,
 * position, text style, line limit, font size and the four callbacks are fixed at construction.
 * Only the Composer changes between calls, so showing different values needs a new instance.
 */
package ir.pelretec.newbeharalashar.fish;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import ir.pelretec.newbeharalashar.myclass.Fish_Matn;
import ir.pelretec.newbeharalashar.myclass.General;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FishMatnItemContent implements Function2 {
    public final Modifier modifier;
    public final int index;
    /**
     * Handed to the item together with index, so the item gets both the list state and its own
     * position in it.
     */
    public final MutableState listState;
    public final Fish_Matn fishMatn;
    public final General general;
    public final boolean isSelected;
    public final TextStyle textStyle;
    public final int maxLines;
    public final Function0 onClick;
    public final Function0 onEdit;
    public final Function0 onDelete;
    public final Function0 onCopy;
    public final float fontSize;

    public FishMatnItemContent(Modifier modifier, int index, MutableState listState, Fish_Matn fishMatn, General general, boolean isSelected, TextStyle textStyle, int maxLines, Function0 onClick, Function0 onEdit, Function0 onDelete, Function0 onCopy, float fontSize, int i) {
        this.modifier = modifier;
        this.index = index;
        this.listState = listState;
        this.fishMatn = fishMatn;
        this.general = general;
        this.isSelected = isSelected;
        this.textStyle = textStyle;
        this.maxLines = maxLines;
        this.onClick = onClick;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        this.onCopy = onCopy;
        this.fontSize = fontSize;
    }

    /**
     * Forwards all thirteen captured values in constructor order. After them come the Composer, a
     * flag value built from a fixed constant, and 0 as the last int argument of listItem_FishMatn.
     */
    public final Object showItem(Composer composer, int i) {
        i = RecomposeScopeImplKt.updateChangedFlags(37249);
        ListItem_FishMatnKt.listItem_FishMatn(this.modifier, this.index, this.listState, this.fishMatn, this.general, this.isSelected, this.textStyle, this.maxLines, this.onClick, this.onEdit, this.onDelete, this.onCopy, this.fontSize, composer, i, 0);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unpacks the Composer and the Number from the generic call; arguments of any other type
        // make the casts fail.
        return showItem((Composer) obj, ((Number) obj2).intValue());
    }
}
