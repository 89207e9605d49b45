/*
 * Shows the same "Save" label as DialogF1SelectButton. It is also a RowScope extension that emits
 * a single Text.
 */
package ir.pelretec.newbeharalashar.publicViews.View_Select_F1_F2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.DialogF1SelectButtonAlt() = Text(text = "ذخیره")
