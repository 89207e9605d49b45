package ir.pelretec.newbeharalashar.login

import androidx.compose.runtime.MutableState

import ir.pelretec.newbeharalashar.retrofit.api.Api

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.Response

class LoginVMSendCode(
    private val phone: MutableState<String>,
    private val loginState: MutableState<LoginVM.LoginState>
) {
    /**
     * If the call throws or is refused, the state becomes codeNotSent. A "-1" body means the user is blocked,
     * and any other body moves on to code checking.
     */
    suspend operator fun invoke() {
        val response: Response<String>
        try {
            response = Api.getApi().SendCode("sendcode", phone.value)
        } catch (e: java.lang.Exception) {

            // set ui on main thread
            withContext(Dispatchers.Main) {
                LoginVMSendCodeRes(loginState).invoke()
            }
            // Required because response is never assigned when the call throws.
            return
        }

        if (response.isSuccessful) {
            val code = response.body()!!

            if (code != "-1") {
                loginState.value = LoginVM.LoginState.checkCode
            } else {

                loginState.value = LoginVM.LoginState.accountIsDisabled
            }


        } else withContext(Dispatchers.Main) { LoginVMSendCodeRes(loginState).invoke() }
    }
}
