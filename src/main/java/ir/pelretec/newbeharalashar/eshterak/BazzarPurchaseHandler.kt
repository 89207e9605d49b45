/*
 * Translates Poolakey purchase events into calls on a BazzarViewModel and a PardakhtStateHandler.
 * One class fills several callback slots, and its mode value chooses the slot. Mode 2 receives the
 * PurchaseCallback builder and wires it up. Flow start and cancel go to BazzarPardakhtCallback.
 * Failure to begin, success and failure each get a fresh instance of this class with mode 3, 0 or
 * 1, all sharing the same view model and listener. Success hands the product id and purchase token
 * to setPayLogToken. The error modes log and push an error state to the listener.
 */
package ir.pelretec.newbeharalashar.eshterak

import android.util.Log
import ir.cafebazaar.poolakey.callback.PurchaseCallback
import ir.cafebazaar.poolakey.entity.PurchaseInfo

/**
 * Cafe Bazaar purchase callbacks, chosen by [mode]:
 * 0 purchase succeeded, 1 purchase failed, 2 registers the purchase callbacks,
 * anything else the payment page could not be opened.
 */
class BazzarPurchaseHandler(
    val viewModel: BazzarViewModel,
    val stateListener: PardakhtStateHandler,
    val mode: Int,
) :
    (Any?) -> Unit {

    /**
     * The cast of value depends on mode, and a mismatch throws ClassCastException. Mode 0 expects
     * PurchaseInfo, mode 2 a PurchaseCallback, and every other mode a Throwable.
     */
    override operator fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val info = value as PurchaseInfo
                val tag = viewModel.tag
                Log.e(tag, "پرداخت انجام شد")
                Log.d(tag, "check pay ")
                // The listener is passed on, so the outcome of logging the token is reported
                // through the same PardakhtStateHandler.
                viewModel.setPayLogToken(info.productId, info.purchaseToken, stateListener)
            }
            1 -> {
                val th = value as Throwable
                val msg = "پرداخت با خطا مواجه شد ${th.message}"
                Log.e(viewModel.tag, msg)
                stateListener.invoke(BazzarViewModel.BazzarPardakhtSTAT.ERROR_IN_PARDAKHT)
            }
            2 -> {
                val callback = value as PurchaseCallback
                callback.purchaseFlowBegan { BazzarPardakhtCallback(viewModel, stateListener, 0).invoke() }
                // Mode 3 matches no explicit branch, so it falls to else and reports
                // ERROR_IN_PAGE_PARDAKHT_OPENED.
                callback.failedToBeginFlow(BazzarPurchaseHandler(viewModel, stateListener, 3))
                callback.purchaseSucceed(BazzarPurchaseHandler(viewModel, stateListener, 0))
                callback.purchaseCanceled { BazzarPardakhtCallback(viewModel, stateListener, 1).invoke() }
                callback.purchaseFailed(BazzarPurchaseHandler(viewModel, stateListener, 1))
            }
            else -> {
                val th = value as Throwable
                val msg = "صفحه پرداخت باز نشد ${th.message}"
                Log.e(viewModel.tag, msg)
                stateListener.invoke(BazzarViewModel.BazzarPardakhtSTAT.ERROR_IN_PAGE_PARDAKHT_OPENED)
            }
        }
    }
}
