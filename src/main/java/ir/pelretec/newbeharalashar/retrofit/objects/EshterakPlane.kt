/*
 * Gson decodes one JSON object into these vars by the keys in @SerializedName.
 */
package ir.pelretec.newbeharalashar.retrofit.objects

import com.google.gson.annotations.SerializedName

/**
 * As a data class, equals and hashCode compare all twelve properties, so two entries with the same
 * id but a different created_at are not equal.
 */
data class EshterakPlane(
    @SerializedName("id")
    var id : Int,
    @SerializedName("code")
    var code : String,
    @SerializedName("mablagh")
    var mablagh : Int,
    @SerializedName("gt")
    var gt : Int,
    @SerializedName("txt")
    var txt : String,
    @SerializedName("market")
    var market : String,
    @SerializedName("mah")
    var mah : Int,
    @SerializedName("appname")
    var appname : String,
    @SerializedName("sort")
    var sort : Int,
    @SerializedName("userTel")
    var userTel : String,
    @SerializedName("created_at")
    var created_at : String,
    @SerializedName("isTakhfif")
    var isTakhfif : Int
)
