/*
 * Applies a finished poem response to shared Compose state: a successful one fills sherState and
 * marks apiState SUCSSES, anything else sets ERROR.
 */
package ir.pelretec.newbeharalashar.bankashar

import androidx.compose.runtime.MutableState

import ir.pelretec.newbeharalashar.retrofit.api.ApiState
import ir.pelretec.newbeharalashar.retrofit.objects.SherMatn

import retrofit2.Response

class LoadSherCoroutine(
    private val response: Response<SherMatn>,
    private val sherState: MutableState<SherMatn>,
    private val apiState: MutableState<ApiState>,
) {
    operator fun invoke() {
        if (response.isSuccessful) {
            // The !! throws if a successful response has no body.
            sherState.value = response.body()!!
            apiState.value = ApiState.SUCSSES
        } else {
            apiState.value = ApiState.ERROR
        }
    }

}
