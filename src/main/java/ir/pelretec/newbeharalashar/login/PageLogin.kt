/*
 * Runs the phone-number login screen as a small state machine: a remembered LoginVM.LoginState
 * picks which view fills the column, and ViewGetTel and ViewAddCode get that same MutableState
 * plus the tel and code fields, so they can move the flow forward through the shared LoginVM.
 * Error states show a toast, reset fields and jump back to an input state during composition. The
 * customer state navigates to the home graph. Back presses are swallowed, so only the top-bar exit
 * button leaves.
 */
package ir.pelretec.newbeharalashar.login

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import ir.pelretec.newbeharalashar.R
import ir.pelretec.newbeharalashar.myclass.General
import ir.pelretec.newbeharalashar.nav.Pages
import ir.pelretec.newbeharalashar.publicViews.LoadingView

@OptIn(ExperimentalMaterial3Api::class)
@SuppressLint("ViewModelConstructorInComposable")
@Composable
fun PageLogin(navHostController: NavHostController, general: General) {
    // The empty handler consumes system back presses, so the user cannot return to an earlier
    // destination from this screen.
    BackHandler {
        //don't back
    }

    val context = LocalContext.current
    // The cast assumes the composable is hosted directly in an Activity; any other context type
    // throws ClassCastException here. The activity is what the exit button finishes.
    val localActivity = context as Activity
    val loginVM: LoginVM = viewModel()
    // viewModel() hands back the same instance across recompositions, so general is reassigned to
    // the passed instance on every recomposition.
    loginVM.general = general
    // Flow state lives in composition rather than in the ViewModel and starts at getTel, so it
    // resets if this composable leaves composition.
    val loginStateState: MutableState<LoginVM.LoginState> =
        remember { mutableStateOf(LoginVM.LoginState.getTel) }
    // Kept here rather than inside the child views, so the typed number survives switching between
    // getTel and checkCode.
    val tel = remember { mutableStateOf("") }
    val code = remember { mutableStateOf("") }

    Scaffold(
        Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        stringResource(id = R.string.login_login),
                        fontWeight = FontWeight.Bold
                    )
                },
                actions = {
                    TextButton({ localActivity.finish() }) {
                        Text(stringResource(id = R.string.exit), fontWeight = FontWeight.Bold)
                    }
                }
            )
        }, containerColor = MaterialTheme.colorScheme.background,
        contentColor = MaterialTheme.colorScheme.onBackground
    ) { paddingValues ->
        Column(
            Modifier
                .fillMaxSize()
                .padding(
                    start = 40.dp,
                    top = paddingValues.calculateTopPadding(),
                    end = 40.dp,
                    bottom = paddingValues.calculateBottomPadding()
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A branch that writes loginStateState triggers a recomposition, which then renders
            // the new state's branch.
            when (loginStateState.value) {
                LoginVM.LoginState.getTel -> {
                    ViewGetTel(
                        loginState = loginStateState,
                        tel = tel,
                        vm = loginVM
                    )
                }

                LoginVM.LoginState.checkingTel -> {
                    LoadingView(text = "صبر کنید...")
                }

                LoginVM.LoginState.checkCode -> {
                    ViewAddCode(
                        code = code,
                        tel = tel,
                        loginState = loginStateState,
                        vm = loginVM
                    )
                }

                LoginVM.LoginState.codeIsWrong -> {
                    Toast.makeText(
                        context,
                        "کد ورود اشتباه است!!!",
                        Toast.LENGTH_SHORT
                    ).show()
                    // A wrong code restarts the whole flow: both fields are cleared and the number
                    // must be entered again.
                    code.value = ""
                    tel.value = ""
                    loginStateState.value = LoginVM.LoginState.getTel
                }

                LoginVM.LoginState.checkingIfNumberIsACustomer -> {
                    // Reaching this state leaves for the home graph; no popUpTo is given, so the
                    // login destination stays on the back stack.
                    navHostController.navigate(Pages.homeGraph)
                }

                LoginVM.LoginState.codeNotSent -> {
                    Toast.makeText(
                        context,
                        "ارسال کد ورود با مشکل مواجه شد.\n" +
                                "مجددا تلاش کنید.",
                        Toast.LENGTH_SHORT
                    ).show()
                    // Only the code is cleared, so tel keeps the number that was typed before
                    // sending failed.
                    code.value = ""
                    loginStateState.value = LoginVM.LoginState.getTel
                }

                // No branch leaves this state, so the message stays until the user exits through
                // the top bar.
                LoginVM.LoginState.accountIsDisabled -> {
                    AccountDisabledMessage()
                }

                LoginVM.LoginState.checkingIsAccountActive -> {
                    LoadingView()
                }

                LoginVM.LoginState.WRONG_CODE -> {
                    Toast.makeText(
                        context,
                        "بررسی کد ورود با مشکل مواجه شد.\n" +
                                "مجددا تلاش کنید.",
                        Toast.LENGTH_SHORT
                    ).show()
                    code.value = ""
                    // Unlike codeIsWrong, a failed check keeps the number and returns to code
                    // entry with an empty code field.
                    loginStateState.value = LoginVM.LoginState.checkCode
                }
            }
        }
    }
}

/**
 * Red, centered text that fills the remaining column space; it takes no parameters and offers no
 * action.
 */
@Composable
fun AccountDisabledMessage() {
    Text(
        text = "متاسفانه حساب کاربری شما مسدود شده است.",
        modifier = Modifier.fillMaxSize(),
        color = Color.Red,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyLarge
    )
}
