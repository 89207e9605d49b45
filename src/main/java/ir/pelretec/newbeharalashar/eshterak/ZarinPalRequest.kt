/*
 * Asks the server for a ZarinPal payment link for the chosen plan and the user's phone number,
 * then opens the link or reports failure. The request runs on the caller's dispatcher. All
 * handling of the response happens on Main, where the toasts, the link opening and finishing the
 * activity take place.
 */
package ir.pelretec.newbeharalashar.eshterak

import android.app.Activity
import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.compose.ui.platform.UriHandler
import ir.pelretec.newbeharalashar.myclass.General
import ir.pelretec.newbeharalashar.retrofit.api.Api
import ir.pelretec.newbeharalashar.retrofit.objects.EshterakPlane
import ir.pelretec.newbeharalashar.retrofit.objects.zarinPal_newEshterak_result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun requestZarinPal(
    eshterakPlan: EshterakPlane,
    _General: General,
    uriHandler: UriHandler,
    activity: Activity,
    context: Context
) {
    // It is declared outside try so it can be used after the catch, which returns whenever the
    // call throws.
    val zarinPal_newEshterak_result: retrofit2.Response<zarinPal_newEshterak_result>
    try {

        zarinPal_newEshterak_result =
            Api.api.zarinPal_Eshterak("zarinPal_Eshterak", eshterakPlan.id, _General.userProf.phoneNumber)


    } catch (e: Exception) {
        // A thrown call is only logged, and the user gets no toast in this case.
        Log.e("tag556", "Page_Eshterak_ZarinPal: ERROR >> " + e.message)
        return
    }

    withContext(Dispatchers.Main) {

        // There are two failure levels: an unsuccessful HTTP response, and a successful one whose
        // body has success set to false. Each one logs and shows its own toast.
        if (zarinPal_newEshterak_result.isSuccessful) {

            val body = zarinPal_newEshterak_result.body()!!
            Log.d("tag556", "Page_Eshterak_ZarinPal: " + body)

            if (body.success) {

                // Open the payment page in the browser and close this screen
                uriHandler.openUri(body.url)
                // The screen is finished only after the link has been handed to the URI handler.
                activity.finish()

            } else {
                Log.e("tag556", "Page_Eshterak_ZarinPal: " + "ارتباط با درگاه پرداخت زرین پال برقرار نشد.")
                Toast.makeText(context, "ارتباط با درگاه پرداخت زرین پال برقرار نشد.", Toast.LENGTH_SHORT).show()
            }

        }
        else {

            Log.e("tag556", "Page_Eshterak_ZarinPal: " + "عملیات خرید اشتراک با خطا شکست شد.")
            Toast.makeText(context, "عملیات خرید اشتراک با خطا شکست شد.", Toast.LENGTH_SHORT).show()
        }
    }
}
