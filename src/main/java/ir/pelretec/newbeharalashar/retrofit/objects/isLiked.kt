/*
 * Wraps the single boolean isLiked field of a Gson-parsed JSON reply.
 */
package ir.pelretec.newbeharalashar.retrofit.objects

import com.google.gson.annotations.SerializedName

data class isLiked(
    @SerializedName("isLiked")
    var isLiked: Boolean
)
