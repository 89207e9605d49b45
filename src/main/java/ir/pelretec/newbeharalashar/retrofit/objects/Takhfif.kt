/*
 * Gson-parsed reply carrying a message, a success flag and a list of EshterakPlane entries.
 */
package ir.pelretec.newbeharalashar.retrofit.objects

import com.google.gson.annotations.SerializedName

data class Takhfif(
    @SerializedName("msg")
    var msg: String,
    @SerializedName("success")
    var success: Boolean,
    @SerializedName("plane")
    var plane: ArrayList<EshterakPlane>
)
