/*
 * Full-screen player for one help video, built on Media3's ExoPlayer. The player object lives in
 * VideoPlayerVM. The LaunchedEffect builds it only once per view model, restoring the position and
 * start-playing flag kept there. The DisposableEffect returns it through viewModel.release() when
 * the screen leaves composition. A PlaybackListener built with the view model is attached to the
 * player, and the buffering spinner is driven by viewModel.buffering.
 */
package ir.pelretec.newbeharalashar.help

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.google.common.collect.ImmutableList

/** The player's view for AndroidView, showing [player]. */
fun playerViewFactory(context: Context, player: ExoPlayer): (Context) -> PlayerView = {
    PlayerView(it).apply { this.player = player }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HelpVideoPlayer(title: String, videoUri: String, viewModel: VideoPlayerVM, onExit: () -> Unit) {

    // System back takes the same exit path as the close button.
    BackHandler(onBack = onExit)

    val context = LocalContext.current
    // The player screen must be hosted by an Activity
    val activity = context as Activity

    LaunchedEffect(videoUri) {
        // The effect reruns when videoUri changes, but an existing player is kept, so only the
        // first URI given to this view model is ever loaded.
        if (viewModel.player == null) {
            // The player is built with the composable's context and given a single media item,
            // made by parsing videoUri.
            viewModel.player = ExoPlayer.Builder(context)
                .build().apply {
                    setMediaItems(
                        ImmutableList.of(
                            MediaItem.Builder().setUri(Uri.parse(videoUri)).build()
                        )
                    )
                    prepare()
                    // Playback resumes from the position stored in the view model. Media3 takes
                    // this position in milliseconds.
                    seekTo(viewModel.lastPosition.value)
                    // The player starts on its own once prepared only when controlsVisible holds
                    // true. Otherwise it waits paused.
                    playWhenReady = viewModel.controlsVisible.value
                    addListener(PlaybackListener(viewModel))
                }
        }
    }

    // On the first composition the effect has not run yet, so this is null and the player view is
    // skipped until a later composition.
    val player = viewModel.player

    // Reading buffering here subscribes this screen to it, so each change to it redraws the screen
    // and shows or hides the spinner.
    val buffering = viewModel.buffering.value

    Scaffold(
        Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(title = {
                Text(
                    title,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                )
            }, actions = {
                IconButton(onClick = onExit) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = "بستن"
                    )
                }
            })
        }
    ) {
        val modifier = Modifier
            .fillMaxSize()

        Box(
            modifier = modifier
                .padding(it)
                .background(Color.Black)
        ) {

            if (player != null) {
                // The factory runs only when the view is created. Later compositions do not give
                // the PlayerView a different player.
                AndroidView(
                    modifier = modifier, factory = playerViewFactory(context, player)
                )
            }

            // Drawn after the player view so the spinner sits on top of the video.
            if (buffering) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .align(Alignment.Center), color = Color.White
                )
            }
        }
    }

    // Keyed on Unit, so release happens only when this screen leaves composition, not when
    // videoUri changes.
    DisposableEffect(Unit) {
        onDispose {
            // The player is handed back through the view model, which also owns the position and
            // flags this screen reads.
            viewModel.release()
        }
    }
}
