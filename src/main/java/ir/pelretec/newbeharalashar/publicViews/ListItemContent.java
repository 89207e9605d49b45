/*
 * Composable content lambda chosen by kind: kind 0 draws a Fish_Cat row, kind 1 draws an F2 row,
 * and the General constructor's kind 2 shows Dialog_ListBani. Because target and item change type
 * with kind, each constructor fixes the pairing that invoke's casts expect. The first constructor
 * accepts any kind, so its caller must give a Fish_Cat for 0 and an F2 for 1.
 */
package ir.pelretec.newbeharalashar.publicViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import ir.pelretec.newbeharalashar.myclass.Fish_Cat;
import ir.pelretec.newbeharalashar.myclass.General;
import ir.pelretec.newbeharalashar.retrofit.objects.F2;
import ir.pelretec.newbeharalashar.taghvim.Dialog_ListBaniKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListItemContent implements Function2 {
    public final int kind;
    // A Modifier for the list items, a General for the dialog
    public final Object target;
    // The shown item, or the selection callback for the dialog
    public final Object item;
    public final boolean selected;
    public final Function0 onClick;

    public ListItemContent(Modifier modifier, Object item, boolean selected, Function0 onClick, int i, int kind) {
        this.kind = kind;
        this.target = modifier;
        this.item = item;
        this.selected = selected;
        this.onClick = onClick;
    }

    public ListItemContent(General general, Function1 onSelect, Function0 onClick, boolean selected, int i) {
        // Fixing kind 2 here means the default branch always receives a General and a Function1.
        this.kind = 2;
        this.target = general;
        this.item = onSelect;
        this.onClick = onClick;
        this.selected = selected;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        switch (this.kind) {
            case 0:
                DefultViewsKt.FishCatRowItem((Modifier) this.target, (Fish_Cat) this.item, this.selected, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                // The cast needs target to be exactly Modifier.Companion, the plain Modifier, and
                // not a chained modifier, otherwise ClassCastException is thrown.
                DefultViewsKt.F2RowItem((F2) this.item, this.selected, (Modifier.Companion) this.target, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(1), 0);
                return Unit.INSTANCE;
            default:
                // The dialog gets changed flags derived from 3513, not from the 1 that the row
                // branches use.
                Dialog_ListBaniKt.Dialog_ListBani((General) this.target, (Function1) this.item, this.onClick, this.selected, composer, RecomposeScopeImplKt.updateChangedFlags(3513));
                return Unit.INSTANCE;
        }
    }
}
