/*
 * Shows a screen of newly added poems fetched from the server and opens a tapped poem in a reader
 * view. Four remembered states drive it: the request state, whether the reader is shown, the
 * fetched list and the chosen index. A LaunchedEffect runs the request while the state is WAITING
 * and moves it to SUCSSES or ERROR. The when block then draws the loading view, the error view or
 * the list. Tapping a row stores its index and sets showDialog, so PageAsharMatn replaces the
 * screen until its close callback clears the flag.
 */
package ir.pelretec.newbeharalashar.bankashar

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.core.content.edit
import androidx.navigation.NavHostController
import ir.pelretec.newbeharalashar.myclass.General
import ir.pelretec.newbeharalashar.publicViews.ErrorView
import ir.pelretec.newbeharalashar.publicViews.InnerShadowCard
import ir.pelretec.newbeharalashar.publicViews.LoadingView
import ir.pelretec.newbeharalashar.publicViews.SherItem
import ir.pelretec.newbeharalashar.retrofit.api.Api
import ir.pelretec.newbeharalashar.retrofit.api.ApiState
import ir.pelretec.newbeharalashar.retrofit.objects.ListFeh
import ir.pelretec.newbeharalashar.retrofit.objects.Sher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

@OptIn(ExperimentalMaterial3Api::class)
@SuppressLint("MutableCollectionMutableState")
@Composable
fun PageListNewSher(
    navHostController: NavHostController,
    general: General
) {
    // Starts at WAITING, so the first composition shows LoadingView and the effect sends its
    // request.
    val state = remember { mutableStateOf(ApiState.WAITING) }
    val showDialog = remember { mutableStateOf(false) }
    // Replaced as a whole on success rather than changed in place, and the same holder is passed
    // to PageAsharMatn.
    val newShers = remember { mutableStateOf<ArrayList<Sher>>(arrayListOf()) }
    // -1 means no poem is chosen yet; a tap sets the row index before showDialog turns true.
    val indexShermoredNazar = remember { mutableStateOf(-1) }


    // Opening this page marks the new poems as seen
    general.payamProf.prefs.edit {
        // This runs in the composable body, so the write repeats on every recomposition.
        putBoolean("NewSher_IsNew", false)
    }

    // The request state stays as it was while the reader is open, so closing it shows the loaded
    // list again without a new request.
    if (showDialog.value) {
        // The reader gets the list, the current index and a callback it can use to change that
        // index.
        PageAsharMatn(
            newShers,
            indexShermoredNazar.value,
            { indexShermoredNazar.value = it },
            false,
            general,
            navHostController,
            { showDialog.value = false })
    } else {
        when (state.value) {

            // Retry sets WAITING, which flips the effect key and sends the request again; the
            // second callback does nothing.
            ApiState.ERROR ->
                ErrorView({ state.value = ApiState.WAITING }, {})

            ApiState.WAITING -> LoadingView()

            ApiState.SUCSSES -> {
                Scaffold(
                    modifier = Modifier.fillMaxSize(),
                    topBar = {
                        TopAppBar(title = { Text(text = "شعر های تازه") }, actions = {
                            IconButton(
                                { navHostController.navigateUp() }
                            ) {
                                Icon(Icons.AutoMirrored.Filled.ArrowBack, null)
                            }
                        })
                    },
                ) { padding ->
                    InnerShadowCard(Modifier.fillMaxSize().padding(padding)) {
                        LazyColumn(
                            Modifier
                                .fillMaxSize()
                        ) {
                            // Each row captures its own index, so a tap records that row's
                            // position in newShers.
                            items(newShers.value.size) { index ->
                                val item = newShers.value[index]
                                SherItem(item) {
                                    indexShermoredNazar.value = index
                                    showDialog.value = true
                                }

                            }
                        }
                    }

                }
            }
            // READY (or any other state) draws nothing on this page.
            else -> {}
        }
    }
    // Keyed on whether the state is WAITING, so ErrorView's retry, which sets WAITING, flips the
    // key and runs the request again; leaving WAITING flips it back and requests nothing.
    LaunchedEffect(state.value == ApiState.WAITING) {
        if (state.value != ApiState.WAITING) return@LaunchedEffect
        val response: Response<ListFeh>
        try {
            // Any exception thrown by the call, such as a network failure, goes to the catch and
            // leads to ErrorView.
            response = Api.getApi().loadFeh_new(userTel = general.userProf.getToken())
        } catch (e: Exception) {
            state.value = ApiState.ERROR
            return@LaunchedEffect
        }
        // The response is read and state is written on the main dispatcher.
        withContext(Dispatchers.Main) {
            if (response.isSuccessful) {
                // The body must be non-null here, because !! throws if a successful response has
                // none.
                newShers.value = response.body()!!
                state.value = ApiState.SUCSSES
            } else {
                // A response with a non-2xx status code comes here and shows ErrorView, which can
                // retry.
                state.value = ApiState.ERROR
            }
        }
    }
}
