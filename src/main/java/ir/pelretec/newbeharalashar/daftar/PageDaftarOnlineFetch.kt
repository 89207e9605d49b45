/*
 * Loads one page of items for the two ids and the user's token, then switches to the main
 * dispatcher to apply the outcome to the shared state. An exception from the call sets ERROR,
 * while any returned response, successful or not, goes to PageDaftarOnlineFetchResult.
 */
package ir.pelretec.newbeharalashar.daftar

import androidx.compose.runtime.MutableState
import ir.pelretec.newbeharalashar.myclass.General
import ir.pelretec.newbeharalashar.retrofit.api.Api
import ir.pelretec.newbeharalashar.retrofit.api.ApiState
import ir.pelretec.newbeharalashar.retrofit.objects.ListFeh
import ir.pelretec.newbeharalashar.retrofit.objects.Sher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

suspend fun PageDaftarOnlineFetch(
    f1id: MutableState<Int>,
    f2id: MutableState<Int>,
    general: General,
    lastId: MutableState<Int>,
    apiState: MutableState<ApiState>,
    sherList: MutableState<ArrayList<Sher>>
) {
    val response: Response<ListFeh>
    try {
        // lastId is the id that PageDaftarOnlineFetchResult last stored from the held list.
        response = Api.api.loadDaftarOnlineFeh(
            f1id.value,
            f2id.value,
            general.userProf.getToken(),
            lastId.value,
            "loadDaftarOnlineFeh"
        )
    } catch (e: Exception) {
        // State writes go through the main dispatcher because PageDaftarOnlineLaunch runs this on
        // IO.
        withContext(Dispatchers.Main) {
            PageDaftarOnlineFetchError(apiState)
        }
        return
    }
    withContext(Dispatchers.Main) {
        PageDaftarOnlineFetchResult(response, sherList, lastId, apiState)
    }
}
