/*
 * Gson maps a JSON reply's integer state and payLogID fields onto this class by key.
 */
package ir.pelretec.newbeharalashar.retrofit.objects

import com.google.gson.annotations.SerializedName

data class setPayLogResult(
    @SerializedName("state")
    var state: Int,
    @SerializedName("payLogID")
    var payLogID: Int
)
