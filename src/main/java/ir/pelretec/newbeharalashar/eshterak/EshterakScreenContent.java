/*
 * Wraps one of two subscription pages as a Function2 of a Composer and an Integer. It passes the
 * stored General to the Bazzar page when variant is 0 and to the ZarinPal page for any other
 * value. The middle constructor argument is not stored; only the last one selects the page.
 */
package ir.pelretec.newbeharalashar.eshterak;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import ir.pelretec.newbeharalashar.myclass.General;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EshterakScreenContent implements Function2 {
    // 0 renders the Bazzar subscription page, otherwise the ZarinPal one.
    public final int variant;
    public final General general;

    public EshterakScreenContent(General general, int i, int i2) {
        this.variant = i2;
        this.general = general;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The Integer argument is only cast; the page gets a fixed mask instead.
                PageEshterak_BazzarKt.PageEhsterak_Bazzar(this.general, composer, RecomposeScopeImplKt.updateChangedFlags(9));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                PageEshterak_ZarinPalKt.Page_Eshterak_ZarinPal(this.general, composer2, RecomposeScopeImplKt.updateChangedFlags(9));
                return Unit.INSTANCE;
        }
    }
}
