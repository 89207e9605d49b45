/*
 * Wraps the ZarinPal payment check page as a Function2 of a Composer and an Integer. On each
 * invocation it passes the stored nav controller and MutableState through with a fixed
 * changed-flags mask.
 */
package ir.pelretec.newbeharalashar.eshterak;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EshterakCheckPayContent implements Function2 {
    public final NavHostController navController;
    public final MutableState state;

    /**
     * The leading int is not stored and has no effect on what is drawn.
     */
    public EshterakCheckPayContent(int i, MutableState mutableState, NavHostController navHostController) {
        this.navController = navHostController;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        Page_ZarinPal_CheckPayKt.zarinPalCheckPayPage(this.navController, this.state, composer, RecomposeScopeImplKt.updateChangedFlags(49));
        return Unit.INSTANCE;
    }
}
