/*
 * Stores Nav's arguments and replays them. invoke casts its first argument to Composer, then calls
 * Nav with the stored controller, general and state holders in the order Nav declares them, and
 * returns Unit.
 */
package ir.pelretec.newbeharalashar.nav;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavHostController;

import ir.pelretec.newbeharalashar.myclass.General;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restarts Nav with the captured states. Compiled, Nav takes its composer and flags after the other
 * arguments.
 */
public final class NavRecomposeAction implements Function2 {
    public final General general;
    /**
     * Goes to Nav's isDynamic_theme parameter, by position.
     */
    public final MutableState firstState;
    /**
     * Goes to Nav's isDark_theme parameter, by position.
     */
    public final MutableState secondState;
    public final NavHostController navController;

    /**
     * The trailing int is ignored, so the caller's flags are never replayed.
     */
    public NavRecomposeAction(NavHostController navHostController, General general, MutableState firstState, MutableState secondState, int i) {
        this.general = general;
        this.firstState = firstState;
        this.secondState = secondState;
        this.navController = navHostController;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A first argument that is not a Composer fails this cast with ClassCastException.
        Composer composer = (Composer) p1;
        // The same fixed flags value is passed on every restart; the incoming int is not used.
        NavKt.Nav(this.navController, this.general, this.firstState, this.secondState, composer, RecomposeScopeImplKt.updateChangedFlags(3521));
        return Unit.INSTANCE;
    }
}
