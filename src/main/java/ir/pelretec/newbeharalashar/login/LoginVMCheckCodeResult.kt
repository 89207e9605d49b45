package ir.pelretec.newbeharalashar.login

import androidx.compose.runtime.MutableState

import ir.pelretec.newbeharalashar.retrofit.api.loadUser

import retrofit2.Response

class LoginVMCheckCodeResult(
    private val response: Response<String>,
    private val loginState: MutableState<LoginVM.LoginState>,
    private val viewModel: LoginVM,
    private val code: MutableState<String>,
) {
    /**
     * A body of "-1" means the code was rejected, and any other body is kept as the token. A null
     * body leaves the state unchanged.
     */
    suspend operator fun invoke() {
        if (response.isSuccessful) {
            response.body()?.let {

                if (it != "-1") {
                    viewModel.general.userProf.setToken(it)
                    val msh = code.value

                    val edit = viewModel.general.userProf.prefs.edit()
                    // The entered code is saved encrypted under "tel_nom".
                    edit.putString("tel_nom",viewModel.general.userProf.encryption.encrypt(msh)).apply()
                    // loadNoteBooks is set only in the callback handed to loadUser.
                    loadUser(viewModel.general){loginState.value = LoginVM.LoginState.loadNoteBooks }

                } else {
                    loginState.value = LoginVM.LoginState.codeError
                }
            }
        } else {
            loginState.value = LoginVM.LoginState.ErrorCheckCode

        }
    }

}
