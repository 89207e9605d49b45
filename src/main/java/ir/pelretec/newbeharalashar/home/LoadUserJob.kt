/*
 * Fetches the user from the API using the stored phone number, token and local sher count, saves
 * the returned user and sets the given state to SUCSSES, or to ERROR when the request throws or
 * the response is unsuccessful.
 */
package ir.pelretec.newbeharalashar.home

import android.util.Log

import androidx.compose.runtime.MutableState

import ir.pelretec.newbeharalashar.retrofit.api.Api
import ir.pelretec.newbeharalashar.retrofit.api.ApiState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HomeVM.loadUserJob(state: MutableState<ApiState>) {
    // Only the request itself is guarded; handling the response happens outside the try
    val call = try {
        val requests = Api.getApi()
        val tel = general.userProf.phoneNumber
        val token = general.userProf.getToken()
        val sherCount = general.dataBase.countSher()
        requests.LoadUser(tel, token, sherCount)
    } catch (e: Exception) {
        Log.e("tag556", "LoadUser: " + e.message)
        state.value = (ApiState.ERROR)
        // Returning here skips the response handling, so the state stays at ERROR.
        return
    }
    // Saving the user and updating the state run on the main dispatcher.
    withContext(Dispatchers.Main) {
        if (call.isSuccessful) {
            val newUser = call.body()!!
            general.userProf.saveUser(newUser)
            state.value = (ApiState.SUCSSES)

        } else {
            state.value = (ApiState.ERROR)
        }
    }

}
