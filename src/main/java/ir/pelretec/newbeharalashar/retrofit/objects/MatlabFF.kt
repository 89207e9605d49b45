/*
 * Gson maps one JSON object here, and sort is decoded but private, while missing keys keep their
 * defaults.
 */
package ir.pelretec.newbeharalashar.retrofit.objects

import com.google.gson.annotations.SerializedName

data class MatlabFF(
    @SerializedName("id") val id: Int = -1,
    @SerializedName("ff") val ff: String = "",
    @SerializedName("icon") val icon: String = "",
    @SerializedName("sort") private val sort: Int = 0
) {
}
