/*
 * Builds the support chat screen: a reversed list of messages above a text field with a send
 * button, plus a help sheet that opens by default until it is dismissed once. A LaunchedEffect
 * polls the chat list every 10 seconds and replaces the whole list state with each successful
 * response. The send button posts the typed text on an IO coroutine and moves sendState from
 * WAITING to SUCSSES or ERROR, then back to READY. Back navigation and the help sheet share the
 * showHelp flag and its stored preference, and each message row is drawn by AdminChatItem or
 * UserChatItem according to its sender field.
 */
package ir.pelretec.newbeharalashar.poshtibani

import android.annotation.SuppressLint
import android.util.Log
import android.widget.Toast

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController

import ir.pelretec.newbeharalashar.R
import ir.pelretec.newbeharalashar.myclass.General
import ir.pelretec.newbeharalashar.myclass.toPersianRelativeTime
import ir.pelretec.newbeharalashar.publicViews.InnerShadowCard
import ir.pelretec.newbeharalashar.retrofit.api.Api
import ir.pelretec.newbeharalashar.retrofit.api.ApiState
import ir.pelretec.newbeharalashar.retrofit.objects.Chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Draws one message from the admin as a tinted bubble with its relative time and a read-state icon
 * beneath it, kept away from the row's end.
 */
@Composable
fun AdminChatItem(chat: Chat) {
    //Admin chat
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ){
        // weight(1f) gives this box all the width left after the fixed 100 dp spacer, so the
        // bubble can grow only up to that limit.
        Box(modifier = Modifier.fillMaxWidth().weight(1f)){
            // The 15 dp bottom padding leaves room for the time and icon row, which is aligned to
            // the bottom of the same parent box.
            Box(
                modifier = Modifier
                    .padding(bottom = 15.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(MaterialTheme.colorScheme.primary.copy(0.2f))
            ){
                Text(
                    text = chat.user_matn,
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(10.dp),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            // Aligned BottomStart so the time and icon sit under the start edge of an admin
            // bubble; UserChatItem uses BottomEnd to match its bubble.
            Row(modifier = Modifier.align(Alignment.BottomStart) ,verticalAlignment = Alignment.CenterVertically) {
                Text(text = toPersianRelativeTime(chat.created_at).toString(), fontSize = 10.sp, style = MaterialTheme.typography.labelSmall, )
                // A view_state of exactly 2 shows the seen icon, and any other value, including 0
                // or 1, shows the received icon.
                Icon(
                    painterResource(if(chat.view_state == 2) R.drawable.ic_seen else R.drawable.ic_received),
                    modifier = Modifier.size(15.dp),
                    tint = MaterialTheme.colorScheme.primary,
                    contentDescription = "")
            }
        }
        // A 100 dp spacer at the row's end keeps admin bubbles off the opposite side of the
        // screen, which UserChatItem uses.
        Spacer(modifier = Modifier.size(100.dp, 0.dp))
    }
}

/**
 * Wraps the rules content in a modal sheet and calls onDismiss when the user swipes it away or
 * taps outside it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HelpBottomSheet(onDismiss: () -> Unit) {
    // skipPartiallyExpanded = true opens the sheet straight to its full height instead of stopping
    // halfway.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        content = PagePostibaniSingletons.rulesSheetContent
    )
}

/**
 * Keeps all screen state in remembered MutableStates, so it survives recomposition but is lost
 * when the screen leaves composition.
 */
@SuppressLint("MutableCollectionMutableState", "CoroutineCreationDuringComposition")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PagePostibani(
    navHostController: NavHostController,
    general: General
) {
    // The context is captured here because Toast needs it inside the LaunchedEffect of the ERROR
    // branch, where LocalContext cannot be read.
    val context = LocalContext.current
    val inputText = remember { mutableStateOf("") }
    // Compose notices a change only when a new list is assigned to value, so the poller always
    // replaces the list rather than adding to it.
    val chats = remember { mutableStateOf<ArrayList<Chat>>(ArrayList()) }
    val listState = rememberLazyListState()
    // Reads POSHTIBANI_HELP with a default of true, so the help sheet opens on the first visit and
    // stays closed once a dismissal has stored false.
    val showHelp = remember {mutableStateOf(general.settingProf.prefs.getBoolean("POSHTIBANI_HELP", true))}
    // loadState records the outcome of the most recent poll; sendState starts at READY so the send
    // icon appears at once.
    val loadState = remember { mutableStateOf(ApiState.WAITING) }
    val sendState = remember { mutableStateOf(ApiState.READY) }


    // The first back press only closes an open help sheet and stores that it was seen; a later
    // press leaves the screen.
    BackHandler {
        if (showHelp.value) {
            showHelp.value = false
            general.settingProf.prefs.edit().putBoolean("POSHTIBANI_HELP", false).apply()
        } else {
            // leaving marks the admin reply read
            general.payamProf.saveAdminPayam(general.payamProf.loadAdminPayam(), false)
            navHostController.popBackStack()
        }
    }

    // The back icon in the top bar repeats the BackHandler logic step by step, so a change to one
    // should be made in the other as well.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = PagePostibaniSingletons.supportHeader,
                actions = {
                    IconButton(onClick = {
                        showHelp.value = true
                    }, content = PagePostibaniSingletons.helpIcon)
                    IconButton(onClick = {
                        if (showHelp.value) {
                            // Closing the sheet here also stores false, the same as swiping it
                            // away, so it will not open again by itself.
                            showHelp.value = false
                            general.settingProf.prefs.edit().putBoolean("POSHTIBANI_HELP", false).apply()
                        } else {
                            // As with the system back press, the stored admin message is saved
                            // again with false before the screen is popped.
                            general.payamProf.saveAdminPayam(general.payamProf.loadAdminPayam(), false)
                            navHostController.popBackStack()
                        }
                    }) {
                        Icon(painter = painterResource(R.drawable.back), contentDescription = "")
                    }
                },
            )
        }
    ) { innerPadding ->
        InnerShadowCard(modifier = Modifier
            .fillMaxSize()
            .padding(innerPadding),
            content = {
                Column(
                    modifier = Modifier
                        .fillMaxSize(),
                ) {
                    // weight(1f) lets the list take all the height above the input row, so the row
                    // stays pinned to the bottom.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize()
                            .weight(1f),
                        state = listState,
                        reverseLayout = true,
                    ) {
                        // With reverseLayout, index 0 is drawn at the bottom next to the input
                        // row, so the order the server returns sets which message appears lowest.
                        // A sender other than "admin" or "user" matches no branch and draws
                        // nothing.
                        items(chats.value){ chat ->
                            when(chat.sender){
                                "admin" -> AdminChatItem(chat)
                                "user" -> UserChatItem(chat)
                            }

                        }
                    }
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(10.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Bottom
                    ) {
                        // The field has no length limit of its own; the supporting text below only
                        // shows the count against 300.
                        TextField(
                            value = inputText.value,
                            onValueChange = { inputText.value = it },
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f),
                            textStyle = MaterialTheme.typography.bodySmall,
                            label = PagePostibaniSingletons.messagePlaceholder,
                            maxLines = 5,
                            shape = RoundedCornerShape(10.dp),
                            colors = TextFieldDefaults.colors(
                                focusedTextColor = MaterialTheme.colorScheme.onBackground,
                                unfocusedTextColor = MaterialTheme.colorScheme.onBackground,
                                focusedContainerColor = MaterialTheme.colorScheme.background,
                                unfocusedContainerColor = MaterialTheme.colorScheme.background,
                                focusedIndicatorColor = Color.Blue,
                                unfocusedIndicatorColor = Color.Blue
                            ),
                            trailingIcon = {
                                when(sendState.value){
                                    ApiState.READY -> {
                                        // The send action runs on a new IO scope that is not tied
                                        // to the screen's lifecycle, so a request already in
                                        // flight goes on after the user navigates away.
                                        IconButton(onClick = {
                                            CoroutineScope(Dispatchers.IO).launch {
                                                // Empty input does nothing, so sendState stays READY
                                                // and no request is made.
                                                if (inputText.value.isNotEmpty()) {
                                                    // Setting WAITING swaps the send button for a
                                                    // progress indicator, so it cannot be tapped again
                                                    // while the request is running.
                                                    sendState.value = ApiState.WAITING
                                                    val response = try {
                                                        // The request carries the user token and the current
                                                        // text together with fixed argument values; a thrown
                                                        // exception, such as a network failure, is caught
                                                        // and turned into ERROR.
                                                        Api.apiRequests().SendChat(
                                                            general.userProf.getToken(),
                                                            inputText.value,
                                                            "user",
                                                            "ir.pelretec.newbeharalashar",
                                                            703,
                                                            "chat"
                                                        )
                                                    } catch (e: Exception) {
                                                        sendState.value = ApiState.ERROR
                                                        return@launch
                                                    }
                                                    // The response is handled on the main thread, where
                                                    // the input is cleared only when the call succeeds,
                                                    // so failed text stays in the field for a retry.
                                                    withContext(Dispatchers.Main) {
                                                        if (response.isSuccessful) {
                                                            inputText.value = ""
                                                            sendState.value = ApiState.SUCSSES
                                                        } else {
                                                            sendState.value = ApiState.ERROR
                                                        }
                                                    }
                                                }
                                            }
                                        }) {
                                            Icon(painter = painterResource(R.drawable.ic_send), contentDescription = "")
                                        }
                                    }
                                    // SUCSSES draws nothing and sets READY at once, so the next
                                    // recomposition shows the send button again.
                                    ApiState.SUCSSES -> {
                                        sendState.value = ApiState.READY
                                    }
                                    // Shows the toast once and a disabled-looking send icon, which
                                    // has no click handler. After 2000 ms the state returns to READY.
                                    ApiState.ERROR -> {
                                        Icon(painter = painterResource(R.drawable.ic_send), contentDescription = "")
                                        // back to the send button after a short pause
                                        LaunchedEffect(Unit) {
                                            Toast.makeText(context, "پیام ارسال نشد!!\nمجددا تلاش کنید.", Toast.LENGTH_SHORT).show()
                                            delay(2000)
                                            sendState.value = ApiState.READY
                                        }
                                    }
                                    // Shown only while the send request is running; the result
                                    // sets SUCSSES or ERROR, and each of those leads back to
                                    // READY.
                                    ApiState.WAITING -> {
                                        CircularProgressIndicator()
                                    }
                                    else -> {}
                                }
                            },
                            supportingText = {
                                AnimatedVisibility(visible = inputText.value.isNotEmpty()) {
                                    // Shows the count as "length | 300", for example 120
                                    // characters gives "120 | 300". The text is drawn in the
                                    // normal color up to 249 characters and in red from 250.
                                    Text(
                                        text = "${inputText.value.length}    |    300",
                                        modifier = Modifier.fillMaxWidth(),
                                        color = if (inputText.value.length < 250) MaterialTheme.colorScheme.onBackground else Color.Red,
                                        textAlign = TextAlign.Center
                                    )
                                }
                            }
                        )

                    }
                }
            })

    }
    // The sheet stays in composition only while showHelp is true, whether the help icon or the
    // stored preference set it.
    if(showHelp.value){
        HelpBottomSheet(
            onDismiss = {
                showHelp.value = false
                general.settingProf.prefs.edit().putBoolean("POSHTIBANI_HELP", false).apply()
            }
        )
    }

    // Polls the chat list every 10 seconds for as long as this screen is in composition. A
    // non-successful response or a thrown exception only sets ERROR, and the loop keeps going.
    LaunchedEffect(Unit) {
        // The first request is sent as soon as the screen appears, and the loop then waits 10
        // seconds between polls; it ends when the effect's coroutine is cancelled because the
        // screen leaves.
        while (isActive) {
            val response = try {
                Api.apiRequests().LoadChat(general.userProf.getToken(), "loadChat")
            } catch (e: Exception) {
                // After an exception the loop still waits the full 10 seconds before it tries
                // again, so a failing server is not polled any faster.
                loadState.value = ApiState.ERROR
                delay(10000)
                continue
            }
            withContext(Dispatchers.Main) {
                if (response.isSuccessful) {
                    // Replaces the whole list with the response body, and the LazyColumn then
                    // recomposes with the new messages.
                    chats.value = response.body()!!
                    loadState.value = ApiState.SUCSSES
                } else {
                    loadState.value = ApiState.ERROR
                }
            }
            delay(10000) // 10 ثانیه صبر می‌کند
            Log.d("tag556", "load Chat ")

        }
    }
}

/**
 * Draws one message from the user as a lighter bubble aligned to the row's end, with its time and
 * read-state icon beneath it.
 */
@Composable
fun UserChatItem(chat: Chat) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ){
        // The spacer at the row's start mirrors the one in AdminChatItem, which keeps user and
        // admin bubbles on opposite sides.
        Spacer(modifier = Modifier.size(100.dp, 0.dp))
        Box(modifier = Modifier.fillMaxWidth().weight(1f)){
            // CenterEnd pushes a short bubble to the end edge of the weighted box; a longer one
            // can fill the box up to the spacer.
            Box(
                modifier = Modifier
                    .padding(bottom = 15.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(MaterialTheme.colorScheme.primary.copy(0.08f))
                    .align(Alignment.CenterEnd)
            ){
                Text(
                    text = chat.user_matn,
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(10.dp),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            // BottomEnd places the time and icon under the end edge, in line with the bubble above
            // them.
            Row(modifier = Modifier.align(Alignment.BottomEnd) ,verticalAlignment = Alignment.CenterVertically) {
                Text(text = toPersianRelativeTime( chat.created_at).toString(), fontSize = 10.sp, style = MaterialTheme.typography.labelSmall, )
                Icon(
                    painterResource(if(chat.view_state == 2) R.drawable.ic_seen else R.drawable.ic_received),
                    modifier = Modifier.size(15.dp),
                    tint = MaterialTheme.colorScheme.primary,
                    contentDescription = "")
            }
        }
    }
}
