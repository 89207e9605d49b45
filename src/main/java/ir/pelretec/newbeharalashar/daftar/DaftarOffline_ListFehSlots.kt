/*
 * Top-level composable lambdas that render a one-line title, two icons and a padded label. Storing
 * them as values of type @Composable () -> Unit lets a caller hand the same instance to any slot
 * parameter with that shape.
 */
package ir.pelretec.newbeharalashar.daftar

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ir.pelretec.newbeharalashar.R

/**
 * maxLines = 1 with TextOverflow.Ellipsis keeps a long title on one line and cuts it off with an
 * ellipsis instead of wrapping.
 */
val offlineTitleText: @Composable () -> Unit = {
    Text(
        text = "دفتر آفلاین",
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

/**
 * An empty string, not null, is passed as the content description.
 */
val offlineIcon: @Composable () -> Unit = {
    Icon(
        painterResource(id = R.drawable.ic_baseline_phonelink_ring_24),
        ""
    )
}

val listIcon: @Composable () -> Unit = {
    Icon(
        painterResource(id = R.drawable.ic_baseline_list_24),
        ""
    )
}

/**
 * Adds 10.dp of padding on every side and reads labelMedium from the MaterialTheme in effect when
 * it is composed.
 */
val newPoemTitleText: @Composable () -> Unit = {
    Text(
        text = "شعر جدید",
        modifier = Modifier.padding(10.dp),
        style = MaterialTheme.typography.labelMedium
    )
}
