/*
 * Supplies the two no-argument callbacks for a Bazzar connection attempt: one for success and one
 * for loss of connection. Both log under the view model's tag and write the outcome into a shared
 * MutableState. Any variant other than 0 is treated as a disconnection.
 */
package ir.pelretec.newbeharalashar.eshterak;

import android.util.Log;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BazzarConnectionCallback implements Function0 {
    // 0 handles a successful connection, otherwise a disconnection.
    public final int variant;
    public final BazzarViewModel viewModel;
    public final MutableState state;

    public BazzarConnectionCallback(BazzarViewModel bazzarViewModel, MutableState mutableState, int i) {
        this.variant = i;
        this.viewModel = bazzarViewModel;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.variant;
        BazzarViewModel bazzarViewModel = this.viewModel;
        MutableState mutableState = this.state;
        switch (i) {
            case 0:
                Log.d(bazzarViewModel.tag, "ارتباط با بازار برقرار شد");
                // Readers of this MutableState see BAZZAR_CONNECT_SUCCESSFULLY once the connection is made.
                mutableState.setValue(BazzarViewModel.BazzarInitSTAT.BAZZAR_CONNECT_SUCCESSFULLY);
                return Unit.INSTANCE;
            default:
                Log.e(bazzarViewModel.tag, "ارتباط با بازار قطع شد!!");
                // Overwrites any earlier success, so after a drop the state shows
                // ERROR_IN_BAZZAR_CONNECT even if BAZZAR_CONNECT_SUCCESSFULLY was set before.
                mutableState.setValue(BazzarViewModel.BazzarInitSTAT.ERROR_IN_BAZZAR_CONNECT);
                return Unit.INSTANCE;
        }
    }
}
