package ir.pelretec.newbeharalashar.publicViews

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

/**
 * Literal resource ids; the description text is what screen readers announce for this icon.
 */
val rightAlignIcon: @Composable (() -> Unit) = {
    Icon(
        painterResource(2131165189),
        "راست چین"
    )
}

val centerAlignIcon: @Composable (() -> Unit) = {
    Icon(
        painterResource(2131165187),
        "وسط چین"
    )
}

val justifyIcon: @Composable (() -> Unit) = {
    Icon(
        painterResource(2131165188),
        "تمام سطر"
    )
}

/**
 * Labels only; no font weight is applied to these texts themselves.
 */
val thinTextButtonContent: @Composable (RowScope.() -> Unit) = {
    Text("نازک")
}

val normalTextButtonContent: @Composable (RowScope.() -> Unit) = {
    Text("معمولی")
}

val thickTextButtonContent: @Composable (RowScope.() -> Unit) = {
    Text("ضخیم")
}
