package ir.pelretec.newbeharalashar.daftar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ir.pelretec.newbeharalashar.R

/**
 * The RowScope receiver fits a button's content slot; labelSmall matches the other button labels.
 */
val saveButtonText: @Composable RowScope.() -> Unit = {
    Text(text = "ذخیره", style = MaterialTheme.typography.labelSmall)
}

val addEditListIcon: @Composable () -> Unit = {
    Icon(
        painterResource(id = R.drawable.ic_baseline_list_24),
        ""
    )
}

/**
 * No style is set, so the text takes whatever style its enclosing slot provides.
 */
val poemTitleLabelText: @Composable () -> Unit = { Text(text = "عنوان شعر") }

val poemBodyLabelText: @Composable () -> Unit = { Text(text = "متن شعر") }
