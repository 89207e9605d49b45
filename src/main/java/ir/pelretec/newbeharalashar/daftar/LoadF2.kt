/*
 * Fetches the F2 entries for the F1 id held in f1ID and reports the result through the same list
 * and status pair as loadF1.
 */
package ir.pelretec.newbeharalashar.daftar

import android.util.Log
import androidx.compose.runtime.MutableState
import ir.pelretec.newbeharalashar.myclass.General
import ir.pelretec.newbeharalashar.retrofit.api.Api
import ir.pelretec.newbeharalashar.retrofit.api.ApiState
import ir.pelretec.newbeharalashar.retrofit.objects.F2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadF2(f1ID: MutableState<Int>,general: General,apiState:MutableState<ApiState>,listState: MutableState<ArrayList<F2>>) {
    val response = try {
        val requests = Api.api
        // f1ID is read once when the request is built, so later changes do not affect this call.
        requests.DaftarOnline_LoadF2(f1ID.value, general.userProf.getToken(),"DaftarOnline_LoadF2")
    } catch (e: Exception) {
        withContext(Dispatchers.Main){
            setApiStateError(apiState)
        }
        Log.e("tag556", "PageDaftarOnline F2 ERROR : ${e.message}")
        return
    }
    // As in loadF1, the handling runs on the main thread.
    withContext(Dispatchers.Main){
        handleF2Response(response,listState,apiState)
    }
}
