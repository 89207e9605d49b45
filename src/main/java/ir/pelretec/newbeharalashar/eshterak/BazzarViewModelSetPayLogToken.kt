/*
 * Asks the server to verify a Bazaar purchase by its ID and token, shows the server's message as a
 * toast and signals PARDAKHT_OK to the handler.
 */
package ir.pelretec.newbeharalashar.eshterak

import android.util.Log
import android.widget.Toast
import ir.pelretec.newbeharalashar.retrofit.api.Api
import ir.pelretec.newbeharalashar.retrofit.objects.checkPay

/**
 * بررسی پرداخت بازار، نمایش پیام سرور و اطلاع نتیجه موفق به فراخوان.
 */
internal suspend fun BazzarViewModel.runSetPayLogToken(
    payId: String,
    payToken: String,
    onResult: PardakhtStateHandler
) {
    val resLiveDatabase = try {
        Api.getApi().bazzar_check_pay(
            "bazzar_check_pay",
            payId,
            payToken
        )
    } catch (e: Exception) {
        // When the request throws, the user sees a toast and the handler is never called.
        Toast.makeText(context, "خطا در بررسی تراکنش!!!", Toast.LENGTH_SHORT).show()
        Log.e(tag, "setPayLogToken: ERROR ${e.message}")
        return
    }

    if (resLiveDatabase.isSuccessful) {
        val b: checkPay = resLiveDatabase.body()!!
        Toast.makeText(context, b.msg, Toast.LENGTH_SHORT).show()
        // Success depends on the HTTP status alone; the body is read only for its message.
        onResult.invoke(BazzarViewModel.BazzarPardakhtSTAT.PARDAKHT_OK)
    } else {
        // An unsuccessful HTTP response is only logged, with no toast and no handler call.
        Log.e(tag, "setPayLogToken: عملیات بررسی تراکنش با شکست مواجه شد.")
    }
}
