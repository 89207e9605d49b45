/*
 * Groups a Sher, its list of Tag objects and two Boolean flags, all read by Gson from one JSON
 * object.
 */
package ir.pelretec.newbeharalashar.retrofit.objects

import com.google.gson.annotations.SerializedName

data class SherMatn(
    @SerializedName("sher") val sher: Sher = Sher(),
    @SerializedName("tags") val tags: List<Tag> = ArrayList(),
    @SerializedName("isLiked") var isLiked: Boolean = false,
    @SerializedName("eshterak_stat") var eshterak_stat: Boolean = false,
)
