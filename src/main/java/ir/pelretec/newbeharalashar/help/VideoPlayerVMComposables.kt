/*
 * Defines a composable lambda that draws the help drawable as an icon, with an empty description.
 */
package ir.pelretec.newbeharalashar.help

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ir.pelretec.newbeharalashar.R

val videoControlsLambda:@Composable ()->Unit = {
    Icon(painter = painterResource(R.drawable.help),"")
}
