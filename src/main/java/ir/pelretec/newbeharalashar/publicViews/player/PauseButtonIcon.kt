/*
 * Composable lambda that draws the eq_pause drawable as a Material 3 Icon described as "pause",
 * for use in a player icon slot.
 */
package ir.pelretec.newbeharalashar.publicViews.player

import androidx.compose.runtime.Composable
import androidx.compose.material3.Icon
import androidx.compose.ui.res.painterResource
import ir.pelretec.newbeharalashar.R

val pauseButtonIcon: @Composable () -> Unit = {
    Icon(
            painter = androidx.compose.ui.res.painterResource(id = R.drawable.eq_pause),
            contentDescription = "pause"
    )
}
