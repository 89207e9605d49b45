/*
 * Each property has a default, giving a no-arg constructor that Gson calls, so keys missing from
 * the JSON keep these defaults; the class is also Java-Serializable.
 */
package ir.pelretec.newbeharalashar.retrofit.objects

import com.google.gson.annotations.SerializedName

data class F1(
    @SerializedName("id")
    val id : Int=0,
    @SerializedName("F1")
    val F1 : String ="",
    @SerializedName("Sort")
    val Sort : Int=0,
    @SerializedName("icon")
    val icon : String = "",
    @SerializedName("link")
    val link : String =""
) : java.io.Serializable
