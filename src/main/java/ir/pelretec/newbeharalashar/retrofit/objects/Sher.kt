/*
 * Gson maps one JSON object into these fields by their @SerializedName keys, and the class
 * implements java.io.Serializable so whole instances can go through Java serialization.
 */
package ir.pelretec.newbeharalashar.retrofit.objects

import com.google.gson.annotations.SerializedName

data class Sher(
    @SerializedName("id") var id: Int = -1,
    @SerializedName("feh") var feh: String = "",
    @SerializedName("matn") var matn: String = "",
    @SerializedName("file_sabk") var file_sabk: String = "0",
    @SerializedName("hit") var hit: Int = 0,
    @SerializedName("update_date") var update_date: String = "",
    @SerializedName("created_at") var created_at: String = "",
    @SerializedName("isTag") var isTag: Int = 0,
    @SerializedName("isVip") var isVip: Int = 0,
    @SerializedName("f1ID") var f1ID: Int = 0,
    @SerializedName("f2ID") var f2ID: Int = 0,
    @SerializedName("F1") var F1: String = "",
    @SerializedName("F2") var F2: String = "",
    @SerializedName("icon") var icon: String = "",
) : java.io.Serializable
