package ir.pelretec.newbeharalashar.login

import androidx.compose.runtime.MutableState

class LoginVMSendCodeRes(
    private val loginState: MutableState<LoginVM.LoginState>,
) {
    /**
     * Runs on the main thread when sending the code throws or is refused.
     */
    suspend operator fun invoke() {
        loginState.value = LoginVM.LoginState.codeNotSent
    }
}
