/*
 * Draws the opened_folder drawable as an Icon via painterResource. It is visually identical to
 * DialogF1SelectIcon.
 */
package ir.pelretec.newbeharalashar.publicViews.View_Select_F1_F2

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ir.pelretec.newbeharalashar.R

@Composable
internal fun DialogF2SelectIcon() = Icon(painter = painterResource(R.drawable.opened_folder), contentDescription = "")
