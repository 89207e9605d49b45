/*
 * Shows the Persian "New template" label in the theme's bodySmall typography, so it resizes with
 * the MaterialTheme. It needs a RowScope receiver.
 */
package ir.pelretec.newbeharalashar.publicViews.View_Select_F1_F2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.DialogF2SelectOutlinedThemedText() = Text(text = "قالب جدید", style = MaterialTheme.typography.bodySmall)
