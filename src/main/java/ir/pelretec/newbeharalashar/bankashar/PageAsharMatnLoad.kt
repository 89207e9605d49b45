/*
 * Fetches a poem's text from the API and hands the response to LoadSherCoroutine, which fills
 * sherState and apiState.
 */
package ir.pelretec.newbeharalashar.bankashar

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import ir.pelretec.newbeharalashar.myclass.General
import ir.pelretec.newbeharalashar.retrofit.api.Api
import ir.pelretec.newbeharalashar.retrofit.api.ApiState
import ir.pelretec.newbeharalashar.retrofit.objects.Sher
import ir.pelretec.newbeharalashar.retrofit.objects.SherMatn

/**
 * Loads the text of the poem at position in listSher when apiState is WAITING, scrolling the text
 * back to its top first.
 */
suspend fun pageAsharMatnLoad(
    scrollState: ScrollState,
    listSher: MutableState<ArrayList<Sher>>,
    position: MutableState<Int>,
    general: General,
    apiState: MutableState<ApiState>,
    sherState: MutableState<SherMatn>
) {
    // Any state other than WAITING returns at once, with no scrolling and no request.
    if (apiState.value != ApiState.WAITING) return
    scrollState.scrollTo(0)
    // The list lookup sits inside the try, so an out-of-range position or a failing getToken sets
    // ERROR just as a failed request does.
    val response = try {
        Api.api.loadMatn(listSher.value[position.value].id, general.userProf.getToken(), "loadMatn")
    } catch (e: Exception) {
        apiState.value = ApiState.ERROR
        return
    }
    LoadSherCoroutine(response, sherState, apiState)()
}
