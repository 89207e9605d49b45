/*
 * Sends the phone number and the entered code through the check-code API call and waits for the
 * reply. The response is then handed to LoginVMCheckCodeResult on the main thread, and that class
 * sets loginState. If the call throws, onCheckCodeFailed handles it instead and the method returns
 * early.
 */
package ir.pelretec.newbeharalashar.login

import android.util.Log

import androidx.compose.runtime.MutableState

import ir.pelretec.newbeharalashar.retrofit.api.Api

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.Response

class LoginVMCheckCode(
    private val code: MutableState<String>,
    private val phone: MutableState<String>,
    private val loginState: MutableState<LoginVM.LoginState>,
    private val viewModel: LoginVM
) {
    suspend operator fun invoke() {
        // This is declared without a value so the try block must assign it. The catch always
        // returns, so it is set wherever it is read below.
        val response: Response<String>

            try {
                 response = Api.getApi().CheckCode("checkcode", phone.value, code.value,"ir.pelretec.newbeharalashar",703)
            } catch (e: java.lang.Exception) {
                // Any thrown call error, such as a network failure, shows WRONG_CODE.
                onCheckCodeFailed(e)
                return
            }


        // set ui on main thread
        withContext(Dispatchers.Main) {
            LoginVMCheckCodeResult(response, loginState, viewModel, phone).invoke()
        }

    }

    private fun onCheckCodeFailed(e: Exception) {
        loginState.value = LoginVM.LoginState.WRONG_CODE
        Log.e("tag556", "checkCode: " + e.message)
    }
}
