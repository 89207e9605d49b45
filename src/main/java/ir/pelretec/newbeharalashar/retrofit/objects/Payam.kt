/*
 * Gson fills one JSON object into these fields, each matched to the key named in its
 * @SerializedName annotation.
 */
package ir.pelretec.newbeharalashar.retrofit.objects

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor, and a key absent from
 * the JSON leaves that field at its default.
 */
data class Payam(
    @SerializedName("id") var id: Int = 0,
    @SerializedName("feh") var feh: String = "",
    @SerializedName("matn") var matn: String = "",
    @SerializedName("img") var img: String = "",
    @SerializedName("btn_txt") var btn_txt: String = "",
    @SerializedName("btn_url") var btn_url: String = "",
    @SerializedName("hit") var hit: Int = 0,
    @SerializedName("stat") var stat: Int = 0,
    @SerializedName("created_at") var created_at: String = "",
)
