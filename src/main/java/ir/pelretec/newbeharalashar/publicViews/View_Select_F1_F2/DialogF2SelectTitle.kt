/*
 * Shows the Persian title "Select poem template" limited to one line, with an ellipsis replacing
 * any text that does not fit.
 */
package ir.pelretec.newbeharalashar.publicViews.View_Select_F1_F2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow

@Composable
internal fun DialogF2SelectTitle() = Text(text = "انتخاب قالب شعر", overflow = TextOverflow.Ellipsis, maxLines = 1)
