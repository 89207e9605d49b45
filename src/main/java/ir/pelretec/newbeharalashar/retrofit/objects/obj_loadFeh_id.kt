/*
 * Wraps a single id from JSON, which defaults to 0 when absent.
 */
package ir.pelretec.newbeharalashar.retrofit.objects

import com.google.gson.annotations.SerializedName

data class obj_loadFeh_id(
    @SerializedName("id")
    val id: Int = 0
)
