/*
 * Gson model of a payment check reply: a numeric state and a message.
 */
package ir.pelretec.newbeharalashar.retrofit.objects

import com.google.gson.annotations.SerializedName

data class checkPay(
    @SerializedName("state")
    var state: Int,
    @SerializedName("msg")
    var msg: String
)
