/*
 * Fixed slot content for the code entry screen: a prompt label and an icon. They are held as
 * top-level lambdas so every use shares one instance.
 */
package ir.pelretec.newbeharalashar.login

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

val enterCodeLambda: @Composable () -> Unit = {
    Text(text = "کد ورود را تایپ کنید")
}

/**
 * Uses the same drawable as phoneIconLambda, so both input screens show one icon.
 */
val codeIconLambda: @Composable () -> Unit = {
    Icon(painter = painterResource(id = 2131165447), contentDescription = "")
}
