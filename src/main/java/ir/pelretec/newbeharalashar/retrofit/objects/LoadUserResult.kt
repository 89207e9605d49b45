/*
 * Holds a decoded result with a login flag, a token and user data, and each falls back to its
 * default when its key is absent.
 */
package ir.pelretec.newbeharalashar.retrofit.objects

import com.google.gson.annotations.SerializedName

data class LoadUserResult(
    @SerializedName("isLogined") val isLogined: Boolean = false,
    @SerializedName("token") val token: String = "",
    @SerializedName("userData") val userData: User = User()
) {
}
