/*
 * Navigation callback that, depending on kind, pushes a destination onto the NavHostController's
 * back stack or pops its top entry. Kinds 0, 1, 3 and 6 navigate to Pages.doaList (with true),
 * Pages.tagvim, Pages.eshterakGraph and Pages.permissions; kinds 2, 4, 5, 7 and 8 all go back with
 * popBackStack.
 */
package ir.pelretec.newbeharalashar.home_offline;

import androidx.navigation.NavController;
import androidx.navigation.NavHostController;

import ir.pelretec.newbeharalashar.nav.Pages;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigateAction implements Function0 {
    public final int kind;
    public final NavHostController navController;

    public NavigateAction(int i, NavHostController navHostController) {
        this.kind = i;
        this.navController = navHostController;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.navController.navigate(new Pages.doaList(true));
                return Unit.INSTANCE;
            case 1:
                this.navController.navigate(Pages.tagvim.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                // popBackStack returns false and leaves the stack as it is when nothing can be
                // popped; that result is ignored here and in the other pop branches.
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 3:
                this.navController.navigate(Pages.eshterakGraph.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 5:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 6:
                this.navController.navigate(Pages.permissions.INSTANCE);
                return Unit.INSTANCE;
            case 7:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 8:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            default:
                // The default covers every kind above 8 and any negative kind, so an unexpected
                // value opens Pages.tagvim_addEditJalase with -1 instead of failing.
                this.navController.navigate(new Pages.tagvim_addEditJalase(-1));
                return Unit.INSTANCE;
        }
    }
}
