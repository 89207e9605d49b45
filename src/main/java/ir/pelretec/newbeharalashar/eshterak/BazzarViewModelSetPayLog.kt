/*
 * Registers a subscription payment log on the server for the current user and chosen plan, then
 * passes the new log ID to the callback, or -1 on any failure.
 */
package ir.pelretec.newbeharalashar.eshterak

import ir.pelretec.newbeharalashar.retrofit.api.Api
import ir.pelretec.newbeharalashar.retrofit.objects.EshterakPlane
import ir.pelretec.newbeharalashar.retrofit.objects.setPayLogResult

/**
 * ثبت لاگ پرداخت اشتراک در سرور و برگرداندن شناسه آن (در صورت خطا -1).
 */
internal suspend fun BazzarViewModel.runSetPayLog(
    plane: EshterakPlane,
    onResult: (payLogID: Int) -> Unit
) {
    val r = try {
        // The stored user id is kept encrypted, and its default is an encrypted "-1", so a missing
        // id decrypts to -1 before toInt.
        Api.getApi().set_Eshterak_PayLog(
            "set_Eshterak_PayLog",
            general.userProf.encryption.decrypt(
                general.userProf.prefs.getString(
                    "id", general.userProf.encryption.encrypt("-1")
                )!!
            ).toInt(),
            plane.id,
            "cafeBazaar"
        )
    } catch (e: Exception) {
        onResult.invoke(-1)
        return
    }

    if (r.isSuccessful) {
        val g: setPayLogResult = r.body()!!
        // Only state 1 counts as success; any other state yields -1, just as exceptions and HTTP
        // errors do.
        if (g.state == 1) {
            onResult.invoke(g.payLogID)
        } else {
            onResult.invoke(-1)
        }
    } else {
        onResult.invoke(-1)
    }
}
