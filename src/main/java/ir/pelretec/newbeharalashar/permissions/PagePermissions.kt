/*
 * Shows a permissions screen that checks the app's permissions, lists each one on a card, and lets
 * the user grant them before moving on to the start page. PagePermissions keeps one remembered
 * page state and one remembered permission list. The screen, the background check and the request
 * launcher's result callback all share these two. The state starts at onChecking, which shows a
 * loader and runs the check; the launcher's callback receives the same state and list.
 * PermissionCard draws a single entry and calls back into the request logic that PagePermissions
 * builds for it.
 */
package ir.pelretec.newbeharalashar.permissions

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Environment
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import ir.pelretec.newbeharalashar.fish.BaniDeleteOrPermissionRequest
import ir.pelretec.newbeharalashar.myclass.General
import ir.pelretec.newbeharalashar.nav.Pages
import ir.pelretec.newbeharalashar.publicViews.LoadingView

@SuppressLint("ContextCastToActivity")
@RequiresApi
@Composable
fun PagePermissions(
    navHostController: NavHostController,
    general: General
) {
    // The view model comes from the store owner in the composition; checkNotNull throws with this
    // message if none is provided.
    val viewModel : PermissionsVM = viewModel(
        checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
    )
    // The cast throws unless LocalContext is an Activity, so this screen must be hosted directly
    // in an Activity.
    val thisActivity = LocalContext.current as Activity
    val context    = LocalContext.current
    // Because the state starts at onChecking, the first composition shows the loader and the
    // LaunchedEffect below performs the first check.
    var state      = remember { mutableStateOf(PermissionCheck_State.onChecking) }

    // The list is a snapshot state list, so adding entries or changing them recomposes the cards
    // and the all-granted test.
    val permissionList = remember { mutableStateListOf<PermissionInterface>() }
    PermissionsVM.addDefaultPermissions(permissionList)

    // The result callback is remembered per activity and gets the shared state and list, so
    // results land in the same objects the UI reads.
    val multiplePermissionResultLauncher=rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        onResult = remember(thisActivity) { thisActivity.RequestMultiplePermissionsResultCallback(state,permissionList) }
    )
    Scaffold (Modifier.fillMaxSize()){
            // onChecking shows a loader, onCompleteCheck shows the cards, and onWaiting shows only
            // a recheck button.
            when(state.value) {
                PermissionCheck_State.onChecking -> LoadingView(Modifier.fillMaxSize())
                PermissionCheck_State.onCompleteCheck -> {
                    Column(Modifier.fillMaxSize().padding(it).verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally) {
                        permissionList.forEach {perm->
                            val startRequestCallback = remember(perm, viewModel, context, thisActivity, multiplePermissionResultLauncher) {
                                // Each card's request action is rebuilt only when one of the keys
                                // changes; the state is handed over through an unchecked cast to
                                // MutableState<Any?>.
                                ir.pelretec.newbeharalashar.fish.BaniDeleteOrPermissionRequest(perm, viewModel, context, state as MutableState<Any?>, thisActivity, multiplePermissionResultLauncher)
                            }
                            PermissionCard(
                                Modifier
                                    .fillMaxWidth()
                                    .padding(16.dp),
                                perm,
                                startRequestCallback
                            )
                        }
                        // Once every card is granted, the start page runs again and goes on.
                        if (permissionList.all { perm -> perm.state == Permission_state.Allowed }) {
                            // popUpTo with inclusive removes the whole start graph from the back
                            // stack, so pressing back after navigating does not return here.
                            Button(
                                onClick = { navHostController.navigate(Pages.start) { popUpTo(Pages.startGraph) { inclusive = true } } },
                                content = PermissionsPageButtons.startButtonContent
                            )
                        }

                    }
                }
                PermissionCheck_State.onWaiting -> {
                    // The recheck button sets the state back to onChecking, which changes the
                    // effect key and so runs the check again.
                    Box(Modifier.fillMaxSize(),contentAlignment = Alignment.TopStart){
                        Button(
                            modifier = Modifier.align(Alignment.Center),
                            onClick = remember { { state.value=PermissionCheck_State.onChecking } },
                            content = PermissionsPageButtons.recheckButtonContent
                        )
                    }
                }
            }
    }
    // Keyed on the state value, so the effect restarts on every state change; only onChecking does
    // work, which is how the recheck button re-runs it.
    LaunchedEffect(state.value) {
        Log.d("tag556", "PagePermissions State : ${state.value} ")
        when(state.value) {
            PermissionCheck_State.onChecking -> {
                // This collects the permission strings to request at runtime; the all-files entry
                // is left out of it.
                val lst: ArrayList<String> = ArrayList()
                permissionList.forEach {perm->
                    // All-files access is not part of the runtime request; its state is read directly
                    if (perm.permission == "android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION") {
                        // The state comes straight from Environment.isExternalStorageManager; Deni
                        // is the enum's own name for refused.
                        perm.state = if (Environment.isExternalStorageManager()) Permission_state.Allowed else Permission_state.Deni
                    } else {
                        lst.add(perm.permission)
                    }
                }
                // All collected strings go out in one request; the answer arrives in the callback
                // registered above, not here.
                multiplePermissionResultLauncher.launch( lst.toTypedArray())
            }
            PermissionCheck_State.onCompleteCheck -> {}
            PermissionCheck_State.onWaiting -> {}
        }
    }
}


/**
 * Draws one permission as a card with its title, description and current status text. The Grant
 * button appears only while the state is not Allowed, and it calls onClick, the request action
 * built by PagePermissions. The card holds no state of its own, so it redraws whenever the page
 * recomposes it after a permission's state or status text changes.
 */
@Composable
fun PermissionCard(modifier: Modifier, permissionInterface: PermissionInterface, onClick: () -> Unit) {
    Log.d("tag556", "PermissionCard: ${permissionInterface.state}")
    Card(
        modifier =modifier
    ) {
        Column(Modifier
            .fillMaxSize()
            .padding(10.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = permissionInterface.title
                ,
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.titleMedium
            )
            Text(
                text = permissionInterface.description,
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.onBackground,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(20.dp)
            ) { 
                // This fixed label sits beside the permission's statusText.
                Text(text = "وضعیت مجوز :", style = MaterialTheme.typography.bodyMedium)
                Text(
                    text = permissionInterface.statusText,
                    style = MaterialTheme.typography.titleMedium
                )
            }
            // Once the permission is Allowed the button goes away, which leaves no way to ask for
            // it again from this card.
            if (permissionInterface.state !=Permission_state.Allowed){
                Button(
                    onClick = onClick,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(text = "Grant")
                }
            }
        }
    }
}
