/*
 * Gson fills this from one JSON object, and the private id is still decoded and still counts in
 * equals and hashCode.
 */
package ir.pelretec.newbeharalashar.retrofit.objects

import com.google.gson.annotations.SerializedName

data class Help(
    @SerializedName("id") private val id: Int = -1,
    @SerializedName("title") val title: String = "",
    @SerializedName("matn") val matn: String = "",
    @SerializedName("url_film") val url_film: String = ""
) {
}
