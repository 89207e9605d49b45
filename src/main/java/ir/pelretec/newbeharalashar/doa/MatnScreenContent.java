/*
 * Wraps one of three full-page composables as a Function2 of a Composer and an Integer. It holds a
 * nav controller, a General and an int id, and passes them on when invoked. The three constructors
 * differ only in argument order, which fixes variant at 0, 1 or 2. That value decides whether the
 * doa text page, the fish text page or the add/edit jalase screen is drawn. Each constructor's
 * last int is not stored.
 */
package ir.pelretec.newbeharalashar.doa;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavHostController;

import ir.pelretec.newbeharalashar.fish.PageFishMatnKt;
import ir.pelretec.newbeharalashar.myclass.General;
import ir.pelretec.newbeharalashar.taghvim.Page_Tagvim_addEditJalaseKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MatnScreenContent implements Function2 {
    // Selects which page is rendered: 0 doa matn, 1 fish matn, otherwise add/edit jalase.
    public final int variant;
    public final NavHostController navController;
    public final General general;
    /**
     * Passed unchanged as the int argument of whichever page variant selects.
     */
    public final int itemId;

    public MatnScreenContent(NavHostController navHostController, General general, int i, int i2) {
        this.variant = 0;
        this.navController = navHostController;
        this.general = general;
        this.itemId = i;
    }

    public MatnScreenContent(int i, NavHostController navHostController, General general, int i2) {
        this.variant = 1;
        this.itemId = i;
        this.navController = navHostController;
        this.general = general;
    }

    public MatnScreenContent(General general, NavHostController navHostController, int i, int i2) {
        this.variant = 2;
        this.general = general;
        this.navController = navHostController;
        this.itemId = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The second argument is only cast, so a non-Integer value throws
                // ClassCastException. Its value is dropped, and a fixed mask run through
                // updateChangedFlags is passed instead.
                PageDoaMatnKt.PageDoaMatn(this.navController, this.general, this.itemId, composer, RecomposeScopeImplKt.updateChangedFlags(65));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                PageFishMatnKt.PageFishMatn(this.itemId, this.navController, this.general, composer2, RecomposeScopeImplKt.updateChangedFlags(513));
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                Page_Tagvim_addEditJalaseKt.addEditJalaseScreen(this.itemId, this.navController, this.general, composer3, RecomposeScopeImplKt.updateChangedFlags(9));
                return Unit.INSTANCE;
        }
    }
}
