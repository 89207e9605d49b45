/*
 * Turns a tap into one run of SaveSherCoroutine with the poem state, the General object, a Context
 * and the API state that the coroutine updates.
 */
package ir.pelretec.newbeharalashar.bankashar

import android.content.Context
import androidx.compose.runtime.MutableState
import ir.pelretec.newbeharalashar.myclass.General
import ir.pelretec.newbeharalashar.retrofit.api.ApiState
import ir.pelretec.newbeharalashar.retrofit.objects.SherMatn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Click handler that toggles the poem in the online daftar (add or remove). It runs on the main
 * thread, where SaveSherCoroutine shows its toasts.
 */
class DaftarOnlineToggleClick(
    private val sherState: MutableState<SherMatn>,
    private val general: General,
    private val context: Context,
    private val apiState: MutableState<ApiState>,
) : () -> Unit {
    override fun invoke() {
        // Each tap launches its own coroutine in a new scope, so rapid taps each run a full
        // toggle.
        CoroutineScope(Dispatchers.Main).launch {
            SaveSherCoroutine(sherState, general, context, apiState).invokeSuspend()
        }
    }
}
