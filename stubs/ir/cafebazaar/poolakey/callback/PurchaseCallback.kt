// Stand-in for ir.cafebazaar.poolakey.callback.PurchaseCallback (Cafe Bazaar "Poolakey" in-app billing); only the members this app calls: purchaseSucceed, purchaseCanceled, purchaseFailed, purchaseFlowBegan, failedToBeginFlow.
package ir.cafebazaar.poolakey.callback

import ir.cafebazaar.poolakey.entity.PurchaseInfo

/** Receiver of the `payment.purchaseProduct(...) { ... }` block: each function sets the handler for one event. */
class PurchaseCallback {

    internal var onPurchaseSucceed: (PurchaseInfo) -> Unit = {}
        private set
    internal var onPurchaseCanceled: () -> Unit = {}
        private set
    internal var onPurchaseFailed: (Throwable) -> Unit = {}
        private set
    internal var onPurchaseFlowBegan: () -> Unit = {}
        private set
    internal var onFailedToBeginFlow: (Throwable) -> Unit = {}
        private set

    /** The purchase went through. */
    fun purchaseSucceed(block: (PurchaseInfo) -> Unit) {
        onPurchaseSucceed = block
    }

    /** The user left the payment page without paying. */
    fun purchaseCanceled(block: () -> Unit) {
        onPurchaseCanceled = block
    }

    /** The purchase started but did not complete. */
    fun purchaseFailed(block: (Throwable) -> Unit) {
        onPurchaseFailed = block
    }

    /** The payment page opened. */
    fun purchaseFlowBegan(block: () -> Unit) {
        onPurchaseFlowBegan = block
    }

    /** The payment page could not be opened. */
    fun failedToBeginFlow(block: (Throwable) -> Unit) {
        onFailedToBeginFlow = block
    }
}
