/*
 * Gson fills one JSON object into these seven fields by their @SerializedName keys, leaving each
 * absent key at its empty or zero default.
 */
package ir.pelretec.newbeharalashar.retrofit.objects

import com.google.gson.annotations.SerializedName

data class SherFeh(
    @SerializedName("id") var id: Int = 0,
    @SerializedName("feh") var feh: String = "",
    @SerializedName("F1") var F1: String = "",
    @SerializedName("F2") var F2: String = "",
    @SerializedName("sabk") var sabk: String = "",
    @SerializedName("icon") var icon: String = "",
    @SerializedName("created_at") var created_at: String = "",
)
