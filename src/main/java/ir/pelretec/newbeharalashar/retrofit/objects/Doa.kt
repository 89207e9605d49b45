/*
 * Gson fills this record from JSON keys; data stays one raw String and ver stays an Int.
 */
package ir.pelretec.newbeharalashar.retrofit.objects

import com.google.gson.annotations.SerializedName

data class Doa(
    @SerializedName("id")
    var id : Int,
    @SerializedName("name")
    var name : String,
    @SerializedName("data")
    var data : String,
    @SerializedName("ver")
    var ver : Int
)
