/*
 * Shows the Persian label for "Save" as plain Text. The RowScope receiver means it can only be
 * called inside row content.
 */
package ir.pelretec.newbeharalashar.publicViews.View_Select_F1_F2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.DialogF1SelectButton() = Text(text = "ذخیره")
