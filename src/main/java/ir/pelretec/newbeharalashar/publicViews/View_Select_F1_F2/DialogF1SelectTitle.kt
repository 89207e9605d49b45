/*
 * Shows the Persian title "Select folder" on one line. Text wider than the available space is cut
 * with an ellipsis rather than wrapping.
 */
package ir.pelretec.newbeharalashar.publicViews.View_Select_F1_F2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow

@Composable
internal fun DialogF1SelectTitle() = Text(text = "انتخاب پوشه", overflow = TextOverflow.Ellipsis, maxLines = 1)
