/*
 * Shows another RowScope "Cancel" label whose output is identical to DialogF1SelectOutlinedButton.
 */
package ir.pelretec.newbeharalashar.publicViews.View_Select_F1_F2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.DialogF1SelectOutlinedButtonAlt() = Text(text = "کنسل")
