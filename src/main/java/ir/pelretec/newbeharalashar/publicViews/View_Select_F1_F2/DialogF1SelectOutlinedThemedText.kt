/*
 * Shows the Persian "New folder" label in MaterialTheme's bodySmall style, so its size and font
 * follow the app theme. It needs a RowScope receiver.
 */
package ir.pelretec.newbeharalashar.publicViews.View_Select_F1_F2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.DialogF1SelectOutlinedThemedText() = Text(text = "پوشه جدید", style = MaterialTheme.typography.bodySmall)
