/*
 * Gson fills this from JSON by key, nesting a userData object beside a token and login flag.
 */
package ir.pelretec.newbeharalashar.retrofit.objects

import com.google.gson.annotations.SerializedName

data class obj_user(
    @SerializedName("userData")
    var userData: userData,
    @SerializedName("token")
    var token: String,
    @SerializedName("isLogined")
    var isLogined: Boolean
)
