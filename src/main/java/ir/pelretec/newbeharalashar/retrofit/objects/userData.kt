/*
 * Gson maps a JSON object onto these fields through each SerializedName key, so Kotlin names may
 * change but keys must match.
 */
package ir.pelretec.newbeharalashar.retrofit.objects

import com.google.gson.annotations.SerializedName

/**
 * Date-like values such as date_eshterak and token_time stay raw strings; nothing here parses
 * them.
 */
data class userData(
    @SerializedName("id")
    var id: Int,
    @SerializedName("tel_nom")
    var tel_nom: String,
    @SerializedName("date_eshterak")
    var date_eshterak: String,
    @SerializedName("market")
    var market: String,
    @SerializedName("ver")
    var ver: Int,
    @SerializedName("token_time")
    var token_time: String,
    @SerializedName("send_stat")
    var send_stat: Int
)
