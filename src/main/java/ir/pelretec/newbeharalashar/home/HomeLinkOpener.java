/*
 * Opens a fixed web address through the Compose UriHandler when invoked, with the address chosen
 * by mode. Modes 0 and 3 open the same address. Any mode above 3 or below 0 opens the one in the
 * default branch.
 */
package ir.pelretec.newbeharalashar.home;

import androidx.compose.ui.platform.UriHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HomeLinkOpener implements Function0 {
    public final int mode;
    public final UriHandler uriHandler;

    public HomeLinkOpener(UriHandler uriHandler, int mode) {
        this.mode = mode;
        this.uriHandler = uriHandler;
    }

    @Override
    public final Object invoke() {
        // Every case breaks, so each invoke makes exactly one openUri call.
        switch (this.mode) {
            case 0:
                this.uriHandler.openUri("https://www.publisher.example");
                break;
            case 1:
                this.uriHandler.openUri("https://www.app-site.example/");
                break;
            case 2:
                this.uriHandler.openUri("https://eitaa.com/app_channel");
                break;
            case 3:
                this.uriHandler.openUri("https://www.publisher.example");
                break;
            default:
                this.uriHandler.openUri("https://eitaa.com/support_channel");
                break;
        }
        return Unit.INSTANCE;
    }
}
