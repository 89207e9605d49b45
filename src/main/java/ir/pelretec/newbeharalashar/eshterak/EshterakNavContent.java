/*
 * Wraps one of three composables as a Function2 of a Composer and an Integer, carrying a nav
 * controller and an int. The first constructor fixes variant at 0 and passes the int as data to
 * the ZarinPal check content. The second takes variant from its last argument. There the int
 * instead feeds the changed-flags mask of the bank ashar tag list or the monasebat row list.
 */
package ir.pelretec.newbeharalashar.eshterak;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavHostController;

import ir.pelretec.newbeharalashar.home.Home_BankAsharKt;
import ir.pelretec.newbeharalashar.home.MonasebatRowListKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EshterakNavContent implements Function2 {
    // Selects which composable is rendered: 0 ZarinPal check, 1 bank ashar tags, otherwise monasebat row list.
    public final int variant;
    public final NavHostController navController;
    public final int value;

    public EshterakNavContent(int i, NavHostController navHostController, int i2) {
        this.variant = 0;
        this.value = i;
        this.navController = navHostController;
    }

    public EshterakNavContent(NavHostController navHostController, int i, int i2) {
        this.variant = i2;
        this.navController = navHostController;
        this.value = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                Page_ZarinPal_CheckPayKt.zarinPalCheckPayContent(this.value, this.navController, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                ((Integer) obj2).intValue();
                // ORing 1 into the stored value before updateChangedFlags means that a stored 0
                // gives a mask of 1. The same stored int thus doubles as the caller's flags.
                Home_BankAsharKt.View_TagOnList(this.navController, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.value | 1));
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                MonasebatRowListKt.MonasebatRowList(this.navController, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.value | 1));
                return Unit.INSTANCE;
        }
    }
}
