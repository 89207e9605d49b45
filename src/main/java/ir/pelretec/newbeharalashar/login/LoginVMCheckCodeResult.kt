/*
 * Turns the check-code response into a login state. If the call succeeds and the body is anything
 * but "-1", the body is stored as the token, the phone number is saved and user loading starts. A
 * "-1" body sets codeIsWrong, and a refused response sets WRONG_CODE.
 */
package ir.pelretec.newbeharalashar.login

import androidx.compose.runtime.MutableState

import ir.pelretec.newbeharalashar.retrofit.api.LoadUser

import retrofit2.Response

class LoginVMCheckCodeResult(
    private val response: Response<String>,
    private val loginState: MutableState<LoginVM.LoginState>,
    private val viewModel: LoginVM,
    private val phone: MutableState<String>,
) {
    suspend operator fun invoke() {
        if (response.isSuccessful) {
            // If the call succeeds but the body is null, nothing runs and loginState keeps its
            // value.
            response.body()?.let {

                if (it != "-1") {
                    viewModel.general.userProf.setToken(it)
                    val phoneNumber = phone.value

                    // apply() writes the edit in the background and does not wait for the save to
                    // finish.
                    val edit = viewModel.general.userProf.prefs.edit()
                    // The phone number is saved encrypted under "tel_nom".
                    edit.putString("tel_nom",viewModel.general.userProf.encryption.encrypt(phoneNumber)).apply()
                    // checkingIfNumberIsACustomer is set only in the callback handed to LoadUser.
                    LoadUser(viewModel.general){ _, _ -> loginState.value = LoginVM.LoginState.checkingIfNumberIsACustomer }

                } else {
                    loginState.value = LoginVM.LoginState.codeIsWrong
                }
            }
        } else {
            loginState.value = LoginVM.LoginState.WRONG_CODE

        }
    }

}
