/*
 * Composable lambda that draws the same eq_play drawable and "play" description as playButtonIcon,
 * so it looks identical wherever it is used.
 */
package ir.pelretec.newbeharalashar.publicViews.player

import androidx.compose.runtime.Composable
import androidx.compose.material3.Icon
import androidx.compose.ui.res.painterResource
import ir.pelretec.newbeharalashar.R

val playButtonIconSecond: @Composable () -> Unit = {
    Icon(painter = androidx.compose.ui.res.painterResource(id = R.drawable.eq_play), contentDescription = "play")
}
