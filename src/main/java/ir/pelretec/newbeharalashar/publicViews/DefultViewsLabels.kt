/*
 * Shared composable content lambdas. Each RowScope lambda holds one fixed Text label, so it can be
 * passed directly as a Button's or Badge's content slot. iconContent draws one drawable, looked up
 * by a literal integer resource id, with an empty content description.
 */
package ir.pelretec.newbeharalashar.publicViews

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

val buttonContent: @Composable (RowScope.() -> Unit) = {
    Text("خرید اشتراک")
}

val textButtonContent: @Composable (RowScope.() -> Unit) = {
    Text("کنسل")
}

val badgeContent: @Composable (RowScope.() -> Unit) = {
    Text("فعال")
}

val retryButtonContent: @Composable (RowScope.() -> Unit) = {
    Text("تلاش دوباره")
}

val closeTextButtonContent: @Composable (RowScope.() -> Unit) = {
    Text("بازگشت")
}

val iconContent: @Composable (() -> Unit) = {
    Icon(
        painterResource(2131165200),
        ""
    )
}
