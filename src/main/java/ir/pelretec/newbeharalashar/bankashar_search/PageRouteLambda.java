/*
 * Lets one class serve as the content lambda for several navigation routes. The constructor fixes
 * a page number together with the shared controller and General object. Compose then calls invoke
 * with a Composer and an int, and invoke composes the page for that number. Each page function
 * gets its two shared arguments in the order it declares them, then the Composer and a fixed flags
 * value from RecomposeScopeImplKt.updateChangedFlags. The incoming int is unboxed and then
 * dropped, so the caller's flags never reach the pages.
 */
package ir.pelretec.newbeharalashar.bankashar_search;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavHostController;

import ir.pelretec.newbeharalashar.daftar.PageDaftarOfflineKt;
import ir.pelretec.newbeharalashar.daftar.PageDaftarOnlineKt;
import ir.pelretec.newbeharalashar.fish.PageFishListKt;
import ir.pelretec.newbeharalashar.fish.Page_AddEditFishCatKt;
import ir.pelretec.newbeharalashar.help.Page_HelpKt;
import ir.pelretec.newbeharalashar.login.PageLoginKt;
import ir.pelretec.newbeharalashar.myclass.General;
import ir.pelretec.newbeharalashar.permissions.PagePermissionsKt;
import ir.pelretec.newbeharalashar.poshtibani.PagePostibaniKt;
import ir.pelretec.newbeharalashar.start.PageStartKt;
import ir.pelretec.newbeharalashar.taghvim.Page_tagvimKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable content for eleven pages that share one controller and general object; variant picks
 * the page.
 */
public final class PageRouteLambda implements Function2 {
    // Selects which page is composed.
    public final int variant;
    /**
     * Stored once and passed unchanged to whichever page variant selects.
     */
    public final NavHostController navController;
    public final General general;

    /**
     * Both constructors set the same fields and differ only in parameter order; unlike
     * BankAsharNavLambda, the caller passes variant directly.
     */
    public PageRouteLambda(NavHostController navController, General general, int i, int variant) {
        // navController and general have different types, so overload resolution picks the
        // matching constructor and callers can pass them in either order without mixing up the
        // fields.
        this.variant = variant;
        this.navController = navController;
        this.general = general;
    }

    /**
     * Every branch returns Unit.INSTANCE, because the Kotlin Function2 contract expects a value
     * back.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        // Variants 0 to 9 map, in order, to the search, offline daftar, online daftar, fish list,
        // add/edit fish category, help, login, permissions, poshtibani and start pages.
        // Renumbering a case changes the page for every caller using that number.
        switch (this.variant) {
            // The search page lives in this package, so its call is the only one here that needs
            // no import.
            case 0:
                // Each branch casts p1 to Composer and unboxes p2, so a non-Composer p1 or a null
                // p2 throws.
                Composer it = (Composer) p1;
                ((Integer) p2).intValue();
                // Branches 0, 1, 3, 6, 7, 8 and 9 pass 65 to updateChangedFlags, while 2, 4, 5 and
                // the default pass 9. Keep each constant with its page when moving or adding a
                // case.
                PageSearchAsharKt.PageSearchAshar(this.navController, this.general, it, RecomposeScopeImplKt.updateChangedFlags(65));
                return Unit.INSTANCE;
            case 1:
                Composer it2 = (Composer) p1;
                ((Integer) p2).intValue();
                PageDaftarOfflineKt.PageDaftarOffline(this.navController, this.general, it2, RecomposeScopeImplKt.updateChangedFlags(65));
                return Unit.INSTANCE;
            case 2:
                Composer it3 = (Composer) p1;
                ((Integer) p2).intValue();
                PageDaftarOnlineKt.PageDaftarOnline(this.navController, this.general, it3, RecomposeScopeImplKt.updateChangedFlags(9));
                return Unit.INSTANCE;
            case 3:
                Composer it4 = (Composer) p1;
                ((Integer) p2).intValue();
                PageFishListKt.PageFishList(this.navController, this.general, it4, RecomposeScopeImplKt.updateChangedFlags(65));
                return Unit.INSTANCE;
            case 4:
                Composer it5 = (Composer) p1;
                ((Integer) p2).intValue();
                // The add/edit fish category page and the help page take general first, so these
                // two calls reverse the argument order of the other branches.
                Page_AddEditFishCatKt.Page_AddEditFishCat(this.general, this.navController, it5, RecomposeScopeImplKt.updateChangedFlags(9));
                return Unit.INSTANCE;
            case 5:
                Composer it6 = (Composer) p1;
                ((Integer) p2).intValue();
                Page_HelpKt.Page_Help(this.general, this.navController, it6, RecomposeScopeImplKt.updateChangedFlags(9));
                return Unit.INSTANCE;
            case 6:
                Composer it7 = (Composer) p1;
                ((Integer) p2).intValue();
                PageLoginKt.PageLogin(this.navController, this.general, it7, RecomposeScopeImplKt.updateChangedFlags(65));
                return Unit.INSTANCE;
            case 7:
                Composer it8 = (Composer) p1;
                ((Integer) p2).intValue();
                PagePermissionsKt.PagePermissions(this.navController, this.general, it8, RecomposeScopeImplKt.updateChangedFlags(65));
                return Unit.INSTANCE;
            case 8:
                Composer it9 = (Composer) p1;
                ((Integer) p2).intValue();
                PagePostibaniKt.PagePostibani(this.navController, this.general, it9, RecomposeScopeImplKt.updateChangedFlags(65));
                return Unit.INSTANCE;
            case 9:
                Composer it10 = (Composer) p1;
                ((Integer) p2).intValue();
                PageStartKt.pageStart(this.navController, this.general, it10, RecomposeScopeImplKt.updateChangedFlags(65));
                return Unit.INSTANCE;
            // Any other value, including negatives and anything from 10 up, composes the tagvim
            // page, so a mistyped variant shows this page instead of failing.
            default:
                Composer it11 = (Composer) p1;
                ((Integer) p2).intValue();
                // Adding a new case number above takes that number away from this Page_tagvim
                // fallback, so any caller that relies on the number would switch pages.
                Page_tagvimKt.Page_tagvim(this.navController, this.general, it11, RecomposeScopeImplKt.updateChangedFlags(9));
                return Unit.INSTANCE;
        }
    }

    public PageRouteLambda(General general, NavHostController navController, int i, int variant) {
        this.variant = variant;
        this.general = general;
        this.navController = navController;
    }
}
