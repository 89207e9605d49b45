/*
 * Shared by loadF1 and loadF2 to flag a request that threw.
 */
package ir.pelretec.newbeharalashar.daftar

import androidx.compose.runtime.MutableState
import ir.pelretec.newbeharalashar.retrofit.api.ApiState

fun setApiStateError(state: MutableState<ApiState>) {
    state.value = ApiState.ERROR
}
