/*
 * Shows the Persian "Cancel" label. Because of the RowScope receiver, it only compiles when called
 * inside a row scope.
 */
package ir.pelretec.newbeharalashar.publicViews.View_Select_F1_F2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.DialogF1SelectCancelButton() = Text(text = "کنسل")
