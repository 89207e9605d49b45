/*
 * Gson maps a JSON reply's success flag and url string onto this class by key.
 */
package ir.pelretec.newbeharalashar.retrofit.objects

import com.google.gson.annotations.SerializedName

data class zarinPal_newEshterak_result(
    @SerializedName("success")
    var success: Boolean,
    @SerializedName("url")
    var url: String
)
