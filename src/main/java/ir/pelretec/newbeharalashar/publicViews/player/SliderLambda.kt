/*
 * Composable thumb for a Material 3 Slider: it takes the SliderState but does not read it, and
 * draws the default SliderDefaults thumb 30 dp wide by 20 dp high.
 */
package ir.pelretec.newbeharalashar.publicViews.player

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

val sliderLambda: @Composable (SliderState) -> Unit = {
    SliderDefaults.Thumb(
            interactionSource = MutableInteractionSource(),
            thumbSize = DpSize(30.dp, 20.dp))
}
