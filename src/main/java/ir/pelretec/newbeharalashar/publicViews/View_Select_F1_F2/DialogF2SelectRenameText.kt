/*
 * Shows the Persian heading "Edit template name" as plain Text in the default style.
 */
package ir.pelretec.newbeharalashar.publicViews.View_Select_F1_F2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun DialogF2SelectRenameText() = Text(text = "ویرایش نام قالب")
