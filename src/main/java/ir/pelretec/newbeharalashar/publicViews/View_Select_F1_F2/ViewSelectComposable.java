/*
 * Replays one of two composable calls with captured arguments. Branch 0 calls View_Select_FF with
 * a Modifier and two Strings. Any other branch calls ListItem_TagvimJalase with a Tagvim_jalase
 * and two extra callbacks. In both cases the first invoke argument is cast to the Composer and the
 * second is ignored.
 */
package ir.pelretec.newbeharalashar.publicViews.View_Select_F1_F2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import ir.pelretec.newbeharalashar.myclass.Tagvim_jalase;
import ir.pelretec.newbeharalashar.taghvim.ListItem_TagvimJalaseKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ViewSelectComposable implements Function2 {
    // 0: select view, otherwise: meeting list item
    public final int branch;
    /**
     * Its type depends on the branch: a Modifier for branch 0 and a Tagvim_jalase otherwise.
     * Likewise, primary and secondary are Strings for branch 0 and Function0 callbacks otherwise.
     * A mismatch throws ClassCastException when invoke runs.
     */
    public final Object target;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Object primary;
    public final Object secondary;

    @Override
    public final Object invoke(Object obj, Object nextInt) {
        switch (this.branch) {
            case 0: {
                Composer composer = (Composer) obj;
                // Each branch passes its own fixed constant to updateChangedFlags instead of a
                // value held in the fields.
                int changed = RecomposeScopeImplKt.updateChangedFlags(439);
                View_Select_FFKt.View_Select_FF((Modifier) this.target, this.onClick, this.onLongClick, (String) this.primary, (String) this.secondary, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                int changed = RecomposeScopeImplKt.updateChangedFlags(9);
                ListItem_TagvimJalaseKt.ListItem_TagvimJalase((Tagvim_jalase) this.target, this.onClick, this.onLongClick, (Function0) this.primary, (Function0) this.secondary, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }

    public ViewSelectComposable(Object obj, Function0 function0, Function0 function02, Object obj2, Object obj3, int i, int i2) {
        this.branch = i2;
        this.target = obj;
        this.onClick = function0;
        this.onLongClick = function02;
        this.primary = obj2;
        this.secondary = obj3;
    }
}
