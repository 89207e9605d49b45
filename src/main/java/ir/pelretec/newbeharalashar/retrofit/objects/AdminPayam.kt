/*
 * Gson decodes a JSON object into this mutable record, matching each @SerializedName key; has_btn
 * arrives as an Int, not a Boolean.
 */
package ir.pelretec.newbeharalashar.retrofit.objects

import com.google.gson.annotations.SerializedName

data class AdminPayam(
    @SerializedName("id")
    var id : Int,
    @SerializedName("feh")
    var feh : String,
    @SerializedName("matn")
    var matn : String,
    @SerializedName("has_btn")
    var has_btn : Int,
    @SerializedName("btn_text")
    var btn_text : String,
    @SerializedName("btn_link")
    var btn_link : String
)
