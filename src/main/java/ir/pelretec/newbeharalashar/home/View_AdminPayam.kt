/*
 * Fetches admin messages from the server and shows each as an outlined card with a title, body
 * text and, when the message asks for it, a full-width button. Two remembered states tie it
 * together: a load state that starts at WAITING and only ever moves to ERROR, and the message
 * list, which starts empty. A LaunchedEffect starts the request on an IO coroutine, then switches
 * to the main thread to either store the list or mark an error. Nothing is drawn until the list
 * holds at least one message, so a failed load and an empty reply look the same.
 */
package ir.pelretec.newbeharalashar.home

import android.annotation.SuppressLint

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ir.pelretec.newbeharalashar.retrofit.api.Api
import ir.pelretec.newbeharalashar.retrofit.api.ApiState
import ir.pelretec.newbeharalashar.retrofit.objects.AdminPayam

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The suppression covers keeping an ArrayList inside mutableStateOf; the list is replaced as a
 * whole rather than edited in place, so Compose notices each change.
 */
@SuppressLint("MutableCollectionMutableState")
@Composable
fun View_AdminPayam() {
    // Written only on failure; no shown path sets it back to WAITING or to a success value.
    val stateAdminPayam = remember { mutableStateOf(ApiState.WAITING) }
    val listAdminPayam = remember { mutableStateOf(ArrayList<AdminPayam>()) }
    val uriHandler = LocalUriHandler.current
    // The state value is never read for drawing, so there is no loading or error view, only this
    // list.
    if (listAdminPayam.value.isNotEmpty()) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            listAdminPayam.value.forEach { payam ->
                OutlinedCard(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 3.dp)
                ) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(10.dp),
                            verticalArrangement = Arrangement.spacedBy(10.dp),
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = payam.feh,
                                modifier = Modifier.fillMaxWidth(),
                                color = MaterialTheme.colorScheme.primary,
                                style = MaterialTheme.typography.titleMedium
                            )
                            Text(
                                text = payam.matn,
                                modifier = Modifier.fillMaxWidth(),
                                textAlign = TextAlign.Start,
                                style = MaterialTheme.typography.bodyMedium
                            )
                        }
                        // Optional link button under the message
                        if (payam.has_btn == 1) {
                            // Keyed on the handler and the message, so the click object is rebuilt
                            // only when one of them changes, not on every recomposition; action
                            // code 3 together with the message is what the button runs.
                            val uri = remember(uriHandler, payam) {
                                HomeActionFunction(
                                    3, uriHandler, payam
                                )
                            }
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable(onClick = uri)
                                    .background(
                                        MaterialTheme.colorScheme.primary, RectangleShape
                                    )
                            ) {
                                Text(
                                    text = payam.btn_text,
                                    modifier = Modifier
                                        .padding(10.dp)
                                        .align(
                                            Alignment.Center
                                        ),
                                    color = MaterialTheme.colorScheme.onPrimary
                                )
                            }
                        }
                    }
                }
            }
        }
    }
    // The key is a Boolean that is true at first, so the effect runs on the first composition.
    LaunchedEffect(key1 = stateAdminPayam.value == ApiState.WAITING) {
        // The scope is created here rather than taken from the effect, so leaving the screen does
        // not cancel a request already in flight.
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            // Any exception from the call sets ERROR straight from the IO thread and ends the
            // coroutine, leaving the list empty.
            val result = try {
                Api.getApi().loadListAdminPayam("load_admin_payam")
            } catch (_: Exception) {
                stateAdminPayam.value = ApiState.ERROR
                return@launch
            }
            // The success path writes Compose state on the main thread.
            withContext(Dispatchers.Main) {
                if (result.isSuccessful) {
                    // Assigning a new list object is what triggers the recomposition that shows
                    // the cards.
                    listAdminPayam.value = result.body()!!
                } else {
                    // A reply with a non-success HTTP status is treated the same as a thrown
                    // exception.
                    stateAdminPayam.value = ApiState.ERROR
                }
            }
        }
    }
}
