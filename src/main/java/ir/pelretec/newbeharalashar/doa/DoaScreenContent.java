/*
 * Packages a Compose content lambda as a Function2 of a Composer and an Integer. It stores the
 * arguments for one of three composables and, when invoked, calls the one chosen by variant. The
 * first constructor fixes variant at 0 and takes a nav controller and a General. The second takes
 * any item plus a flag and a Function0 callback, and its last int picks the variant. invoke casts
 * the stored Objects back to the types the chosen composable expects, so item and extra must match
 * the variant.
 */
package ir.pelretec.newbeharalashar.doa;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavHostController;

import ir.pelretec.newbeharalashar.myclass.General;
import ir.pelretec.newbeharalashar.myclass.SherDaftar;
import ir.pelretec.newbeharalashar.publicViews.DefultViewsKt;
import ir.pelretec.newbeharalashar.retrofit.objects.Matlab;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DoaScreenContent implements Function2 {
    // Selects which composable is rendered: 0 doa list, 1 sher daftar item, otherwise matlab item.
    public final int variant;
    public final Object item;
    public final Object extra;
    public final boolean flag;

    public DoaScreenContent(NavHostController navHostController, General general, boolean z, int i) {
        this.variant = 0;
        this.item = navHostController;
        this.extra = general;
        this.flag = z;
    }

    /**
     * The fourth argument is not stored. With variant 1 the item must be a SherDaftar, and with
     * any value other than 0 or 1 it must be a Matlab, or the casts in invoke throw
     * ClassCastException.
     */
    public DoaScreenContent(Object obj, boolean z, Function0 function0, int i, int i2) {
        this.variant = i2;
        this.item = obj;
        this.flag = z;
        this.extra = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                PageDoaListKt.PageDoaList((NavHostController) this.item, (General) this.extra, this.flag, composer, RecomposeScopeImplKt.updateChangedFlags(65));
                return Unit.INSTANCE;

            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                DefultViewsKt.SherDaftarItem((SherDaftar) this.item, this.flag, (Function0) this.extra, composer2, RecomposeScopeImplKt.updateChangedFlags(9));
                return Unit.INSTANCE;

            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                DefultViewsKt.MatlabItem((Matlab) this.item, this.flag, (Function0) this.extra, composer3, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
