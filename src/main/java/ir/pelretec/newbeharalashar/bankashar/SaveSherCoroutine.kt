/*
 * Sends the current poem's id and the user's token to DaftarOnline_AddSher with the action
 * "addSherToDaftar". If the call throws, a failure toast is shown and nothing else happens.
 * Otherwise the response goes to saveSherResult on the main dispatcher.
 */
package ir.pelretec.newbeharalashar.bankashar

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableState

import ir.pelretec.newbeharalashar.myclass.General
import ir.pelretec.newbeharalashar.retrofit.api.Api
import ir.pelretec.newbeharalashar.retrofit.api.ApiState
import ir.pelretec.newbeharalashar.retrofit.objects.SherMatn
import ir.pelretec.newbeharalashar.retrofit.objects.isLiked

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.Response

class SaveSherCoroutine(
    private val sherState: MutableState<SherMatn>,
    private val general: General,
    private val context: Context,
    private val apiState: MutableState<ApiState>,
) {
    suspend fun invokeSuspend() {

        var response: Response<isLiked>
        try {
            // Retrofit hands back error statuses as a Response rather than throwing, so only
            // failures such as network errors reach the catch.
            response = Api.getApi().DaftarOnline_AddSher(
                sherState.value.sher.id, general.userProf.getToken(), "addSherToDaftar",
            )

        } catch (e: Exception) {
            Toast.makeText(
                context,
                "ذخیره شعر در دفتر آنلاین با شکست مواجه شد.\nمجددا تلاش کنید.",
                Toast.LENGTH_SHORT
            ).show()
            // Returning here skips saveSherResult, so apiState is not changed on this path.
            return
        }

        // The result is handled on the main thread
        withContext(Dispatchers.Main) {
            saveSherResult(response, context, apiState)
        }

    }
}
