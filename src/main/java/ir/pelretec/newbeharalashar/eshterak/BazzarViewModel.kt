/*
 * Runs a subscription purchase in two steps: setPayLog launches a coroutine in viewModelScope that
 * records a pay log and hands its id to a callback, then purchaseEshterak asks the Payment object
 * to buy the plan's product with that id as the payload. Each outcome is reported through a
 * PardakhtStateHandler built for the page's ApiState.
 */
package ir.pelretec.newbeharalashar.eshterak

import android.content.Context
import android.util.Log
import androidx.activity.result.ActivityResultRegistry
import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.cafebazaar.poolakey.Connection
import ir.cafebazaar.poolakey.Payment
import ir.cafebazaar.poolakey.request.PurchaseRequest
import ir.pelretec.newbeharalashar.myclass.General
import ir.pelretec.newbeharalashar.retrofit.api.ApiState
import ir.pelretec.newbeharalashar.retrofit.objects.EshterakPlane
import kotlinx.coroutines.launch

/** Cafe Bazaar purchase of a subscription plan: pay log, purchase flow, server check. */
class BazzarViewModel : ViewModel() {
    /**
     * None of these are set in this class; the owner must assign all of them before
     * purchaseEshterak runs, or the first read throws UninitializedPropertyAccessException.
     */
    lateinit var general: General
    lateinit var activityResultRegistry: ActivityResultRegistry
    lateinit var context: Context
    lateinit var payment: Payment
    lateinit var paymentConnection: Connection

    // The app's Cafe Bazaar RSA key is not in the code.
    val publicKey = "BAZAAR_RSA_PUBLIC_KEY"

    @JvmField
    val tag = "tag556"

    enum class BazzarInitSTAT { BAZZAR_CONNECT_SUCCESSFULLY, ERROR_IN_BAZZAR_CONNECT }

    enum class BazzarPardakhtSTAT {
        PARDAKHT_OPENED, ERROR_IN_PAGE_PARDAKHT_OPENED, PARDAKHT_OK, PARDAKHT_CANCELED, ERROR_IN_PARDAKHT, ADD_PAYLOG_ERROR
    }

    /** Creates the pay log, then starts the purchase with the log id as payload. */
    fun purchaseEshterak(plane: EshterakPlane, page_STAT: MutableState<ApiState>) {
        val handler = PardakhtStateHandler(context, page_STAT)
        setPayLog(plane) { payLogID ->
            if (payLogID == -1) {
                handler.invoke(BazzarPardakhtSTAT.ADD_PAYLOG_ERROR)
            } else {
                Log.d(tag, "paymentConnection: " + paymentConnection.getState())
                // An exception thrown while the purchase is being started is caught here and
                // reported as ERROR_IN_PARDAKHT instead of escaping the callback.
                try {
                    // The plan's code names the product and the pay log id goes along as a string
                    // payload, e.g. id 57 becomes "57".
                    val request = PurchaseRequest(plane.code, payLogID.toString())
                    payment.purchaseProduct(activityResultRegistry, request, BazzarPurchaseHandler(this, handler, 2))
                } catch (e: Exception) {
                    Log.d(tag, "Error >> start_pay: " + e.message + " ")
                    handler.invoke(BazzarPardakhtSTAT.ERROR_IN_PARDAKHT)
                }
            }
        }
    }

    fun setPayLog(plane: EshterakPlane, onResult: (payLogID: Int) -> Unit) {
        // Returns at once; runSetPayLog gets the callback inside a coroutine that is cancelled
        // when the ViewModel is cleared.
        viewModelScope.launch { runSetPayLog(plane, onResult) }
    }

    fun setPayLogToken(payId: String, payToken: String, onResult: PardakhtStateHandler) {
        viewModelScope.launch { runSetPayLogToken(payId, payToken, onResult) }
    }
}
