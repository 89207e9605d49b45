/*
 * Loosely typed startup payload: adminPayam and listTag stay List<Any>, every object field is
 * nullable and defaults to null, and lastID defaults to 0.
 */
package ir.pelretec.newbeharalashar.retrofit.objects

import com.google.gson.annotations.SerializedName

data class loadfirst(
    @SerializedName("adminPayam")
    var adminPayam: List<Any>? = null,
    @SerializedName("amar")
    var amar: Amar? = null,
    @SerializedName("config")
    var config: Config? = null,
    @SerializedName("lastID")
    var lastID: Int = 0,
    @SerializedName("listTag")
    var listTag: List<Any>? = null,
    @SerializedName("userObject")
    var userObject: LoadUserResult? = null
)
