/*
 * Wraps three row views under one content lambda type, chosen by the constructor used. Mode 0 is a
 * Row_F1 with navigation, mode 1 a divided clickable row with a callback, and mode 2 a loading
 * view with a modifier. The fields value, target and flags change meaning with mode, so each show
 * method reads them differently and casts target back to the type its constructor stored.
 */
package ir.pelretec.newbeharalashar.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;

import ir.pelretec.newbeharalashar.publicViews.DefultViewsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class HomeRowContent implements Function2 {
    // 0: Row_F1, 1: divided clickable row, 2: loading view
    public final int mode;
    /**
     * Holds the Row_F1 value in mode 0, but the changed flags in modes 1 and 2.
     */
    public final int value;
    public final String text;
    public final Object target;
    /**
     * Holds the changed flags in mode 0; in modes 1 and 2 it is passed as the view's last int
     * argument instead.
     */
    public final int flags;

    public HomeRowContent(int value, String text, NavHostController navHostController, int flags) {
        this.mode = 0;
        this.value = value;
        this.text = text;
        this.target = navHostController;
        this.flags = flags;
    }

    public HomeRowContent(String text, Function0 onClick, int value, int flags) {
        this.mode = 1;
        this.text = text;
        this.target = onClick;
        this.value = value;
        this.flags = flags;
    }

    public HomeRowContent(Modifier modifier, String text, int value, int flags) {
        this.mode = 2;
        this.target = modifier;
        this.text = text;
        this.value = value;
        this.flags = flags;
    }

    public final Object showRowF1(Composer composer, int i) {
        // In mode 0 the changed flags are kept in flags, so bit 0 is set on flags: 6 gives 7.
        i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        Row_F1Kt.Row_F1(this.value, this.text, (NavHostController) this.target, composer, i);
        return Unit.INSTANCE;
    }

    public final Object showDividedRow(Composer composer, int i) {
        // Here the changed flags are read from value, and flags goes in the trailing argument,
        // matching how the mode 1 constructor stores them.
        i = RecomposeScopeImplKt.updateChangedFlags(this.value | 1);
        DefultViewsKt.DividedClickableRow(this.text, (Function0) this.target, composer, i, this.flags);
        return Unit.INSTANCE;
    }

    public final Object showLoading(Composer composer, int i) {
        // Reads the fields the same way as mode 1: changed flags from value and the trailing
        // argument from flags.
        i = RecomposeScopeImplKt.updateChangedFlags(this.value | 1);
        DefultViewsKt.LoadingView((Modifier) this.target, this.text, composer, i, this.flags);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The constructors only ever set 0, 1 or 2, so default always means the loading view.
        switch (this.mode) {
            case 0:
                return showRowF1((Composer) obj, ((Number) obj2).intValue());
            case 1:
                return showDividedRow((Composer) obj, ((Number) obj2).intValue());
            default:
                return showLoading((Composer) obj, ((Number) obj2).intValue());
        }
    }
}
