/*
 * Starts loadF2 without waiting for it, so code that cannot suspend can trigger the F2 fetch.
 */
package ir.pelretec.newbeharalashar.daftar

import androidx.compose.runtime.MutableState
import ir.pelretec.newbeharalashar.myclass.General
import ir.pelretec.newbeharalashar.retrofit.api.ApiState
import ir.pelretec.newbeharalashar.retrofit.objects.F2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun launchLoadF2(f1ID: MutableState<Int>,general: General,apiState:MutableState<ApiState>,listState: MutableState<ArrayList<F2>>) {
    // Runs on a new scope on the IO dispatcher, and the Job is dropped, so this function cannot
    // cancel or await the request.
    CoroutineScope(Dispatchers.IO).launch {
        loadF2(f1ID, general, apiState, listState)
    }
}
