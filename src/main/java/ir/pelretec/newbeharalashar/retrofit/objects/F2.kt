/*
 * Gson decodes one JSON object into this class, and since every parameter has a default, any
 * absent key keeps its default.
 */
package ir.pelretec.newbeharalashar.retrofit.objects

import com.google.gson.annotations.SerializedName

data class F2(
    @SerializedName("id") val id: Int = -1,
    @SerializedName("F2") val F2: String = "",
    @SerializedName("Sort") private val Sort: Int = 0,
    @SerializedName("link") private val link: String = ""
) {
}
