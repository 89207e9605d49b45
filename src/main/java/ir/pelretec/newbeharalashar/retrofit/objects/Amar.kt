/*
 * Carries three integer counts that Gson decodes from the JSON keys named in each @SerializedName
 * annotation.
 */
package ir.pelretec.newbeharalashar.retrofit.objects

import com.google.gson.annotations.SerializedName

data class Amar(
    @SerializedName("sherCount")
    var sherCount : Int,
    @SerializedName("matlabCount")
    var matlabCount : Int,
    @SerializedName("daftarCount")
    var daftarCount : Int
)
