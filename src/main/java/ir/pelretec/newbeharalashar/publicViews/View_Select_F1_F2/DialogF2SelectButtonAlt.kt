/*
 * Shows the same RowScope "Save" Text as DialogF2SelectButton, with identical rendered output.
 */
package ir.pelretec.newbeharalashar.publicViews.View_Select_F1_F2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.DialogF2SelectButtonAlt() = Text(text = "ذخیره")
