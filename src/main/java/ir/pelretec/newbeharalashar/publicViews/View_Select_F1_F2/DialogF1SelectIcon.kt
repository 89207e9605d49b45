/*
 * Draws the opened_folder drawable through Icon, which loads it with painterResource and tints it
 * with the current content colour.
 */
package ir.pelretec.newbeharalashar.publicViews.View_Select_F1_F2

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ir.pelretec.newbeharalashar.R

@Composable
internal fun DialogF1SelectIcon() = Icon(painter = painterResource(R.drawable.opened_folder), contentDescription = "")
