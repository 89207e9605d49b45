/*
 * Read-only Gson model of a user record; every field is a val with a default, so absent keys give
 * -1 for id, sdkVer and ver, 0 for send_stat and empty strings otherwise.
 */
package ir.pelretec.newbeharalashar.retrofit.objects

import com.google.gson.annotations.SerializedName

/**
 * Dates, token_time and free arrive as plain strings rather than parsed types, so callers convert
 * them themselves.
 */
data class User(
    @SerializedName("created_at")
    val created_at: String = "",
    @SerializedName("date_eshterak")
    val date_eshterak: String = "",
    @SerializedName("free")
    val free: String = "",
    @SerializedName("id")
    val id: Int = -1,
    @SerializedName("market")
    val market: String = "",
    @SerializedName("sdkVer")
    val sdkVer: Int = -1,
    @SerializedName("send_stat")
    val send_stat: Int = 0,
    @SerializedName("tel_nom")
    val tel_nom: String = "",
    @SerializedName("token")
    val token: String = "",
    @SerializedName("token_site")
    val token_site: String = "",
    @SerializedName("token_time")
    val token_time: String = "",
    @SerializedName("updated_at")
    val updated_at: String = "",
    @SerializedName("ver")
    val ver: Int = -1
)
