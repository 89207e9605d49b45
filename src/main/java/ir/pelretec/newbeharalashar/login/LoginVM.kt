/*
 * Both calls set a busy state first, so the screen updates before any request starts. Each then
 * runs its matching body on Dispatchers.IO inside viewModelScope, passing on the screen's own
 * state holders. Those jobs are cancelled when the ViewModel is cleared.
 */
package ir.pelretec.newbeharalashar.login

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.pelretec.newbeharalashar.myclass.General
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Runs the two sign-in requests; their bodies are LoginVMSendCode and LoginVMCheckCode.
 */
class LoginVM : ViewModel() {
    /**
     * Declared lateinit, so reading it before it is assigned throws.
     */
    lateinit var general: General

    enum class LoginState {
        getTel, checkingTel, checkCode, codeIsWrong, checkingIfNumberIsACustomer, codeNotSent,
        accountIsDisabled, checkingIsAccountActive, WRONG_CODE
    }

    fun sendCode(tel: MutableState<String>, loginState: MutableState<LoginState>) {
        loginState.value = LoginState.checkingTel
        viewModelScope.launch(Dispatchers.IO) { LoginVMSendCode(tel, loginState)() }
    }

    fun checkCode(code: MutableState<String>, loginState: MutableState<LoginState>, tel: MutableState<String>) {
        loginState.value = LoginState.checkingIsAccountActive
        viewModelScope.launch(Dispatchers.IO) { LoginVMCheckCode(code, tel, loginState, this@LoginVM)() }
    }
}
