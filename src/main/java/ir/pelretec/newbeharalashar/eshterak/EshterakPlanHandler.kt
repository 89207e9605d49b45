/*
 * Sends a selected EshterakPlane down one of two payment paths. Each path stores its inputs in the
 * same four untyped fields, and invoke casts them back according to mode. The two public
 * constructors fix the mode and which object sits in which field. Mode 0 forwards the plan and the
 * ApiState to BazzarViewModel.purchaseEshterak. Mode 1 runs requestZarinPal on an IO coroutine
 * with the General, UriHandler and Activity. Instances serve as plain (EshterakPlane) -> Unit
 * callbacks, for example as the launch function handed to PardakhtStateHandler.
 */
package ir.pelretec.newbeharalashar.eshterak

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.UriHandler
import ir.pelretec.newbeharalashar.myclass.General
import ir.pelretec.newbeharalashar.retrofit.api.ApiState
import ir.pelretec.newbeharalashar.retrofit.objects.EshterakPlane
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Starts the payment of a chosen plan: [mode] 0 pays through Cafe Bazaar, 1 through ZarinPal.
 */
class EshterakPlanHandler private constructor(
    val mode: Int,
    val stateOrUser: Any,
    val activityOrModel: Any,
    val context: Context,
    val uriOrState: Any,
) :
    Function1<EshterakPlane, Unit> {
    /**
     * Mode 1 layout: stateOrUser holds the General, activityOrModel the Activity, and uriOrState
     * the UriHandler. These must match the casts in the else branch of invoke.
     */
    constructor(
        stateOrUser: General,
        uriHandler: UriHandler,
        activity: Activity,
        context: Context,
    ) : this(1, stateOrUser, activity, context, uriHandler)


    /**
     * Mode 0 layout: stateOrUser holds the Bazaar init state, activityOrModel the BazzarViewModel,
     * and uriOrState the ApiState that purchaseEshterak receives.
     */
    constructor(
        bazzarStat: MutableState<BazzarViewModel.BazzarInitSTAT>,
        model: BazzarViewModel,
        context: Context,
        eshterakStat: MutableState<ApiState>,
        ) : this(0, bazzarStat, model, context, eshterakStat)

    override operator fun invoke(eshterakPlane: EshterakPlane) {
        when (mode) {
            0 -> {
                // Payment starts only when the Bazaar init state is BAZZAR_CONNECT_SUCCESSFULLY.
                // Any other state shows a toast and returns without calling setPayLog.
                if ((this.stateOrUser as MutableState<*>).value == BazzarViewModel.BazzarInitSTAT.BAZZAR_CONNECT_SUCCESSFULLY) {
                    // The generic type is not checked at runtime, so only the MutableState part of
                    // this cast is verified here.
                    val eshterakStatListener = (this.uriOrState as MutableState<ApiState>)

                    val model = this.activityOrModel as BazzarViewModel
                    model.purchaseEshterak(
                        eshterakPlane,
                        eshterakStatListener
                    )

                } else
                    Toast.makeText(
                        this.context,
                        "ارتباط با کافه بازار برقرار نشد!!!",
                        Toast.LENGTH_SHORT
                    ).show()
            }
            else -> {
                // A new scope is created on each call and not kept, so requestZarinPal runs off
                // the main thread. Inside launch, this refers to the coroutine scope, which is why
                // the fields are reached through this@EshterakPlanHandler.
                CoroutineScope(Dispatchers.IO).launch {
                    requestZarinPal(
                        eshterakPlane,
                        this@EshterakPlanHandler.stateOrUser as General,
                        this@EshterakPlanHandler.uriOrState as UriHandler,
                        this@EshterakPlanHandler.activityOrModel as Activity,
                        this@EshterakPlanHandler.context,
                    )
                }
            }
        }
    }
}
