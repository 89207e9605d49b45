/*
 * Serves three screens from one content lambda class. Which constructor built the object, told
 * apart only by parameter order, fixes mode, and invoke dispatches on mode to the add/edit page,
 * the matlab text page or the matlab list page. Every screen gets the same item id, title, General
 * and navigation controller. Each page function wants them in its own order, and the show methods
 * rearrange them to fit.
 */
package ir.pelretec.newbeharalashar.fish;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavHostController;

import ir.pelretec.newbeharalashar.ketabkhane.PageMaatlab_matnKt;
import ir.pelretec.newbeharalashar.ketabkhane.PageMatlab_ListKt;
import ir.pelretec.newbeharalashar.myclass.General;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FishNavContent implements Function2 {
    /**
     * Set to 2 by the (itemId, title, navController, general) constructor, to 1 by (itemId, title,
     * general, navController), and to 0 by (title, general, navController, itemId). No other value
     * is ever assigned.
     */
    public final int mode;
    public final int itemId;
    public final String title;
    public final NavHostController navController;
    public final General general;

    public FishNavContent(int itemId, String title, NavHostController navController, General general, int i) {
        this.mode = 2;
        this.itemId = itemId;
        this.title = title;
        this.navController = navController;
        this.general = general;
    }

    public FishNavContent(int itemId, String title, General general, NavHostController navController, int i) {
        this.mode = 1;
        this.itemId = itemId;
        this.title = title;
        this.general = general;
        this.navController = navController;
    }

    /**
     * Stores the same fields as the other constructors. Only the parameter order differs, and that
     * order alone decides which page gets drawn.
     */
    public FishNavContent(String title, General general, NavHostController navController, int itemId, int i) {
        this.mode = 0;
        this.title = title;
        this.general = general;
        this.navController = navController;
        this.itemId = itemId;
    }

    /**
     * The mode 0 page takes its values in exactly the order of the mode 0 constructor: title,
     * General, controller, then item id.
     */
    public final Object showAddEditPage(Composer composer, int i) {
        int a = RecomposeScopeImplKt.updateChangedFlags(65);
        PageFishMatn_AddEditKt.PageFishMatn_AddEdit(this.title, this.general, this.navController, this.itemId, composer, a);
        return Unit.INSTANCE;
    }

    public final Object showMatlabText(Composer composer, int i) {
        int a = RecomposeScopeImplKt.updateChangedFlags(513);
        PageMaatlab_matnKt.PageMatlab_matn(this.itemId, this.title, this.general, this.navController, composer, a);
        return Unit.INSTANCE;
    }

    public final Object showMatlabList(Composer composer, int i) {
        int a = RecomposeScopeImplKt.updateChangedFlags(4097);
        PageMatlab_ListKt.PageMatlab_List(this.itemId, this.title, this.navController, this.general, composer, a);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any mode other than 0 or 1 falls through to the list page, which is how mode 2 reaches
        // it.
        switch (this.mode) {
            case 0:
                return showAddEditPage((Composer) obj, ((Number) obj2).intValue());
            case 1:
                return showMatlabText((Composer) obj, ((Number) obj2).intValue());
            default:
                return showMatlabList((Composer) obj, ((Number) obj2).intValue());
        }
    }
}
