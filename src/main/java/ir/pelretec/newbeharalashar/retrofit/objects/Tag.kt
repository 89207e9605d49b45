/*
 * Holds one tag as parsed by Gson from JSON; every parameter has a default, so missing keys leave
 * the numbers at -1 and the strings empty.
 */
package ir.pelretec.newbeharalashar.retrofit.objects

import com.google.gson.annotations.SerializedName

data class Tag(
    @SerializedName("id")
    var id: Int = -1,
    @SerializedName("tag")
    var tag: String = "",
    @SerializedName("tozih")
    var tozih: String = "",
    @SerializedName("paternID")
    var paternID: Int = -1,
    @SerializedName("pic")
    var pic: String = "",
    @SerializedName("sort")
    var sort: Int = -1,
    @SerializedName("url")
    var url: String = "" ) : java.io.Serializable
