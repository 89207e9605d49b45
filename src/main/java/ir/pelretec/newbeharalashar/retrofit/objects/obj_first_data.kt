/*
 * Typed startup payload; compared with loadfirst it types listTag and adminPayam, adds monasebat
 * and payam, and has no defaults, so Kotlin callers must pass every field.
 */
package ir.pelretec.newbeharalashar.retrofit.objects

import com.google.gson.annotations.SerializedName

data class obj_first_data(
    @SerializedName("config")
    var config: Config,
    @SerializedName("monasebat")
    var monasebat: List<Monasebat>,
    @SerializedName("amar")
    var amar: Amar,
    @SerializedName("userObject")
    var userObject: obj_user,
    @SerializedName("lastID")
    var lastID: Int,
    @SerializedName("payam")
    var payam: Payam,
    @SerializedName("listTag")
    var listTag: List<Tag>,
    @SerializedName("adminPayam")
    var adminPayam: ArrayList<AdminPayam>
)
