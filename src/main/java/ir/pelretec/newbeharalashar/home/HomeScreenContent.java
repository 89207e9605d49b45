/*
 * Draws either the online or the offline home page from the same four values: navigation
 * controller, General, page mode state and dialog state. The constructor decides which page.
 * Putting the controller first gives mode 0 and PageHome, and putting General first gives mode 1
 * and Page_HomeOffline. Both pages get the same MutableState objects, so the creator of this
 * object sees any change a page makes to page mode or dialog visibility.
 */
package ir.pelretec.newbeharalashar.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavHostController;

import ir.pelretec.newbeharalashar.home_offline.Page_HomeOfflineKt;
import ir.pelretec.newbeharalashar.myclass.General;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HomeScreenContent implements Function2 {
    public final int mode;
    public final NavHostController navController;
    public final General general;
    public final MutableState pageMode;
    public final MutableState showDialog;

    public HomeScreenContent(NavHostController navController, General general, MutableState pageMode, MutableState showDialog, int i) {
        this.mode = 0;
        this.navController = navController;
        this.general = general;
        this.pageMode = pageMode;
        this.showDialog = showDialog;
    }

    public HomeScreenContent(General general, NavHostController navController, MutableState pageMode, MutableState showDialog, int i) {
        this.mode = 1;
        this.general = general;
        this.navController = navController;
        this.pageMode = pageMode;
        this.showDialog = showDialog;
    }

    /**
     * The offline page takes General before the controller, the reverse of PageHome.
     */
    public final Object showOfflineHome(Composer composer, int i) {
        i = RecomposeScopeImplKt.updateChangedFlags(9);
        Page_HomeOfflineKt.Page_HomeOffline(this.general, this.navController, this.pageMode, this.showDialog, composer, i);
        return Unit.INSTANCE;
    }

    public final Object showHome(Composer composer, int i) {
        i = RecomposeScopeImplKt.updateChangedFlags(65);
        PageHomeKt.PageHome(this.navController, this.general, this.pageMode, this.showDialog, composer, i);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only 0 and 1 are ever assigned, so default always means the offline page.
        switch (this.mode) {
            case 0:
                return showHome((Composer) obj, ((Number) obj2).intValue());
            default:
                return showOfflineHome((Composer) obj, ((Number) obj2).intValue());
        }
    }
}
