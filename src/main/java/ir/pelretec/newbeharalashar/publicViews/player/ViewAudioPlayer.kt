/*
 * Draws one audio row with a play control, a seek slider and a download-or-delete button, and
 * binds it to a shared PlayerVM. On every composition it hands the VM its context, the
 * "downloader" preferences and its remembered state holders, so VM calls change what this row
 * shows. The play button goes through firstState, pause and resume go through
 * pauseOrResumePlayback, and the slider seeks when released. The right-hand button runs
 * AudioDownloadOrDeleteAction. Leaving the composition or changing url releases the player through
 * AudioPlayerDisposer.
 */
package ir.pelretec.newbeharalashar.publicViews.player

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DeleteForever
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

@SuppressLint("UnrememberedMutableInteractionSource")
@Composable
fun ViewAudioPlayer(
    url: String,

    fileName: String
) {
    // These hold the slider position and its upper bound. The VM reaches both through seekVal and
    // seekMax, and the disposer resets both to 0.
    val sliderPos =  remember {
        mutableFloatStateOf(0f)
    }
    val sliderMax =  remember {
        mutableFloatStateOf(0f)
    }

    // Starts at Start, so a fresh row shows the play button.
    val playerState = remember {
        mutableStateOf(PlayerState.Start)
    }
    val isDownloaded = remember { mutableStateOf(false) }
    val audioDownloadState = remember { mutableStateOf(AudioDownloadState.START) }
    val localContext = LocalContext.current
    // viewModel() returns one instance per ViewModelStoreOwner, so rows under the same owner share
    // this PlayerVM, and the assignments below point it at whichever row composed last.
    val vmm = viewModel<PlayerVM>()
    vmm.cx = localContext
    vmm.prof =  localContext.getSharedPreferences("downloader", Context.MODE_PRIVATE)
    vmm.isFileDownloaded = isDownloaded
    vmm.downLoadState = audioDownloadState
    vmm.playerState = playerState
    vmm.seekMax = sliderMax
    vmm.seekVal = sliderPos
    // This is re-read from disk on every recomposition, so a file added or removed elsewhere is
    // picked up the next time the row draws.
    isDownloaded.value = vmm.fileExists(fileName)
    // A download counts as pending when any value, not key, in the "downloader" preferences equals
    // fileName. One write only: START then WAITING in one pass would recompose without end.
    val pendingFileName = vmm.prof.all.values.firstOrNull { it == fileName };
    audioDownloadState.value = if (pendingFileName != null) AudioDownloadState.WAITING else AudioDownloadState.START


    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 0.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        Box(
            modifier = Modifier.size(40.dp)
        ) {
            // Loading and Ready both show a spinner. Only Start, Playing and Pause offer a tap.
            when (playerState.value) {
                PlayerState.Loading, PlayerState.Ready -> CircularProgressIndicator(
                    modifier = Modifier
                        .size(35.dp)
                        .align(Alignment.Center)
                )

                PlayerState.Start -> IconButton(

                    onClick = { vmm.firstState(isDownloaded, url, fileName) },
                    modifier = Modifier.size(40.dp)
                ) {
                    Icon(
                        Icons.Filled.PlayArrow,
                        "play",
                        tint = Color.White, // رنگ آیکون
                        modifier = Modifier
                            .size(40.dp) // اندازه آیکون
                    )
                }

                PlayerState.Playing -> IconButton(
                    onClick = { vmm.pauseOrResumePlayback(PlayerVM.PAUSE) },//pause

                ) {
                    Icon(
                        Icons.Filled.Pause,
                        "pause",
                        tint = Color.White, // رنگ آیکون
                        modifier = Modifier
                            .size(40.dp) // اندازه آیکون
                    )
                }

                PlayerState.Pause -> IconButton(
                    onClick = { vmm.pauseOrResumePlayback(PlayerVM.RESUME) },
                    modifier = Modifier.size(40.dp)
                ) {
                    Icon(
                        Icons.Filled.PlayArrow,
                        "play1",
                        tint = Color.White, // رنگ آیکون
                        modifier = Modifier
                            .size(40.dp) // اندازه آیکون
                    )
                }
            }
        }

        // valueRange is 0..0 until seekMax is raised, so the thumb cannot move before then.
        // Dragging only updates the local position; seekTo runs once when the drag ends, with the
        // value truncated, e.g. 12345.9 becomes 12345.
        Slider(
            value = sliderPos.value,
            onValueChange = { sliderPos.floatValue = it },
            valueRange = 0f..sliderMax.value,
            onValueChangeFinished = {
                vmm.seekTo(sliderPos.value.toInt())
            },
            modifier = Modifier.fillMaxWidth().weight(1f),


            )
        Box(
            modifier = Modifier.size(40.dp)
        ) {

            // The spinner shows while the state is WAITING, even if the file already exists.
            // Otherwise the delete button appears once the file is on disk.
            if (!isDownloaded.value || audioDownloadState.value == AudioDownloadState.WAITING) {

                when (audioDownloadState.value) {
                    AudioDownloadState.WAITING -> CircularProgressIndicator(
                        modifier = Modifier.size(35.dp).align(Alignment.Center),
                        strokeCap = StrokeCap.Butt
                    )
                    // ERROR and COMPLETED draw nothing and only re-check the file. Writing
                    // isDownloaded during composition flips the row to the delete button when the
                    // file is present.
                    AudioDownloadState.ERROR, AudioDownloadState.COMPLETED -> isDownloaded.value = vmm.fileExists(fileName)
                    AudioDownloadState.START -> IconButton(

                        onClick = AudioDownloadOrDeleteAction(vmm, url, fileName, 0),
                        modifier = Modifier.size(40.dp)
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Download,
                            contentDescription = "Download",
                            tint = Color.White, // رنگ آیکون
                            modifier = Modifier
                                .size(31.dp) // اندازه آیکون
                        )
                    }
                }
            } else {
                IconButton(

                    onClick = AudioDownloadOrDeleteAction(vmm, fileName, isDownloaded, 1),
                    modifier = Modifier.size(40.dp)
                ) {
                    Icon(
                        Icons.Filled.DeleteForever,
                        "delete",
                        tint = Color.White, // رنگ آیکون
                        modifier = Modifier
                            .size(31.dp) // اندازه آیکون
                    )
                }
            }

        }
    }
    // Keyed on url, so a new url disposes the old player before the effect runs again.
    // AudioPlayerDisposer also runs when the row leaves composition.
    DisposableEffect(
        Unit, url
    )
    {
        AudioPlayerDisposer(vmm)
    }

}
