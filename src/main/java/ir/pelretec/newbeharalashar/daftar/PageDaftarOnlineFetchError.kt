/*
 * Marks the shared request state as ERROR, which the content view shows with a retry.
 */
package ir.pelretec.newbeharalashar.daftar

import androidx.compose.runtime.MutableState
import ir.pelretec.newbeharalashar.retrofit.api.ApiState

fun PageDaftarOnlineFetchError(apiState: MutableState<ApiState>) {
    apiState.value = ApiState.ERROR
}
