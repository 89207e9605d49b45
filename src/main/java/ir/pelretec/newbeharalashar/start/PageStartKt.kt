package ir.pelretec.newbeharalashar.start

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

/**
 * Top-level so each button reuses one lambda; RowScope matches a Button content slot.
 */
val continueButtonContent: @Composable RowScope.() -> Unit = {
    Text("\u0627\u062f\u0627\u0645\u0647")
}

val onlineButtonContent: @Composable RowScope.() -> Unit = {
    Text("\u0622\u0646\u0644\u0627\u06cc\u0646")
    Spacer(Modifier.size(ButtonDefaults.IconSpacing))
    Icon(
        painterResource(2131165450),
        "\u0628\u062d\u0627\u0631\u0627\u0644\u0627\u0634\u0639\u0627\u0631 \u0622\u0646\u0644\u0627\u06cc\u0646"
    )
}

val offlineButtonContent: @Composable RowScope.() -> Unit = {
    Text("\u0622\u0641\u0644\u0627\u06cc\u0646")
    Spacer(Modifier.size(ButtonDefaults.IconSpacing))
    Icon(
        painterResource(2131165451),
        "\u0628\u062d\u0627\u0631\u0627\u0644\u0627\u0634\u0639\u0627\u0631 \u0622\u0641\u0644\u0627\u06cc\u0646"
    )
}

val updateButtonContent: @Composable RowScope.() -> Unit = {
    Text("\u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc")
}

val laterButtonContent: @Composable RowScope.() -> Unit = {
    Text("\u0628\u0627\u0634\u0647 \u0628\u0631\u0627\u06cc \u0628\u0639\u062f")
}
