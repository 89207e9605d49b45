/*
 * A single-line ellipsized title and a list icon as composable lambdas, built the same way as the
 * other title and list-icon values.
 */
package ir.pelretec.newbeharalashar.daftar

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import ir.pelretec.newbeharalashar.R

val onlineTitleText: @Composable () -> Unit = {
    Text(
        text = "دفتر آنلاین",
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

/**
 * Same list drawable and empty content description as listIcon and matnListIcon.
 */
val onlineListIcon: @Composable () -> Unit = {
    Icon(
        painterResource(id = R.drawable.ic_baseline_list_24),
        ""
    )
}
