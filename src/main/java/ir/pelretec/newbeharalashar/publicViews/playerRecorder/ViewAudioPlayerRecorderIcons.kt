/*
 * Keeps the player and recorder's icon slots as top-level composable lambdas. Each one draws a
 * single drawable through painterResource as a Material3 Icon with a fixed content description. A
 * caller passes the lambda it needs into a slot, so the icon shown depends on which lambda that
 * caller picks for its current state. sliderLambda is the exception: it takes the SliderState for
 * a slider's thumb slot and draws the default thumb at a fixed size. Only the two recording icons
 * set a tint; the others use Icon's default.
 */
package ir.pelretec.newbeharalashar.publicViews.playerRecorder

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.Icon
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import ir.pelretec.newbeharalashar.R

/**
 * Each value is one composable lambda stored once in this file, so callers share the same
 * instance and no new lambda is built on each recomposition.
 */
    @JvmField
    val stopRecordingIconLambda: @Composable () -> Unit = {
        Icon(
            painterResource(id = R.drawable.ic_stop_recording),
            contentDescription = "Stop Recording",
            tint = Color.Red
        )
    }

    /**
     * Uses the same red tint as the stop icon, so the two recording states differ only by
     * drawable.
     */
    @JvmField
    val startRecordingIconLambda: @Composable () -> Unit = {
        Icon(
            painterResource(id = R.drawable.ic_start_recording),
            contentDescription = "Start Recording",
            tint = Color.Red
        )
    }

    /**
     * The four play lambdas have the same body but are separate instances, and each caller refers
     * to its own by name.
     */
    @JvmField
    val startPlayIconLambda: @Composable () -> Unit = {
        Icon(
            painterResource(id = R.drawable.ic_play),
            contentDescription = "play"
        )
    }

    @JvmField
    val fileMissingPlayIconLambda: @Composable () -> Unit = {
        Icon(
            painterResource(id = R.drawable.ic_play),
            contentDescription = "play"
        )
    }

    /**
     * Draws the ic_stop_recording drawable, the same one the stop-recording icon uses, but without
     * the red tint.
     */
    @JvmField
    val pauseIconLambda: @Composable () -> Unit = {
        Icon(
            painterResource(id = R.drawable.ic_stop_recording),
            contentDescription = "pause"
        )
    }

    @JvmField
    val playingIconLambda: @Composable () -> Unit = {
        Icon(
            painterResource(id = R.drawable.ic_play),
            contentDescription = "play"
        )
    }

    @JvmField
    val readyIconLambda: @Composable () -> Unit = {
        Icon(
            painterResource(id = R.drawable.ic_play),
            contentDescription = "play"
        )
    }

    /**
     * Uses its own ic_error drawable, so an error state looks different from every play state.
     */
    @JvmField
    val errorIconLambda: @Composable () -> Unit = {
        Icon(
            painterResource(id = R.drawable.ic_error),
            contentDescription = "Error"
        )
    }

    /**
     * DpSize takes width first, so the thumb is 30 dp wide and 20 dp tall.
     */
    @JvmField
    val sliderLambda: @Composable (SliderState) -> Unit = {
        SliderDefaults.Thumb(
            interactionSource = MutableInteractionSource(),
            thumbSize = DpSize(30.dp, 20.dp)
        )
    }

    /**
     * Unlike the English descriptions, this one is Persian text for accessibility services to
     * read.
     */
    @JvmField
    val deleteIconLambda: @Composable () -> Unit = {
        Icon(
            painterResource(id = R.drawable.ic_delete),
            contentDescription = "حذف فایل سبک"
        )
    }

    /**
     * Like the others, it builds its painter inside the lambda, so the drawable is read where the
     * slot composes, not when this value is created.
     */
    @JvmField
    val downloadIconLambda: @Composable () -> Unit = {
        Icon(
            painterResource(id = R.drawable.ic_download),
            contentDescription = "download"
        )
    }
