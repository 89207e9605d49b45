/*
 * Starts a fetch in a new coroutine on the IO dispatcher and returns at once, so results reach the
 * caller only through the shared state holders.
 */
package ir.pelretec.newbeharalashar.daftar

import androidx.compose.runtime.MutableState
import ir.pelretec.newbeharalashar.myclass.General
import ir.pelretec.newbeharalashar.retrofit.api.ApiState
import ir.pelretec.newbeharalashar.retrofit.objects.Sher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun PageDaftarOnlineLaunch(
    f1id: MutableState<Int>,
    f2id: MutableState<Int>,
    general: General,
    lastId: MutableState<Int>,
    apiState: MutableState<ApiState>,
    sherList: MutableState<ArrayList<Sher>>
) {
    // A fresh scope is built on each call and the job is not returned, so nothing here can cancel
    // it.
    CoroutineScope(Dispatchers.IO).launch {
        PageDaftarOnlineFetch(
            f1id, f2id, general, lastId, apiState, sherList
        )
    }
}
