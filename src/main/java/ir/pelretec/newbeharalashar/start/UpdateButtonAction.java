/*
 * Implements the Kotlin no-argument function type, so pageStart can pass invoke as a button's
 * onClick. Each call reads the site page URL from General's settings, opens it through the
 * UriHandler, then writes the next view state and hides the prompt. The action value picks which
 * view state is written.
 */
package ir.pelretec.newbeharalashar.start;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.platform.UriHandler;

import ir.pelretec.newbeharalashar.myclass.General;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Start-screen callback that opens the install URL taken from General through the UriHandler, then
 * updates the two compose states.
 */
public final class UpdateButtonAction implements Function0 {
    /**
     * pageStart passes 0; any other value takes the default branch.
     */
    public final int action;
    public final UriHandler uriHandler;
    public final General general;
    public final MutableState viewState;
    public final MutableState visibleState;

    /**
     * Argument order matters: the third argument becomes viewState and the fourth visibleState,
     * which pageStart fills with state and showUpdate.
     */
    public UpdateButtonAction(UriHandler uriHandler, General general, MutableState mutableState, MutableState mutableState2, int i) {
        this.action = i;
        this.uriHandler = uriHandler;
        this.general = general;
        this.viewState = mutableState;
        this.visibleState = mutableState2;
    }

    /**
     * Returns Unit.INSTANCE, which Function0 callers expect from a Kotlin function that returns
     * Unit.
     */
    @Override
    public final Object invoke() {
        int i = this.action;
        MutableState mutableState = this.viewState;
        MutableState mutableState2 = this.visibleState;
        General general = this.general;
        // Both actions open the app's link and hide the prompt; they differ in the next view state
        switch (i) {
            case 0:
                // The URL is read at call time, so a changed site_page_app value is picked up
                // without recreating this callback.
                String url = general.getSettingProf().getSitePageUrl();
                // If openUri throws, the view and visibility states below stay unchanged.
                this.uriHandler.openUri(url);
                mutableState.setValue(Start_State.show_view_goto_home);
                mutableState2.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                String url2 = general.getSettingProf().getSitePageUrl();
                this.uriHandler.openUri(url2);
                // Unlike action 0, this stores the plain integer 0 as the next view state.
                mutableState.setValue(0);
                mutableState2.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
