/*
 * Gson fills these mutable properties from one JSON object, and only id, feh and pic are public,
 * while the other eight are private.
 */
package ir.pelretec.newbeharalashar.retrofit.objects

import com.google.gson.annotations.SerializedName

/**
 * Every property is a var, so changing id, feh or pic after decoding also changes equals and
 * hashCode.
 */
data class Monasebat(
    @SerializedName("y") private var y: Int =0,
    @SerializedName("id") var id: Int =0,
    @SerializedName("feh") var feh: String ="",
    @SerializedName("sort") private var sort: Int =0,
    @SerializedName("m_s") private var m_s: Int =0,
    @SerializedName("m_id") private var m_id: Int =0,
    @SerializedName("d_id") private var d_id: Int =0,
    @SerializedName("tozih") private var tozih: String="",
    @SerializedName("pic") var pic: String = "",
    @SerializedName("f1_id") private var f1_id: Int =0,
    @SerializedName("stat") private var stat: Int =0,
)
