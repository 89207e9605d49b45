/*
 * Appends a successful response's items to the held list, stores the last held item's id for the
 * next request and sets SUCSSES; any unsuccessful status sets ERROR instead.
 */
package ir.pelretec.newbeharalashar.daftar

import androidx.compose.runtime.MutableState
import ir.pelretec.newbeharalashar.retrofit.api.ApiState
import ir.pelretec.newbeharalashar.retrofit.objects.ListFeh
import ir.pelretec.newbeharalashar.retrofit.objects.Sher
import retrofit2.Response

fun PageDaftarOnlineFetchResult(
    response: Response<ListFeh>,
    sherList: MutableState<ArrayList<Sher>>,
    lastId: MutableState<Int>,
    apiState: MutableState<ApiState>
) {
    if (response.isSuccessful) {
        sherList.value.addAll(response.body()!!)
        // Guards last() against an empty list; lastId then keeps its previous value.
        if (sherList.value.size > 0) {
            lastId.value = sherList.value.last().id
        }
        apiState.value = ApiState.SUCSSES
    } else {
        apiState.value = ApiState.ERROR
    }
}
