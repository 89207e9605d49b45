/*
 * Gson model of version info: two integer versions, verZar and verBazzar, each paired with its own
 * URL string.
 */
package ir.pelretec.newbeharalashar.retrofit.objects

import com.google.gson.annotations.SerializedName

data class obj_lastVer(
    @SerializedName("verZar")
    var verZar: Int,
    @SerializedName("verBazzar")
    var verBazzar: Int,
    @SerializedName("urlSite")
    var urlSite: String,
    @SerializedName("urlBazzar")
    var urlBazzar: String
)
