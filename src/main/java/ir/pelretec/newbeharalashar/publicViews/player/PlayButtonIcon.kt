/*
 * Composable lambda that draws the eq_play drawable as a Material 3 Icon described as "play", for
 * use in a player icon slot.
 */
package ir.pelretec.newbeharalashar.publicViews.player

import androidx.compose.runtime.Composable
import androidx.compose.material3.Icon
import androidx.compose.ui.res.painterResource
import ir.pelretec.newbeharalashar.R

val playButtonIcon: @Composable () -> Unit = {

    Icon(
            painter = androidx.compose.ui.res.painterResource(id = R.drawable.eq_play), contentDescription = "play"
    )
}
