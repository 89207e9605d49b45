/*
 * Captures the arguments of one RowFishCat call, including its changed and defaults bit masks.
 * Invoking this object with a Composer draws the category row again with those same values.
 */
package ir.pelretec.newbeharalashar.fish;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import ir.pelretec.newbeharalashar.myclass.General;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RowFishCatContent implements Function2 {
    public final Modifier modifier;
    public final General general;
    public final int selectedCategory;
    public final Function1 onCategorySelected;
    public final boolean enabled;
    /**
     * Changed flags from the original call. showRow sets bit 0 on them before updating, so 4
     * becomes 5.
     */
    public final int changed;
    /**
     * Passed to RowFishCat unchanged as its last argument.
     */
    public final int defaults;

    public RowFishCatContent(Modifier modifier, General general, int selectedCategory, Function1 onCategorySelected, boolean enabled, int changed, int defaults) {
        this.modifier = modifier;
        this.general = general;
        this.selectedCategory = selectedCategory;
        this.onCategorySelected = onCategorySelected;
        this.enabled = enabled;
        this.changed = changed;
        this.defaults = defaults;
    }

    public final Object showRow(Composer composer, int i) {
        // Uses the stored changed value rather than the int passed in, so each redraw reports the
        // same flags as the call that built this object.
        i = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        RowFishCatKt.RowFishCat(this.modifier, this.general, this.selectedCategory, this.onCategorySelected, this.enabled, composer, i, this.defaults);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return showRow((Composer) obj, ((Number) obj2).intValue());
    }
}
