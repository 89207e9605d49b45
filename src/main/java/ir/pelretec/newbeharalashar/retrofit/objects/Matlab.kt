/*
 * Gson maps one JSON object to this data class, where only id, feh, matn and eshterakStat are
 * public and the other seven values are decoded but private.
 */
package ir.pelretec.newbeharalashar.retrofit.objects

import com.google.gson.annotations.SerializedName

/**
 * Missing keys keep their defaults, so a response without eshterakStat reads as false and one
 * without id reads as -1.
 */
data class Matlab(
    @SerializedName("id") val id: Int = -1,
    @SerializedName("feh") val feh: String = "",
    @SerializedName("url") private val url: String = "",
    @SerializedName("tozih") private val tozih: String = "",
    @SerializedName("matn") val matn: String = "",
    @SerializedName("ffID") private val ffID: Int = -1,
    @SerializedName("f1") private val f1: String = "",
    @SerializedName("f2") private val f2: String = "",
    @SerializedName("ff") private val ff: String = "",
    @SerializedName("hit") private val hit: Int = 0,
    @SerializedName("eshterakStat") val eshterakStat: Boolean = false,
) {
}
