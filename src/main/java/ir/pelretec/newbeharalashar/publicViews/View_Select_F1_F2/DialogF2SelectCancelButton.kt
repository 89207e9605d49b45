/*
 * Shows the Persian "Cancel" label as Text. Because of the RowScope receiver, it can only be used
 * inside row content.
 */
package ir.pelretec.newbeharalashar.publicViews.View_Select_F1_F2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.DialogF2SelectCancelButton() = Text(text = "کنسل")
