/*
 * Provides composable slot lambdas for the phone-entry login view: the hint and leading icon for a
 * phone number field, plus the content of two row-based buttons.
 */
package ir.pelretec.newbeharalashar.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

val phoneHintLambda: @Composable () -> Unit = {
    Text(text = "شماره موبایل خود را وارد کنید")
}

/**
 * The icon loads its drawable from a numeric resource id, and its empty description gives it no
 * spoken label.
 */
val phoneIconLambda: @Composable () -> Unit = {
    Icon(painter = painterResource(id = 2131165447), contentDescription = "")
}

/**
 * The RowScope receiver lets this fill a button's content row: the icon at
 * ButtonDefaults.IconSize, a spacer of IconSpacing, then the label.
 */
val rulesButtonLambda: @Composable (RowScope.() -> Unit) = {
    Icon(
        painter = painterResource(id = 2131165438),
        contentDescription = "",
        modifier = Modifier.size(ButtonDefaults.IconSize)
    )
    Spacer(modifier = Modifier.size(ButtonDefaults.IconSpacing))
    Text(text = "قوانین برنامه بحارالاشعار و حریم خصوصی", style = MaterialTheme.typography.bodySmall)
}

/**
 * This uses the same icon, spacer and small-text layout as the rules button, with a different
 * drawable and label.
 */
val supportButtonLambda: @Composable (RowScope.() -> Unit) = {
    Icon(
        painter = painterResource(id = 2131165430),
        contentDescription = "",
        modifier = Modifier.size(ButtonDefaults.IconSize)
    )
    Spacer(modifier = Modifier.size(ButtonDefaults.IconSpacing))
    Text(text = "ارتباط با پشتیبان (ایتا)", style = MaterialTheme.typography.bodySmall)
}
