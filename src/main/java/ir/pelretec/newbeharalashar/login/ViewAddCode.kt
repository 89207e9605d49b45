/*
 * Renders a digits-only code field, two fixed hint rows, and submission of the code to
 * vm.checkCode. Typing writes straight into the shared code state. The send key and the trailing
 * icon only raise a local flag. A LaunchedEffect keyed on that flag then checks the length and
 * either hands code, loginState and tel to the view model or shows an error toast, and finally
 * lowers the flag.
 */
package ir.pelretec.newbeharalashar.login

import android.annotation.SuppressLint
import android.widget.Toast

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.unit.dp

import ir.pelretec.newbeharalashar.R
import ir.pelretec.newbeharalashar.publicViews.IconTextRow

@SuppressLint("RememberInComposition")
@Composable
fun ViewAddCode(
    code: MutableState<String>,
    tel: MutableState<String>,
    loginState: MutableState<LoginVM.LoginState>,
    vm: LoginVM
) {
    val context = LocalContext.current
    // Remembered so the pattern is built once; it needs one or more digits, so "123" matches while
    // "12a" and "" do not.
    val filter = remember {
        Regex("^\\d+\$")
    }
    // Built without remember, so each recomposition creates a new requester; the SuppressLint
    // annotation above covers this.
    val focusRequester = FocusRequester()
    // Set by the keyboard action or the icon button to submit the entered code
    val submitRequested = remember { mutableStateOf(false) }
    OutlinedTextField(
        value = code.value,
        onValueChange = remember(filter) {
            { newValue: String ->
                if (newValue.isEmpty() || filter.matches(newValue)) {
                    code.value = newValue
                }
            }
        },
        modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
        label = { Text(text = stringResource(R.string.enter_code)) },
        trailingIcon = {
            IconButton(onClick = remember { { submitRequested.value = true } }) {
                Icon(
                    painter = painterResource(id = R.drawable.baseline_code_24),
                    contentDescription = ""
                )
            }
        },
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Send,
            hintLocales = LocaleList()
        ),
        keyboardActions = KeyboardActions(onSend = remember { { submitRequested.value = true } }),
        singleLine = true
    )
    Spacer(modifier = Modifier.size(30.dp))
    IconTextRow(
        text = "صفحه کلید را در حالت انگلیسی قرار دهید.",
        icon = painterResource(id = R.drawable.baseline_keyboard_24)
    )
    IconTextRow(
        text = "موقع استفاده از برنامه بحارالاشعار ، حتما فیلترشکن را خاموش کنید.",
        icon = painterResource(id = R.drawable.baseline_cancel_24)
    )
    // Keyed on Unit, so it runs once when this composable enters composition and moves focus to
    // the field.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
    // Restarts whenever the flag changes; the change back to false also restarts it, but the if
    // skips that run.
    LaunchedEffect(submitRequested.value) {
        if (submitRequested.value) {
            // Only exactly five digits reach the view model; "1234" or "123456" get the toast
            // instead.
            if (code.value.length == 5) {
                vm.checkCode(code, loginState, tel)
            } else {
                Toast.makeText(
                    context,
                    "کد ورود اشتباه است!!!",
                    Toast.LENGTH_SHORT
                ).show()
            }
            // Lowering the flag lets the next tap or send key change it to true again and relaunch
            // the effect; left true, later submits would not change the key and would be ignored.
            submitRequested.value = false
        }
    }
}
