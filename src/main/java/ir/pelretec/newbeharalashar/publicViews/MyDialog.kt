package ir.pelretec.newbeharalashar.publicViews

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Repeats textButtonContent's label; changing one leaves the other as is.
 */
val outlinedButtonContent: @Composable (RowScope.() -> Unit) = {
    Text("کنسل")
}
