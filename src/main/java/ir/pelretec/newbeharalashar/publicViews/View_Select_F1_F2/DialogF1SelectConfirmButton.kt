/*
 * Shows the Persian confirmation "Yes, delete it." as plain Text inside a RowScope, such as a
 * button's content.
 */
package ir.pelretec.newbeharalashar.publicViews.View_Select_F1_F2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.DialogF1SelectConfirmButton() = Text(text = "بله ، حذف شود.")
