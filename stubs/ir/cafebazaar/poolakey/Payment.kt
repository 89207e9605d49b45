// Stand-in for ir.cafebazaar.poolakey.Payment (Cafe Bazaar "Poolakey" in-app billing); only the members this app calls: Payment(context, config), connect { }, purchaseProduct(registry, request) { }, plus the test-only switch Payment.testAnswer.
package ir.cafebazaar.poolakey

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResultRegistry
import ir.cafebazaar.poolakey.callback.ConnectionCallback
import ir.cafebazaar.poolakey.callback.PurchaseCallback
import ir.cafebazaar.poolakey.config.PaymentConfiguration
import ir.cafebazaar.poolakey.entity.PurchaseInfo
import ir.cafebazaar.poolakey.request.PurchaseRequest

/**
 * Entry point of the billing stand-in. It never talks to Cafe Bazaar: by default it answers
 * "unpaid", i.e. [connect] reports `connectionFailed` and [purchaseProduct] reports
 * `failedToBeginFlow`. Only a test may change that, through [testAnswer].
 *
 * Callbacks are delivered on the main thread, posted to the main looper (so not from inside
 * the call that registered them), as the real service answers asynchronously.
 */
class Payment(context: Context, config: PaymentConfiguration) {

    /** What the stand-in answers. For tests only; the app never sets it. */
    enum class TestAnswer(internal val connects: Boolean) {
        /** Default. Connecting fails; a purchase cannot begin. */
        UNPAID(false),

        /** Connecting succeeds; a purchase still cannot begin. */
        CONNECTED_UNPAID(true),

        /** Connecting succeeds; a purchase begins and the user cancels it. */
        PURCHASE_CANCELED(true),

        /** Connecting succeeds; a purchase begins and then fails. */
        PURCHASE_FAILED(true),

        /**
         * Connecting succeeds; a purchase begins and succeeds with a [PurchaseInfo] whose
         * productId is the requested one and whose purchaseToken is [TEST_PURCHASE_TOKEN].
         */
        PURCHASED(true),
    }

    companion object {
        /**
         * TEST-ONLY switch. Decides how every Payment answers from the next call on; read when
         * [connect] or [purchaseProduct] is called. Defaults to [TestAnswer.UNPAID]; nothing
         * but a test's own code should assign it (and a test should set it back afterwards).
         */
        @JvmStatic
        var testAnswer: TestAnswer = TestAnswer.UNPAID

        /** purchaseToken reported when [testAnswer] is [TestAnswer.PURCHASED]. */
        const val TEST_PURCHASE_TOKEN = "stand-in-purchase-token"
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Starts a connection to the billing service and returns it at once; the outcome arrives
     * later through [callback]: `connectionSucceed` or `connectionFailed`. Nothing is reported
     * once [Connection.disconnect] has been called. `disconnected` is never reported.
     */
    fun connect(callback: ConnectionCallback.() -> Unit = {}): Connection {
        val callbacks = ConnectionCallback().apply(callback)
        val answer = testAnswer
        val connection = StandInConnection()
        mainHandler.post {
            if (connection.closed) return@post
            if (answer.connects) {
                connection.currentState = ConnectionState.Connected
                callbacks.onConnectionSucceed()
            } else {
                connection.currentState = ConnectionState.FailedToConnect
                callbacks.onConnectionFailed(
                    IllegalStateException("Cafe Bazaar billing is not available (stand-in)")
                )
            }
        }
        return connection
    }

    /**
     * Starts the purchase flow for [request]. With the default answer the flow cannot begin and
     * `failedToBeginFlow` is reported; see [TestAnswer] for the other outcomes. [registry] is
     * not used by the stand-in.
     */
    fun purchaseProduct(
        registry: ActivityResultRegistry,
        request: PurchaseRequest,
        callback: PurchaseCallback.() -> Unit,
    ) {
        val callbacks = PurchaseCallback().apply(callback)
        val answer = testAnswer
        mainHandler.post {
            when (answer) {
                TestAnswer.UNPAID, TestAnswer.CONNECTED_UNPAID ->
                    callbacks.onFailedToBeginFlow(
                        IllegalStateException("Cafe Bazaar purchase flow is not available (stand-in)")
                    )

                TestAnswer.PURCHASE_CANCELED -> {
                    callbacks.onPurchaseFlowBegan()
                    callbacks.onPurchaseCanceled()
                }

                TestAnswer.PURCHASE_FAILED -> {
                    callbacks.onPurchaseFlowBegan()
                    callbacks.onPurchaseFailed(IllegalStateException("Purchase failed (stand-in)"))
                }

                TestAnswer.PURCHASED -> {
                    callbacks.onPurchaseFlowBegan()
                    callbacks.onPurchaseSucceed(
                        PurchaseInfo(productId = request.productId, purchaseToken = TEST_PURCHASE_TOKEN)
                    )
                }
            }
        }
    }

    private class StandInConnection : Connection {
        var currentState: ConnectionState = ConnectionState.Disconnected
        var closed = false

        override fun getState(): ConnectionState = currentState

        override fun disconnect() {
            closed = true
            currentState = ConnectionState.Disconnected
        }
    }
}
