/*
 * Search results holding Sher, F1 and Tag lists; each defaults to an empty ArrayList, so absent
 * keys give empty lists, not null.
 */
package ir.pelretec.newbeharalashar.retrofit.objects

import com.google.gson.annotations.SerializedName

data class obj_searchAshar(
    @SerializedName("listSher")
    var listSher: ArrayList<Sher> = ArrayList(),
    @SerializedName("listF1")
    var listF1: ArrayList<F1> = ArrayList(),
    @SerializedName("listTag")
    var listTag: ArrayList<Tag> = ArrayList()
)
