/*
 * Composable row that records, plays, downloads and deletes one audio clip named by fileName. It
 * creates its state holders with remember and hands the same objects to PlayerRecorderVM on each
 * composition, so the view model works on the state this composable reads. The middle button is
 * chosen by playerState. The trailing button is chosen by whether the file exists locally and
 * whether a download is pending in the "downloader" preferences. When the effect is disposed, an
 * active recording is stopped before the view model is released.
 */
package ir.pelretec.newbeharalashar.publicViews.playerRecorder

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Slider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import ir.pelretec.newbeharalashar.R

@SuppressLint("UnrememberedMutableInteractionSource")
@Composable
fun ViewAudioPlayerRecorder(
    recordUrl: String?,
    fileName: String,
) {


    // Slider position; the maximum below becomes the slider's upper bound, so until it is set the
    // range is 0f..0f.
    val audioCurrentLength = remember { mutableFloatStateOf(0f) }
    val audioMaxLength = remember { mutableFloatStateOf(0f) }
    val playerState = remember { mutableStateOf(PlayerRecorderState.Start) }
    val isDownloaded = remember { mutableStateOf(false) }
    val downloadState = remember { mutableStateOf(AudioRecorderDownloadState.START) }

    val context = LocalContext.current
    // Without a key, viewModel() returns the same instance for every call under one
    // ViewModelStoreOwner, and the assignments below point it at this composable's state again on
    // each recomposition.
    val viewModel: PlayerRecorderVM = viewModel()

    viewModel.context = context

    viewModel.preferences =context.getSharedPreferences("downloader",Context.MODE_PRIVATE)
    viewModel.seekPosition=audioCurrentLength
    viewModel.playerState=playerState
    viewModel.isFileDownloaded=isDownloaded
    viewModel.downloadState=downloadState
    viewModel.seekDuration=audioMaxLength



    // Runs in the composition body, so the local-file check is repeated and overwrites
    // isDownloaded on every recomposition.
    isDownloaded.value= viewModel.audioFileExists(fileName)

    // a pending download of this file is kept in the "downloader" preferences (one write only:
    // START then WAITING in one pass would recompose without end)
    var isPendingDownload = viewModel.preferences.all.values.any {
        // Only preference values are compared, not keys: an entry counts as pending only when its
        // value equals fileName exactly.
        it == fileName
    }

    // WAITING while any matching entry exists, otherwise START; a state set elsewhere is replaced
    // by this value on the next recomposition.
    downloadState.value = if (isPendingDownload) AudioRecorderDownloadState.WAITING else AudioRecorderDownloadState.START


    Log.d("tag556", "audio Fish : $recordUrl ")

    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        Box(modifier = Modifier.size(40.dp), contentAlignment = Alignment.Center){
            // The recording toggle reads isRecording from the view model: stop while recording,
            // otherwise start a recording under fileName.
            if (viewModel.isRecording){
                IconButton(onClick = {viewModel.stopRecording() }, modifier=Modifier.size(40.dp)) {
                    stopRecordingIconLambda()
                }
            }else{
                IconButton(onClick = {
                    viewModel.startRecording(fileName)

                }, modifier=Modifier.size(40.dp)) {
                    startRecordingIconLambda()
                }
            }
        }
        Spacer(modifier = Modifier.size(5.dp))
        Box(modifier = Modifier.size(40.dp), contentAlignment = Alignment.Center){
            when (playerState.value) {
                PlayerRecorderState.Start -> {
                    // With no local file and a recordUrl of "0", play has nothing to open, so the
                    // button only shows a toast.
                    if (!isDownloaded.value && recordUrl == "0") {
                        IconButton(onClick = { Toast.makeText(context, "File not found", Toast.LENGTH_SHORT).show() }, modifier = Modifier.size(40.dp)) {
                            fileMissingPlayIconLambda()
                        }
                    } else {

                        // startPlayer receives both the remote URL and the local name; recordUrl
                        // may be null here.
                        IconButton(onClick = {
                            viewModel.startPlayer(recordUrl, fileName)
                        }, modifier = Modifier.size(40.dp)) {
                            startPlayIconLambda()
                        }
                    }
                }

                // While loading, a spinner replaces the button, so no playback action can be
                // started.
                PlayerRecorderState.Loading -> {

                    CircularProgressIndicator(modifier = Modifier
                        .size(35.dp)
                        .align(Alignment.Center))
                }

                // Ready is handled like Playing: the button pauses. Unlike the other branches, it
                // sets no size.
                PlayerRecorderState.Ready -> {

                    IconButton(onClick = {
                        viewModel.pausePlayer()
                    }) {
                        readyIconLambda()
                    }
                }

                PlayerRecorderState.Pause -> {
                    IconButton(onClick = {
                        viewModel.resumePlayer()
                        },modifier=Modifier.size(40.dp)) {
                        pauseIconLambda()
                    }
                }

                PlayerRecorderState.Playing -> {
                    IconButton(onClick = {
                        viewModel.pausePlayer()
                    },modifier=Modifier.size(40.dp)) {
                        playingIconLambda()
                    }
                }
                // During recording, playback is replaced by a non-clickable icon.
                PlayerRecorderState.Recording->{

                    Icon(
                        painter = painterResource(id = R.drawable.ic_file_download_busy),
                        contentDescription ="recording",modifier = Modifier.align(Alignment.Center)
                    )

                }
                PlayerRecorderState.Error -> {
                    // Disabled, so the error icon cannot be clicked.
                    IconButton(onClick = {
                        viewModel.pausePlayer()
                    },modifier=Modifier.size(40.dp), enabled = false) {
                        errorIconLambda()
                    }
                    Toast.makeText(context, "خطا در اجرای فایل صوتی!", Toast.LENGTH_SHORT).show()
                }
            }
        }
        Spacer(modifier = Modifier.size(5.dp))
        // Dragging only updates the shared seek position; seekTo runs once, when the drag ends,
        // and reads that position from the view model.
        Slider(
            value = audioCurrentLength.floatValue,
            onValueChange = { audioCurrentLength.floatValue = it
                               },
            modifier = Modifier.fillMaxWidth(1f).weight(1f),
            onValueChangeFinished = {

                viewModel.seekTo()
            },
            valueRange = 0f..audioMaxLength.floatValue
        )
        Spacer(modifier = Modifier.size(5.dp))
        // Delete appears only when the file is on disk, no download is pending for it, and no
        // recording is in progress.
        if (isDownloaded.value && downloadState.value != AudioRecorderDownloadState.WAITING && !viewModel.isRecording)
        {
            // The task is built and then invoked at once through its invoke operator; this form
            // receives isDownloaded so it can update the local state.
            IconButton(onClick = {RecorderFileTask(viewModel, fileName, isDownloaded, 1)() },modifier=Modifier.size(40.dp)) {
              deleteIconLambda()
            }
        } else
        {
            // With a recordUrl of "0" and no local file, the trailing slot stays empty.
            if (recordUrl != "0") {
                when (downloadState.value) {
                    AudioRecorderDownloadState.START -> {
                        IconButton(onClick = {
                            RecorderFileTask(viewModel, recordUrl!!, fileName, 0)()

                        },modifier=Modifier.size(40.dp)) {
                            downloadIconLambda()
                        }
                    }

                    AudioRecorderDownloadState.WAITING -> {
                        Box(modifier = Modifier.size(40.dp), contentAlignment = Alignment.Center){
                            CircularProgressIndicator(modifier = Modifier
                                .size(35.dp)
                                .align(Alignment.Center), strokeCap = StrokeCap.Butt)
                        }
                    }
                    // Draws nothing; it refreshes isDownloaded from disk, so the delete button
                    // replaces this slot once the file is found.
                    AudioRecorderDownloadState.COMPLETED ->
                    {
                        isDownloaded.value =  viewModel.audioFileExists(fileName)
                    }
                }
            }
        }
    }

    // Keyed on recordUrl and fileName, so the effect is disposed when either changes or when the
    // row leaves composition.
    DisposableEffect(Unit, recordUrl, fileName) {
        onDispose {
            // The recording is stopped first, before release.
            if (playerState.value == PlayerRecorderState.Recording) {
                viewModel.stopRecording()
            }
            viewModel.release()
            Log.d("tag556", "Recorder: RELESSE")
        }
    }
}
