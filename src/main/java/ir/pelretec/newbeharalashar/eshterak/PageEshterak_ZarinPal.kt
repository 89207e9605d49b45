/*
 * Shows the subscription screen paid through ZarinPal, reusing View_PageEshterak with a plan
 * callback that starts requestZarinPal in an IO coroutine.
 */
package ir.pelretec.newbeharalashar.eshterak

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import ir.pelretec.newbeharalashar.myclass.General
import ir.pelretec.newbeharalashar.retrofit.api.ApiState
import ir.pelretec.newbeharalashar.retrofit.objects.EshterakPlane
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun Page_Eshterak_ZarinPal(
    _General: General,
) {
    val context = LocalContext.current
    val activity: Activity = context as Activity

    // Nothing in this file changes it, so the view is given WAITING throughout.
    val state = remember{ mutableStateOf(ApiState.WAITING) }

    val uriHandler = LocalUriHandler.current


    val eshterakPlanHandler: (EshterakPlane) -> Unit = remember(_General, uriHandler, activity, context) {
        { eshterakPlan ->
            CoroutineScope(Dispatchers.IO).launch {
                requestZarinPal(eshterakPlan, _General, uriHandler, activity, context)
            }
        }
    }


    View_PageEshterak(
        _General,
        state,
        eshterakPlanHandler
    )
}
