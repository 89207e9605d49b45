/*
 * Draws one of three home-screen parts from a single class: mode 0 the DaftarMan home content,
 * mode 1 the library home, and any other mode the bottom navigation bar. Each show method casts
 * target to the type its part needs. The object passed in must therefore match the mode, or invoke
 * throws ClassCastException.
 */
package ir.pelretec.newbeharalashar.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavHostController;

import ir.pelretec.newbeharalashar.myclass.General;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HomeContentLambda implements Function2 {
    public final int mode;
    // NavHostController for modes 0 and 1, MutableState otherwise
    public final Object target;
    public final General general;

    public HomeContentLambda(Object target, General general, int i, int mode) {
        this.mode = mode;
        this.target = target;
        this.general = general;
    }

    /**
     * Both the state and General come from the captured fields; only the Composer changes between
     * calls.
     */
    public final Object showBottomNavBar(int i, Composer composer) {
        i = RecomposeScopeImplKt.updateChangedFlags(65);
        MutableState state = (MutableState) this.target;
        General general = this.general;
        PageHomeKt.BottomNavBar(state, general, composer, i);
        return Unit.INSTANCE;
    }

    public final Object showDaftarMan(int i, Composer composer) {
        i = RecomposeScopeImplKt.updateChangedFlags(65);
        NavHostController navHostController = (NavHostController) this.target;
        General general = this.general;
        Home_DaftarManKt.HomeContent(navHostController, general, composer, i);
        return Unit.INSTANCE;
    }

    public final Object showKetabkhane(int i, Composer composer) {
        i = RecomposeScopeImplKt.updateChangedFlags(65);
        NavHostController navHostController = (NavHostController) this.target;
        General general = this.general;
        Home_KetabkhaneKt.Home_ketabkhane(navHostController, general, composer, i);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Number) obj2).intValue();
        // Each show method takes the flags before the Composer, the reverse of invoke's argument
        // order, so the two are swapped here.
        switch (this.mode) {
            case 0:
                return showDaftarMan(intValue, (Composer) obj);
            case 1:
                return showKetabkhane(intValue, (Composer) obj);
            default:
                return showBottomNavBar(intValue, (Composer) obj);
        }
    }
}
