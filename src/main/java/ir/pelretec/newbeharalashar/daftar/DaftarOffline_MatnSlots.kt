/*
 * Composable slot lambdas for a one-line ellipsized title, edit, delete, font-settings and list
 * icons, and a small button label. The three icons with Persian content descriptions give screen
 * readers a spoken label, unlike the list icon. The button label is a RowScope extension, the
 * shape that Material3 button content takes, so it can only be invoked inside a Row scope.
 */
package ir.pelretec.newbeharalashar.daftar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import ir.pelretec.newbeharalashar.R

/**
 * Same text and ellipsis settings as offlineTitleText, kept as a separate value.
 */
val offlineMatnTitleText: @Composable () -> Unit = {
    Text(
        text = "دفتر آفلاین",
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

val editIcon: @Composable () -> Unit = {
    Icon(
        painterResource(id = R.drawable.ic_baseline_edit_24),
        contentDescription = "ویرایش"
    )
}

val deleteIcon: @Composable () -> Unit = {
    Icon(
        painterResource(id = R.drawable.ic_baseline_delete_24),
        contentDescription = "حذف"
    )
}

val fontSettingsIcon: @Composable () -> Unit = {
    Icon(
        painterResource(id = R.drawable.ic_baseline_font_download_24),
        contentDescription = "تنظیم قلم"
    )
}

/**
 * Same drawable as listIcon, again with an empty content description.
 */
val matnListIcon: @Composable () -> Unit = {
    Icon(
        painterResource(id = R.drawable.ic_baseline_list_24),
        ""
    )
}

/**
 * Uses labelSmall from the current MaterialTheme typography.
 */
val saveToNoteButtonText: @Composable RowScope.() -> Unit = {
    Text(text = "ذخیره در فیش", style = MaterialTheme.typography.labelSmall)
}
