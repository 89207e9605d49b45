/*
 * Fetches the F1 list with the current user's token and publishes the result to Compose state on
 * the main thread.
 */
package ir.pelretec.newbeharalashar.daftar

import android.util.Log
import androidx.compose.runtime.MutableState
import ir.pelretec.newbeharalashar.myclass.General
import ir.pelretec.newbeharalashar.retrofit.api.Api
import ir.pelretec.newbeharalashar.retrofit.api.ApiState
import ir.pelretec.newbeharalashar.retrofit.objects.F1
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadF1(general: General,apiState:MutableState<ApiState>,listState: MutableState<ArrayList<F1>>) {
    // Any exception thrown by the call sets ERROR and returns early, so no response is handled.
    val response = try {
        val requests = Api.api
        requests.DaftarOnline_LoadF1(general.userProf.getToken(),"DaftarOnline_LoadF1")
    } catch (e: Exception) {
        withContext(Dispatchers.Main){
            setApiStateError(apiState)
        }
        Log.e("tag556", "PageDaftarOnline F1 ERROR : ${e.message}")
        return
    }
    // State writes go to Dispatchers.Main because the request itself may run on IO.
    withContext(Dispatchers.Main){
        handleF1Response(response,listState,apiState)
    }
}
