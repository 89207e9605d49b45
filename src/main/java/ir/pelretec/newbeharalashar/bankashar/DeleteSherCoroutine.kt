/*
 * Sends the shown poem's id and the user's token through DaftarOnline_AddSher with st
 * "addSherToDaftar", then sets apiState to WAITING.
 */
package ir.pelretec.newbeharalashar.bankashar

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import ir.pelretec.newbeharalashar.myclass.General
import ir.pelretec.newbeharalashar.retrofit.api.Api
import ir.pelretec.newbeharalashar.retrofit.api.ApiState
import ir.pelretec.newbeharalashar.retrofit.objects.SherMatn

suspend fun deleteSher(
    sherState: MutableState<SherMatn>,
    general: General,
    context: Context,
    apiState: MutableState<ApiState>
) {
    try {
        Api.getApi().DaftarOnline_AddSher(
            sherID = sherState.value.sher.id,
            userTel = general.userProf.getToken(),
            st = "addSherToDaftar",
        )
    } catch (e: Exception) {
        // The response is never read, so only a thrown exception counts as failure. That path
        // shows this toast and returns with apiState unchanged.
        Toast.makeText(context, "حذف شعر با شکست مواجه شد.", Toast.LENGTH_SHORT).show()
        return
    }
    apiState.value = ApiState.WAITING
}
