/*
 * Draws the clear_icon drawable. Its contentDescription gives screen readers the Persian word for
 * "Delete".
 */
package ir.pelretec.newbeharalashar.publicViews.View_Select_F1_F2

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ir.pelretec.newbeharalashar.R

@Composable
internal fun ListItemDeleteIcon() = Icon(painter = painterResource(id = R.drawable.clear_icon), contentDescription = "حذف")
