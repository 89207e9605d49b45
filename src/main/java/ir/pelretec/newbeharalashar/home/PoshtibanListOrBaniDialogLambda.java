/*
 * Compose calls invoke with a Composer and a changed-flags Integer. invoke switches on kind, which
 * the constructor fixes, and calls View_ListFilePoshtiban or Dialog_AddEditBani on that composer
 * with the captured general, value and action. Every field is final, so one instance replays the
 * same call each time it runs.
 */
package ir.pelretec.newbeharalashar.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import ir.pelretec.newbeharalashar.myclass.General;
import ir.pelretec.newbeharalashar.taghvim.Dialog_AddEditBaniKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restarts one of two composables with the captured arguments. What value means depends on kind,
 * so check kind before reading it.
 */
public final class PoshtibanListOrBaniDialogLambda implements Function2 {
    // Selects which composable this lambda restarts
    public final int kind;
    public final General general;
    public final int value;
    public final Function0 action;

    /**
     * The trailing int is ignored. In this form value is an argument of Dialog_AddEditBani, not a
     * flags word.
     */
    public PoshtibanListOrBaniDialogLambda(General general, int value, Function0 action, int i) {
        this.kind = 1;
        this.general = general;
        this.value = value;
        this.action = action;
    }

    /**
     * In the kind 0 form, value is the changed-flags word passed to View_ListFilePoshtiban. Here
     * action comes before value, the reverse of the kind 1 constructor.
     */
    public PoshtibanListOrBaniDialogLambda(General general, Function0 action, int value) {
        this.kind = 0;
        this.general = general;
        this.action = action;
        this.value = value;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        Integer changedArg = (Integer) p2;
        switch (this.kind) {
            case 0:
                // The result is discarded. Unboxing still fails fast on a null argument, and the
                // incoming flags are otherwise unused.
                changedArg.intValue();
                // value carries the caller's changed flags here; OR-ing in bit 0 forces the
                // restarted call to run.
                int a = RecomposeScopeImplKt.updateChangedFlags(this.value | 1);
                View_ListFilePoshtibanKt.View_ListFilePoshtiban(this.general, this.action, composer, a);
                return Unit.INSTANCE;
            // Any kind other than 0 takes this branch, and the constructors only ever set 0 or 1.
            default:
                // getClass() throws on a null argument, as the unboxing in case 0 does. The value
                // itself is not used.
                changedArg.getClass();
                // Fixed flags, because value is consumed as an argument in this branch.
                int flags = RecomposeScopeImplKt.updateChangedFlags(393);
                Dialog_AddEditBaniKt.Dialog_AddEditBani(this.general, this.value, this.action, composer, flags);
                return Unit.INSTANCE;
        }
    }
}
