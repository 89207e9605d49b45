/*
 * Shows the Persian caption "New template" as plain Text, with no scope receiver needed.
 */
package ir.pelretec.newbeharalashar.publicViews.View_Select_F1_F2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun DialogF2SelectTextContent() = Text(text = "قالب جدید")
