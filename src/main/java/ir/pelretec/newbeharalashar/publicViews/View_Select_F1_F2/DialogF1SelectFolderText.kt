/*
 * Shows the Persian caption "New folder" as plain Text, with no scope receiver needed.
 */
package ir.pelretec.newbeharalashar.publicViews.View_Select_F1_F2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun DialogF1SelectFolderText() = Text(text = "پوشه جدید")
