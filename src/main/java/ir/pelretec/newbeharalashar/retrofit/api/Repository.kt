/*
 * Fetches rules and user data from the service returned by Api.getApi() on an IO-dispatcher
 * coroutine, then passes the outcome to a caller-supplied callback on the Main dispatcher. Each
 * call starts its own new CoroutineScope, so the request is not tied to any caller lifecycle. Any
 * exception is logged and reported as (false, null).
 */
package ir.pelretec.newbeharalashar.retrofit.api

import android.util.Log
import ir.pelretec.newbeharalashar.myclass.General
import ir.pelretec.newbeharalashar.retrofit.objects.LoadUserResult
import ir.pelretec.newbeharalashar.retrofit.objects.Rules
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun LoadRules(result: (Boolean, Rules?) -> Unit) {
    CoroutineScope(Dispatchers.IO).launch {
        try {
            val apiService = Api.getApi()
            val response = apiService.loadRules("rules")
            withContext(Dispatchers.Main) {
                // The flag reflects the HTTP status, and Retrofit's body() is null when that
                // status is unsuccessful.
                result(response.isSuccessful, response.body())
            }
        } catch (throwable: Exception) {
            Log.e("tag556", "LoadRules: ${throwable.message}")
            withContext(Dispatchers.Main) {
                result(false, null)
            }
        }
    }
}

fun LoadUser(general: General, callback: (Boolean, LoadUserResult?) -> Unit) {
    CoroutineScope(Dispatchers.IO).launch {
        val userProf = general.userProf
        try {
            val apiService = Api.getApi()
            // Sends the stored phone number and token, together with the current result of
            // countSher() on the local database.
            val response = apiService.LoadUser(
                userProf.phoneNumber,
                userProf.getToken(),
                general.dataBase.countSher()
            )
            withContext(Dispatchers.Main) {
                callback.invoke(response.isSuccessful, response.body())
            }
        } catch (exception: Exception) {
            Log.e("tag556", "loadUser: ${exception.message}")
            withContext(Dispatchers.Main) {
                callback.invoke(false, null)
            }
        }
    }
}
