/*
 * Builds the no-argument callbacks for two payment events: the payment page opening and the user
 * cancelling. Each logs under the view model's tag and reports a BazzarPardakhtSTAT to a
 * PardakhtStateHandler.
 */
package ir.pelretec.newbeharalashar.eshterak;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BazzarPardakhtCallback implements Function0 {
    // 0 handles the payment page opening, otherwise a cancellation by the user.
    public final int variant;
    public final BazzarViewModel viewModel;
    /**
     * Receives each status. This class only forwards to it and keeps no state of its own, so
     * repeated calls report the same status again.
     */
    public final PardakhtStateHandler handler;

    public BazzarPardakhtCallback(BazzarViewModel bazzarViewModel, PardakhtStateHandler pardakhtStateHandler, int i) {
        this.variant = i;
        this.viewModel = bazzarViewModel;
        this.handler = pardakhtStateHandler;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.variant;
        BazzarViewModel bazzarViewModel = this.viewModel;
        PardakhtStateHandler pardakhtStateHandler = this.handler;
        switch (i) {
            case 0:
                Log.d(bazzarViewModel.tag, "صفحه پرداخت باز شد");
                pardakhtStateHandler.invoke(BazzarViewModel.BazzarPardakhtSTAT.PARDAKHT_OPENED);
                return Unit.INSTANCE;
            default:
                Log.e(bazzarViewModel.tag, "پرداخت توسط کاربر کنسل شد");
                pardakhtStateHandler.invoke(BazzarViewModel.BazzarPardakhtSTAT.PARDAKHT_CANCELED);
                return Unit.INSTANCE;
        }
    }
}
