/*
 * Handles a back press on the home screen by undoing the outermost open layer first. A visible
 * popup is hidden; otherwise an open drawer is closed; otherwise a page mode other than BAND_ASHAR
 * goes back to BAND_ASHAR. Only in BAND_ASHAR does a press either finish the activity or ask for
 * confirmation. Each press takes exactly one of these steps, so leaving the app may take several
 * presses.
 */
package ir.pelretec.newbeharalashar.home;

import android.app.Activity;

import androidx.compose.material3.DrawerState;
import androidx.compose.material3.DrawerValue;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutableStateImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

public final class HomeBackHandler implements Function0 {
    public final MutableState popupVisible;
    public final DrawerState drawerState;
    public final CoroutineScope coroutineScope;
    public final MutableState pageMode;
    public final MutableState exitConfirmed;
    public final Activity activity;
    public final MutableState exitDialogVisible;

    public HomeBackHandler(MutableState popupVisible, DrawerState drawerState, CoroutineScope coroutineScope, MutableState pageMode, MutableState exitConfirmed, Activity activity, MutableState exitDialogVisible) {
        this.popupVisible = popupVisible;
        this.drawerState = drawerState;
        this.coroutineScope = coroutineScope;
        this.pageMode = pageMode;
        this.exitConfirmed = exitConfirmed;
        this.activity = activity;
        this.exitDialogVisible = exitDialogVisible;
    }

    @Override
    public final Object invoke() {
        if (((Boolean) this.popupVisible.getValue()).booleanValue()) {
            this.popupVisible.setValue(Boolean.FALSE);
        } else {
            DrawerState drawerState = this.drawerState;
            if (drawerState.getCurrentValue() == DrawerValue.Open) {
                // close is a suspend function, so it runs in a coroutine launched on the given
                // scope. The handler returns at once while the drawer is still closing.
                BuildersKt.launch(this.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> drawerState.close(continuation));
            } else if (this.pageMode.getValue() != HomeVM.HomePageMode.BAND_ASHAR) {
                this.pageMode.setValue(HomeVM.HomePageMode.BAND_ASHAR);
            } else if (((Boolean) this.exitConfirmed.getValue()).booleanValue()) {
                this.activity.finish();
            } else {
                this.exitDialogVisible.setValue(Boolean.TRUE);
            }
        }
        return Unit.INSTANCE;
    }
}
