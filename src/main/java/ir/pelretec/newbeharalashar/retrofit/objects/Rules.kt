/*
 * Wraps the single "rules" string of a Gson-parsed JSON object.
 */
package ir.pelretec.newbeharalashar.retrofit.objects

import com.google.gson.annotations.SerializedName

data class Rules(
    @SerializedName("rules") var rules: String = "",
)
