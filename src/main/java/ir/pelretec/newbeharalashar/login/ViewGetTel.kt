package ir.pelretec.newbeharalashar.login

import android.widget.Toast
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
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
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ir.pelretec.newbeharalashar.R
import ir.pelretec.newbeharalashar.publicViews.IconTextRow

//نمایش پنجره ورود شماره توسط کاربر
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ViewGetTel(
    loginState:MutableState<LoginVM.LoginState>,
    tel:MutableState<String>,
    vm:LoginVM
) {
    //پدید سازی منابع
    val context = LocalContext.current
    // Remembered so the pattern is compiled once. It needs at least one digit, so the filter lets
    // the empty string through separately.
    val regex = remember {  "^\\d+$".toRegex() }
    // Set true by the rules button and handed to rulesSheet at the end of this function.
    val rules = remember { mutableStateOf(false) }
    val requester = FocusRequester()
    // Key of the LaunchedEffect below: a press flips it to true, which restarts the effect, and
    // the effect sets it back to false so the next press is seen again.
    val btnNextClick = remember { mutableStateOf(false) }

    //ایجاد کادر گرفتن شماره
    OutlinedTextField(
        value = tel.value,
        onValueChange = DigitInputFilter(regex,tel,1),
        modifier = Modifier
            .fillMaxWidth()
            .focusRequester(requester),
        enabled = true,
        placeholder = { Text(text = "فقط شماره همراه دارای کدملی", style = TextStyle(
            textAlign = TextAlign.Center )) },
        trailingIcon = {
            IconButton(onClick = {
                btnNextClick.value=true
            }) {
                // The icon press goes through the same flag as the keyboard action, so both share
                // one validation path.
                Icon(
                    painter = painterResource(id = R.drawable.goto_password),
                    contentDescription = null
                )
            }
        },
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(onDone = {
            btnNextClick.value = true
        }),
        singleLine = true
    )
    //کادر گرفتن شماره
    Spacer(modifier = Modifier.height(30.dp))

    //پیام های گزینه ای
    IconTextRow(
        text = "صفحه کلید را در حالت انگلیسی قرار دهید.",
        icon = painterResource(id = R.drawable.english_lang),
    )
    IconTextRow(
        text = "موقع استفاده از برنامه بحارالاشعار ، حتما فیلترشکن را خاموش کنید.",
        icon = painterResource(id = R.drawable.filter_off) )
    IconTextRow(
        text = "عضویت در برنامه بحارالاشعار به منزله مطالعه و قبول شرایط و قوانین برنامه بحارالاشعار توسط کاربر می باشد.",
        icon = painterResource(id = R.drawable.rules) )

    //پین شکل بین گزینه ها و دکمه ها
    Divider()

    //دکمه مشاهده قوانین
    Button(onClick = {
        rules.value=true
    })  {
        Text(text = "مشاهده قوانین و ضوابط استفاده از برنامه",
            modifier = Modifier
                .padding(horizontal = 20.dp, vertical = 10.dp),
        )
    }

    //دکمه ارتباط با پشتیبانی تلگرام
    val uriHandler = LocalUriHandler.current
    // Opens the support link through the platform URI handler.
    Button(
        onClick = {
            uriHandler.openUri(uri = "https://t.me/example_helpdesk")
        }
    ) {
        Text(text = "ارتباط با پشتیبانی برنامه",
            modifier= Modifier
                .padding(horizontal = 20.dp, vertical = 10.dp))
    }
    // نظارت بر مقدار داخل کادر شماره
    LaunchedEffect(key1 = Unit, block = { requester.requestFocus() }) //لمس کادر شماره تلفن - فقط وقتی ورود به صفحه ست
    // Resetting the flag restarts this effect once more, but the body then does nothing. A number
    // passes only with exactly 11 characters starting with "09", e.g. "09123456789". The filter
    // already caps input at 11 digits, so only shorter numbers fail the length check here.
    LaunchedEffect(key1 = btnNextClick.value, block =  {
        //با فشردن دکمه دستگاه مجازی لمس کادر شماره تلفن
        if(btnNextClick.value) {
            //بررسی صحت عملکرد تلفن
            if (tel.value.length==11 && tel.value.startsWith("09")) {
                //عبور به صفحه دریافت پیامک
                vm.sendCode(tel, loginState)

            } else {
                //در صورت اشتباه بودن شماره نمایش پیام
                Toast.makeText(context, "شماره تلفن صحیح نمیباشد!!!!", Toast.LENGTH_SHORT).show()
            }
            //با انجام فرایض مجدد دکمه مجازی خنثی سازی شود تا هر زمان لمس شود نتیجه دهد
            btnNextClick.value =false
        }
    } )

    //فراخوانی پنجره قوانین و مقررات که با مقدار دهی بکر باز میشود
    rulesSheet(showRules = rules )
}
