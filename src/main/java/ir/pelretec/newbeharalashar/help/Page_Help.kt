/*
 * Help page that fetches a list of help entries through Api.loadListHelp and shows each one as a
 * clickable row. apiState drives both the UI and the fetch: WAITING starts the request, a
 * successful response fills helps and moves to SUCSSES, and any failure moves to ERROR, whose
 * retry returns to WAITING. A click stores the entry in selectedHelp and turns on either the text
 * view or the video player. Both are drawn after the Scaffold, so they cover the list, and each
 * closes by clearing its own flag.
 */
package ir.pelretec.newbeharalashar.help

import android.annotation.SuppressLint
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Card
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import ir.pelretec.newbeharalashar.R
import ir.pelretec.newbeharalashar.myclass.General
import ir.pelretec.newbeharalashar.publicViews.ErrorView
import ir.pelretec.newbeharalashar.publicViews.LoadingView
import ir.pelretec.newbeharalashar.publicViews.InnerShadowCard
import ir.pelretec.newbeharalashar.retrofit.api.Api
import ir.pelretec.newbeharalashar.retrofit.api.ApiState
import ir.pelretec.newbeharalashar.retrofit.objects.Help
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Full-screen text view for one help entry. The title is cut to one line with an ellipsis, and the
 * body matn fills the card below it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HelpText(help: Help, onExit: () -> Unit) {
    // System back closes this text view through onExit, the same path as the toolbar arrow.
    BackHandler(onBack = onExit)
    Scaffold(
        Modifier.fillMaxSize(),
        topBar = {
            TopAppBar({ Text(help.title, maxLines = 1, overflow = TextOverflow.Ellipsis) },
                actions = {
                    IconButton(onClick = onExit) { Icon(Icons.AutoMirrored.Default.ArrowBack, "") }
                })
        }
    ) { p ->
        InnerShadowCard(Modifier.fillMaxSize().padding(p)) {
            Column(
                Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The body text starts at the layout's start edge and has 16dp padding on every
                // side.
                Text(help.matn, modifier = Modifier.padding(16.dp), textAlign = TextAlign.Start, style=MaterialTheme.typography.bodyLarge)
            }
        }
    }
}

/**
 * One row of the help list: a flat, borderless card in the highest surface-container color, with a
 * 50dp icon followed by the title.
 */
@Composable
fun HelpItem(
    item: Help,
    onClick: () -> Unit
) {
    Card(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        border = null,
        shape = RectangleShape,
        colors = CardDefaults.outlinedCardColors(
            MaterialTheme.colorScheme.surfaceContainerHighest,
            MaterialTheme.colorScheme.onBackground
        )
    ) {
        Row(Modifier.fillMaxWidth().padding(10.dp), verticalAlignment = Alignment.CenterVertically) {
            // The icon follows the same empty url_film rule that picks text or video on click.
            val icon = when (item.url_film) {
                "" -> R.drawable.ic_article
                else -> R.drawable.ic_play_circle
            }
            Icon(
                painterResource(icon),
                contentDescription = "",
                modifier = Modifier.size(50.dp)
            )
            Spacer(Modifier.size(10.dp))
            // The weight lets the title take the rest of the row after the 50dp icon and 10dp
            // spacer.
            Text(
                item.title,
                modifier = Modifier.fillMaxWidth().weight(1f),
                style = MaterialTheme.typography.labelLarge
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@SuppressLint("MutableCollectionMutableState", "ViewModelConstructorInComposable")
@Composable
fun Page_Help(
    general: General,
    navHostController: NavHostController
) {
    // This state starts as WAITING, so the first composition shows the loading view and the effect
    // below sends the first request.
    var apiState by remember { mutableStateOf(ApiState.WAITING) }
    // The list stays empty until a successful response replaces it.
    val helps = remember { mutableStateOf(ArrayList<Help>()) }
    // The empty Help is only a placeholder. Neither overlay reads it before an item is clicked.
    var selectedHelp by remember { mutableStateOf(Help()) }
    var showVideo by remember { mutableStateOf(false) }
    var showText by remember { mutableStateOf(false) }

    Scaffold(
        Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                {
                Text(
                    "آموزش نصب و کار با نرم افزار",
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            },
                actions = {
                    IconButton(onClick = { navHostController.popBackStack() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back")
                    }
                }
            )
        }
    ) { p ->
        InnerShadowCard(Modifier.fillMaxSize().padding(p)) {
            // ApiState values not named here draw nothing inside the card.
            when (apiState) {
                // WAITING and LOADING show the loading view. The list appears only after SUCSSES.
                ApiState.SUCSSES -> {
                    LazyColumn(modifier = Modifier.fillMaxSize()) {
                        // No key is given, so rows are tracked by their position in the list.
                        items(helps.value) { item ->
                            Box(Modifier.fillMaxSize()) {
                                HelpItem(item,
                                    onClick = {
                                        selectedHelp=item
                                        if (item.url_film=="") {
                                            // Exactly one of the two overlays is turned on, so
                                            // selecting a new item never leaves both open.
                                            showVideo=false
                                            showText=true
                                        } else {
                                            showVideo=true
                                            showText=false
                                        }
                                    }
                                )
                            }
                        }
                    }
                }

                ApiState.ERROR -> {
                    // The first callback is the retry: setting WAITING flips the effect's key and
                    // sends the request again.
                    ErrorView(
                        { apiState = ApiState.WAITING },
                        {},
                        false
                    )
                }

                ApiState.WAITING, ApiState.LOADING -> Box(Modifier.fillMaxSize()) {
                    LoadingView(Modifier.align(Alignment.Center))
                }
                else -> {}
            }
        }
    }
    // The key is a Boolean, so this effect restarts whenever apiState enters or leaves WAITING; it
    // only sends the request in WAITING. The first run happens on entry because the state starts
    // as WAITING.
    LaunchedEffect(apiState == ApiState.WAITING) {
        // When the key flips to false on leaving WAITING, the effect restarts and stops here
        // without sending anything.
        if (apiState != ApiState.WAITING) return@LaunchedEffect
        // The list request runs on the IO dispatcher, off the main thread, and is cancelled with
        // the effect when the page leaves.
        launch(Dispatchers.IO) {
            val res = try {
                // Api.getApi is inside the try, so a failure to build the client also ends in
                // ERROR.
                val api=Api.getApi()
                api.loadListHelp("loadListHelp")
            } catch (e:Exception){
                // On failure the state is set straight from the IO coroutine, and the exception
                // message is written to the debug log.
                apiState=ApiState.ERROR
                Log.d("tag556", "Page_Help ERROR : ${e.message} ")
                return@launch
            }
            // The response is applied on Main, and the list and state are set together.
            withContext(Dispatchers.Main){
                if (res.isSuccessful){
                    // A successful response is taken to always carry a body. The list is replaced,
                    // not merged.
                    helps.value=res.body()!!
                    apiState=ApiState.SUCSSES
                }else{
                    // A non-successful HTTP response gives the same ERROR screen as a thrown
                    // exception.
                    apiState=ApiState.ERROR
                }
            }
        }
    }
    // Each overlay's close callback clears only its own flag, and the loaded list stays in memory.
    if (showVideo){
        // The video address is the stored base from "urlHelp" (or the fallback when unset) with
        // url_film appended. For example, url_film "a.mp4" yields base + "a.mp4".
        val videoBaseUrl=general.settingProf.prefs.getString("urlHelp","https://dl2.video-host.example/video/")!!
        // The title and the full video address both come from selectedHelp, which the click set
        // before it raised showVideo.
        HelpVideoPlayer(
            selectedHelp.title,
            "$videoBaseUrl${selectedHelp.url_film}",
            VideoPlayerVM(),
            { showVideo = false }
        )
    }
    if (showText) {
        // The text overlay gets the whole selected entry and closes by clearing only showText.
        HelpText(selectedHelp, { showText = false })
    }
}
