/*
 * Composes one of two pages, using a stored NavHostController and General, each time it is invoked
 * with a Composer and an Integer. The constructor that is called fixes the page. Passing the
 * arguments in (navController, general) order sets variant 0, which composes PageBankAshar.
 * Passing them in (general, navController) order sets variant 1, which composes PageListNewSher.
 * Both pages get the same controller and General, plus the Composer given at invocation.
 */
package ir.pelretec.newbeharalashar.bankashar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavHostController;

import ir.pelretec.newbeharalashar.myclass.General;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BankAsharNavLambda implements Function2 {
    // Selects which page is composed: 0 = bank ashar page, otherwise the new sher list page.
    public final int variant;
    public final NavHostController navController;
    public final General general;

    public BankAsharNavLambda(NavHostController navController, General general, int i) {
        this.variant = 0;
        this.navController = navController;
        this.general = general;
    }

    public BankAsharNavLambda(General general, NavHostController navController, int i) {
        this.variant = 1;
        this.general = general;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Any variant other than 0 falls to the default branch, and the constructors only ever set
        // 0 or 1.
        switch (this.variant) {
            case 0:
                Composer it = (Composer) p1;
                ((Integer) p2).intValue();
                PageBankAsharKt.PageBankAshar(this.navController, this.general, it, RecomposeScopeImplKt.updateChangedFlags(65));
                return Unit.INSTANCE;
            default:
                Composer it2 = (Composer) p1;
                ((Integer) p2).intValue();
                PageListNewSherKt.PageListNewSher(this.navController, this.general, it2, RecomposeScopeImplKt.updateChangedFlags(9));
                return Unit.INSTANCE;
        }
    }
}
