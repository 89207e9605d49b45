/*
 * Text for the confirm and cancel buttons, written as RowScope lambdas to match Material3 button
 * content slots.
 */
package ir.pelretec.newbeharalashar.daftar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

val confirmDeleteButtonText: @Composable RowScope.() -> Unit = {
    Text(text = "بله حذف شود.")
}

val cancelOutlinedButtonText: @Composable RowScope.() -> Unit = {
    Text(text = "کنسل")
}
