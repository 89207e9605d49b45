/*
 * Gson maps a JSON reply's integer state onto this class.
 */
package ir.pelretec.newbeharalashar.retrofit.objects

import com.google.gson.annotations.SerializedName

data class zarinPal_CheckPayLog_result(
    @SerializedName("state")
    val state: Int = -2 // -2
)
