/*
 * Shows the Persian "Save" label. Its output matches the F1 save button and needs a RowScope
 * receiver.
 */
package ir.pelretec.newbeharalashar.publicViews.View_Select_F1_F2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.DialogF2SelectButton() = Text(text = "ذخیره")
