/*
 * Shows the subscription screen backed by Bazaar in-app billing, reusing View_PageEshterak for the
 * layout and handing it a plan callback. The composable pushes General, the activity result
 * registry and the context into BazzarViewModel, then opens a Poolakey payment connection whose
 * callbacks write the outcome into initSTAT. When a plan is picked, the callback reads initSTAT
 * and either shows a toast or calls purchaseEshterak with page_STAT, the same state the view
 * reads.
 */
package ir.pelretec.newbeharalashar.eshterak

import android.annotation.SuppressLint
import android.app.Activity
import android.util.Log
import android.widget.Toast
import androidx.activity.compose.LocalActivityResultRegistryOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import ir.cafebazaar.poolakey.Payment
import ir.cafebazaar.poolakey.config.PaymentConfiguration
import ir.cafebazaar.poolakey.config.SecurityCheck
import ir.pelretec.newbeharalashar.eshterak.BazzarViewModel.BazzarInitSTAT
import ir.pelretec.newbeharalashar.myclass.General
import ir.pelretec.newbeharalashar.retrofit.api.ApiState
import ir.pelretec.newbeharalashar.retrofit.objects.EshterakPlane

@SuppressLint("MutableCollectionMutableState")
@Composable
fun PageEhsterak_Bazzar(
    _General: General
) {
    val context = LocalContext.current

    // Shared by View_PageEshterak and purchaseEshterak, and starts as WAITING.
    val page_STAT = remember{mutableStateOf(ApiState.WAITING)}
    val model = viewModel<BazzarViewModel>()
    // Stays null until a connection callback fires, and rememberSaveable keeps the last result
    // across configuration changes.
    val initSTAT = rememberSaveable { mutableStateOf<BazzarInitSTAT?>(null) }
    val activityResultRegistry = LocalActivityResultRegistryOwner.current!!.activityResultRegistry

    // These are reassigned on each recomposition, so the view model holds this composition's
    // context and registry.
    model.general = _General
    model.activityResultRegistry = activityResultRegistry
    model.context = context
    val activity = context as Activity

    // Connect to the Bazaar billing service once on entry; the connection result is kept in initSTAT
    DisposableEffect(Unit) {
        model.payment = Payment(context, PaymentConfiguration(SecurityCheck.Enable(model.publicKey)))
        model.paymentConnection = model.payment.connect {

            connectionSucceed {
                Log.d(model.tag, "ارتباط با بازار برقرار شد.")
                initSTAT.value = BazzarInitSTAT.BAZZAR_CONNECT_SUCCESSFULLY
            }

            connectionFailed {
                Log.e(model.tag, "ارتباط با بازار برقرار نشد!!")
                initSTAT.value = BazzarInitSTAT.ERROR_IN_BAZZAR_CONNECT
            }

            // A later disconnect sets the same error state as a failed connect, so after it the
            // plan handler refuses purchases in the same way.
            disconnected {
                Log.e(model.tag, "ارتباط با بازار قطع شده است!!")
                initSTAT.value = BazzarInitSTAT.ERROR_IN_BAZZAR_CONNECT
            }
        }
        // onDispose runs only when the screen leaves composition and disconnects this connection.
        onDispose {
            model.paymentConnection.disconnect()
        }
    }


    // The remember keys are the state holder and objects, not initSTAT.value, so the lambda stays
    // the same while it reads the current value each time it is called.
    val eshterakPlanHandler: (EshterakPlane) -> Unit = remember(initSTAT, model, context) {
        { eshterakPlan ->
            if (initSTAT.value == BazzarInitSTAT.ERROR_IN_BAZZAR_CONNECT) {
                Toast.makeText(context, "ارتباط با بازار برقرار نشد!!", Toast.LENGTH_SHORT).show()
            } else {
                model.purchaseEshterak(eshterakPlan, page_STAT)
            }
        }
    }


    View_PageEshterak(
        _General,
        page_STAT,
        eshterakPlanHandler,
        )
}
