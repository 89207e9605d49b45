/*
 * Turns a finished F2 response into Compose state, either replacing the list or flagging an error.
 */
package ir.pelretec.newbeharalashar.daftar

import androidx.compose.runtime.MutableState
import ir.pelretec.newbeharalashar.retrofit.api.ApiState
import ir.pelretec.newbeharalashar.retrofit.objects.F2
import retrofit2.Response

fun handleF2Response(response: Response<ArrayList<F2>>,listState: MutableState<ArrayList<F2>>,apiState: MutableState<ApiState>) {
    // A non-2xx status leaves the previous list in place and only sets ERROR.
    if (response.isSuccessful){
        listState.value = response.body()!!
        apiState.value = ApiState.SUCSSES
    }else
        apiState.value = ApiState.ERROR
}
