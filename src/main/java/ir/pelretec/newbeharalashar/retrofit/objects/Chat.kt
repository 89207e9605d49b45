/*
 * Gson maps one JSON object onto these vars by the keys in @SerializedName; created_at stays a raw
 * String and is not parsed as a date here.
 */
package ir.pelretec.newbeharalashar.retrofit.objects

import com.google.gson.annotations.SerializedName

data class Chat(
    @SerializedName("id")
    var id : Int,
    @SerializedName("tel_nom")
    var tel_nom : String,
    @SerializedName("user_matn")
    var user_matn : String,
    @SerializedName("sender")
    var sender : String,
    @SerializedName("stat")
    var stat : Int,
    @SerializedName("view_state")
    var view_state : Int,
    @SerializedName("app_ver")
    var app_ver : Int,
    @SerializedName("app_market")
    var app_market : String,
    @SerializedName("created_at")
    var created_at : String
)
