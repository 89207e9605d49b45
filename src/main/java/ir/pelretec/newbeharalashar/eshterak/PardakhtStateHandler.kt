/*
 * Serves two unrelated callbacks through one class, with fields that are untyped and recast by
 * mode. In mode 0 it is the listener given to BazzarPurchaseHandler, and it turns each
 * BazzarPardakhtSTAT into a toast or an ApiState change. In mode 1 it builds the content of a lazy
 * list: called with a LazyListScope, it reads the current plan list and emits one
 * ListItem_EshterakPLan per plan. Clicking a row calls the stored launch function, such as an
 * EshterakPlanHandler, with that row's plan.
 */
package ir.pelretec.newbeharalashar.eshterak

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import ir.pelretec.newbeharalashar.retrofit.api.ApiState
import ir.pelretec.newbeharalashar.retrofit.objects.EshterakPlane
import androidx.compose.ui.Modifier

/**
 * [mode] 0 reacts to Cafe Bazaar payment states, 1 fills a lazy row with the plans.
 */
class PardakhtStateHandler private constructor(
    val mode: Int,
    val contextOrHandler: Any,
    val stateListener: MutableState<*>,
) :
    (Any?) -> Unit {
    /**
     * Mode 0: contextOrHandler holds the Context, and stateListener holds the ApiState that
     * PARDAKHT_OK updates.
     */
    constructor(
        context: Context,
        stateListener: MutableState<ApiState>
    ) : this(0, context, stateListener)

    /**
     * The argument order is swapped for mode 1: contextOrHandler holds the launch function, and
     * stateListener holds the plan list.
     */
    constructor(
        list: MutableState<List<EshterakPlane>>,
        launchPardakht: (EshterakPlane) -> Unit
    ) : this(1, launchPardakht, list)

    /**
     * value must be a BazzarPardakhtSTAT in mode 0 and a LazyListScope in mode 1. Any other type
     * throws ClassCastException.
     */
    override operator fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val state = value as BazzarViewModel.BazzarPardakhtSTAT
                val context = this.contextOrHandler as Context
                when (state) {
                    // The opened payment page needs no message.
                    BazzarViewModel.BazzarPardakhtSTAT.PARDAKHT_OPENED -> { }
                    // BazzarPurchaseHandler sends this state from the failedToBeginFlow handler
                    // that its mode 2 registers.
                    BazzarViewModel.BazzarPardakhtSTAT.ERROR_IN_PAGE_PARDAKHT_OPENED -> {
                        Toast.makeText(
                            context,
                            "ارتباط با کافه بازار برقرار نشد!!!",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    // Only PARDAKHT_OK writes to stateListener, setting WAITING. Every other state
                    // shows a toast or does nothing.
                    BazzarViewModel.BazzarPardakhtSTAT.PARDAKHT_OK -> {
                        (this.stateListener as MutableState<ApiState>).value = ApiState.WAITING

                    }
                    BazzarViewModel.BazzarPardakhtSTAT.PARDAKHT_CANCELED -> {
                        Toast.makeText(
                            context,
                            "پرداخت کنسل شد!!!",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    // BazzarPurchaseHandler mode 1 sends this state when purchaseFailed fires.
                    BazzarViewModel.BazzarPardakhtSTAT.ERROR_IN_PARDAKHT -> {
                        Toast.makeText(
                            context,
                            "عملیات پرداخت با شکست مواجه شد!!!",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    BazzarViewModel.BazzarPardakhtSTAT.ADD_PAYLOG_ERROR -> {
                        Toast.makeText(
                            context,
                            "ارتباط با سرور با شکست مواجه شد.\nلطفا برقراری اتصال اینترنت را بررسی کنید و مجددا تلاش کنید.",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
            else -> {
                // The list is read on each invocation, so the rows reflect whatever list the state
                // holds at that moment. An empty list adds no items.
                val scope = value as LazyListScope
                val list = this.stateListener.value as List<EshterakPlane>
                // Each row's click calls the function in contextOrHandler with that row's own
                // plan. The cast back to (EshterakPlane) -> Unit is unchecked.
                scope.items(list) { plan ->
                    ListItem_EshterakPLan(Modifier, plan) {
                        (this@PardakhtStateHandler.contextOrHandler as (EshterakPlane) -> Unit)(plan)
                    }
                }
            }
        }
    }
}
