/*
 * Holds one decoded JSON record whose keys Gson maps through @SerializedName, while @Serializable
 * also lets kotlinx serialization handle it by property name.
 */
package ir.pelretec.newbeharalashar.retrofit.objects

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class F1Cat(
    @SerializedName("id") val id: Int = -1,
    @SerializedName("cat") val cat: String = "",
    @SerializedName("istag") private val istag: Int = 0,
    @SerializedName("pic") val pic: String = "-1"
) {
}
