/*
 * Gson model holding two lists from one reply, typed F1 and F2.
 */
package ir.pelretec.newbeharalashar.retrofit.objects

import com.google.gson.annotations.SerializedName

data class obj_ListFF(
    @SerializedName("listF1")
    var listF1: List<F1>,
    @SerializedName("listF2")
    var listF2: List<F2>
)
