/*
 * Zero-argument callback whose action depends on kind: kind 0 closes a navigation drawer, and any
 * other kind opens the settings' site page URL through the URI handler. The two Object fields
 * change type with kind, so kind 0 needs a CoroutineScope and a DrawerState, and every other kind
 * a UriHandler and a General; a mismatch fails with ClassCastException on invoke.
 */
package ir.pelretec.newbeharalashar.home_offline;

import androidx.compose.material3.DrawerState;
import androidx.compose.ui.platform.UriHandler;

import ir.pelretec.newbeharalashar.myclass.AppData;
import ir.pelretec.newbeharalashar.myclass.General;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

public final class DrawerOrLinkAction implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public DrawerOrLinkAction(int i, Object first, Object second) {
        this.kind = i;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (i) {
            case 0:
                // DrawerState.close is a suspend function, so it runs in a coroutine launched in
                // the given scope, and invoke returns before the drawer has finished closing.
                BuildersKt.launch((CoroutineScope) first, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ((DrawerState) second).close(continuation));
                return Unit.INSTANCE;
            default:
                AppData.INSTANCE.getClass();
                ((UriHandler) first).openUri(((General) second).getSettingProf().getSitePageUrl());
                return Unit.INSTANCE;
        }
    }
}
