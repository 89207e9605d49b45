/*
 * Runs the app's first screen as a state machine. pageStart holds a Start_State in compose state,
 * and each when branch launches one effect that does its step and then sets the next state, so
 * recomposition drives the flow. StartPermissionResult ends the permission step by choosing either
 * the permissions page or the home step. The home step navigates and removes the start graph. A
 * failed server call sets serverError, which shows the online/offline buttons in place of the
 * loading view. UpdateButtonAction and the top-level button-content lambdas supply the update
 * dialog and those buttons.
 */
package ir.pelretec.newbeharalashar.start

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.navigation.NavHostController
import ir.pelretec.newbeharalashar.eshterak.zarinPalCheckPayPage
import ir.pelretec.newbeharalashar.myclass.AppData
import ir.pelretec.newbeharalashar.myclass.General
import ir.pelretec.newbeharalashar.nav.Pages
import ir.pelretec.newbeharalashar.publicViews.LoadingView
import ir.pelretec.newbeharalashar.retrofit.api.Api
import ir.pelretec.newbeharalashar.retrofit.api.LoadUser
import ir.pelretec.newbeharalashar.retrofit.api.gson
import java.io.File

/**
 * Top-level so each button reuses one lambda; RowScope matches a Button content slot.
 */
val continueButtonContent: @Composable RowScope.() -> Unit = {
    Text("\u0627\u062f\u0627\u0645\u0647")
}

/**
 * Lays out the text, then a spacer of the standard icon gap, then the icon, all in the Button's
 * row.
 */
val onlineButtonContent: @Composable RowScope.() -> Unit = {
    Text("\u0622\u0646\u0644\u0627\u06cc\u0646")
    Spacer(Modifier.size(ButtonDefaults.IconSpacing))
    Icon(
        painterResource(2131165450),
        "\u0628\u062d\u0627\u0631\u0627\u0644\u0627\u0634\u0639\u0627\u0631 \u0622\u0646\u0644\u0627\u06cc\u0646"
    )
}

val offlineButtonContent: @Composable RowScope.() -> Unit = {
    Text("\u0622\u0641\u0644\u0627\u06cc\u0646")
    Spacer(Modifier.size(ButtonDefaults.IconSpacing))
    Icon(
        painterResource(2131165451),
        "\u0628\u062d\u0627\u0631\u0627\u0644\u0627\u0634\u0639\u0627\u0631 \u0622\u0641\u0644\u0627\u06cc\u0646"
    )
}

val updateButtonContent: @Composable RowScope.() -> Unit = {
    Text("\u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc")
}

val laterButtonContent: @Composable RowScope.() -> Unit = {
    Text("\u0628\u0627\u0634\u0647 \u0628\u0631\u0627\u06cc \u0628\u0639\u062f")
}

/** The app's version, as LoadUser and the check-code request send it. */
const val APP_VERSION = 703

/**
 * The first page: loads the config (saving it in the "setting" prefs under its own names) and
 * offers an update when the config names a newer version; loads the user; handles a ZarinPal
 * return link; checks the permissions; then opens home, login, the permissions page, or, when the
 * server can't be reached, offers the online/offline choice.
 */
@Composable
fun pageStart(navController: NavHostController, general: General) {
    val context = LocalContext.current
    val uriHandler = LocalUriHandler.current
    // Starts at load_config each time the page enters composition; remember keeps the value only
    // across recompositions.
    val state = remember { mutableStateOf(Start_State.load_config) }
    // True while a newer version is offered; until a button is pressed, state stays at load_config
    // and nothing else moves.
    val showUpdate = remember { mutableStateOf(false) }
    // Set by a failed config or user load; it swaps the loading view for the retry row and stops
    // the load_config effect from being composed.
    val serverError = remember { mutableStateOf(false) }
    // Decides whether load_user fetches the user or hands off, and tells show_view_goto_home
    // whether the user is already in place.
    val userLoaded = remember { mutableStateOf(false) }
    val isLogined = remember { mutableStateOf(false) }

    Column(
        Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text("\u0628\u062d\u0627\u0631\u0627\u0644\u0627\u0634\u0639\u0627\u0631", style = MaterialTheme.typography.headlineMedium)
        if (serverError.value) {
            Text(
                "\u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631 \u0628\u0631\u0642\u0631\u0627\u0631 \u0646\u0634\u062f.",
                Modifier.padding(16.dp), textAlign = TextAlign.Center
            )
            Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                // Both buttons clear serverError first, so the error row goes away and the chosen
                // branch can compose its effect.
                Button({ serverError.value = false; state.value = Start_State.load_config }, content = onlineButtonContent)
                OutlinedButton({ serverError.value = false; state.value = Start_State.goto_home_offline }, content = offlineButtonContent)
            }
        } else {
            LoadingView()
        }
    }

    if (showUpdate.value) {
        // onDismissRequest does nothing, so back or an outside tap leaves the dialog open; only
        // its two buttons close it.
        AlertDialog(
            onDismissRequest = {},
            text = { Text("\u0646\u0633\u062e\u0647 \u062c\u062f\u06cc\u062f \u0628\u0631\u0646\u0627\u0645\u0647 \u0645\u0646\u062a\u0634\u0631 \u0634\u062f\u0647 \u0627\u0633\u062a.") },
            confirmButton = {
                Button(UpdateButtonAction(uriHandler, general, state, showUpdate, 0)::invoke, content = updateButtonContent)
            },
            dismissButton = {
                OutlinedButton({ showUpdate.value = false; state.value = Start_State.load_user }, content = laterButtonContent)
            }
        )
    }

    // Each branch's LaunchedEffect(Unit) starts when that branch enters composition and is
    // cancelled when the state moves on. A state set again after being left therefore runs its
    // step anew, while a branch that stays runs its step once.
    when (state.value) {
        // after a failed load the effect leaves, so آنلاین (serverError back to false) sends it again
        Start_State.load_config -> if (!serverError.value) LaunchedEffect(Unit) {
            // Any exception, such as no network, becomes null; Retrofit's body() is also null for
            // a non-2xx reply, and both cases end in the error row.
            val config = try {
                Api.api.load_config("load_config").body()
            } catch (e: Exception) {
                Log.e("tag556", "load_config: ${e.message}")
                null
            }
            if (config == null) {
                serverError.value = true
                return@LaunchedEffect
            }
            val edit = general.settingProf.prefs.edit()
            // Copies each top-level config field under its JSON name. Numbers are stored as Int
            // through asInt, so a fractional value keeps only its whole part; anything else,
            // booleans included, is stored as its string form.
            for ((key, value) in gson.toJsonTree(config).asJsonObject.entrySet()) {
                if (value.asJsonPrimitive.isNumber) edit.putInt(key, value.asInt) else edit.putString(key, value.asString)
            }
            // These three values are stored again under fixed keys in the same editor, so apply()
            // writes them together with the copied fields.
            edit.putString("update_link", config.newApp_dl_app_url)
                .putString("website_link", config.siteUrl)
                .putString("telegram_link", config.telegramPoshtibai)
                .apply()
            // For example, a config version of 704 against 703 shows the dialog and leaves state
            // at load_config; 703 or lower goes straight to load_user.
            if (config.newApp_newVer > APP_VERSION) showUpdate.value = true
            else state.value = Start_State.load_user
        }

        Start_State.load_user -> if (!userLoaded.value) {
            LaunchedEffect(Unit) {
                // A failure sets only serverError; the online button then returns to load_config,
                // so the config is fetched again before the user.
                LoadUser(general) { ok, result ->
                    if (ok && result != null) {
                        general.userProf.saveUser(result)
                        isLogined.value = result.isLogined
                        // Setting this switches the branch to zarinPalCheckPayPage on the next
                        // recomposition, which ends this effect.
                        userLoaded.value = true
                    } else {
                        serverError.value = true
                    }
                }
            }
        } else {
            // a ZarinPal return link opens its check page; otherwise this goes on to check_permissen
            zarinPalCheckPayPage(navController, state)
        }

        Start_State.check_permissen -> LaunchedEffect(Unit) {
            val granted = HashMap<String, Boolean>()
            granted[Manifest.permission.RECORD_AUDIO] = isGranted(context, Manifest.permission.RECORD_AUDIO)
            // POST_NOTIFICATIONS is checked only on API 33 and up; below that it is left out of
            // the map, so it cannot block.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                granted[Manifest.permission.POST_NOTIFICATIONS] = isGranted(context, Manifest.permission.POST_NOTIFICATIONS)
            // On API 30 and up, storage counts as granted only with all-files access, not with the
            // WRITE_EXTERNAL_STORAGE grant.
            granted[Manifest.permission.WRITE_EXTERNAL_STORAGE] =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Environment.isExternalStorageManager()
                else isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            // A fresh granted state that starts true on each run, so a denial from an earlier pass
            // doesn't carry over.
            StartPermissionResult(mutableStateOf(true), state)(granted)
        }

        Start_State.goto_need_permission -> LaunchedEffect(Unit) {
            // There is no popUpTo here, so the start page stays on the back stack under the
            // permissions page.
            navController.navigate(Pages.permissions)
        }

        Start_State.show_view_goto_home -> LaunchedEffect(Unit) {
            // بروزرسانی comes here before the user is loaded: load it first, as باشه برای بعد does
            if (!userLoaded.value) { state.value = Start_State.load_user; return@LaunchedEffect }
            // popUpTo with inclusive removes the whole start graph, so back from home or login
            // leaves the app flow instead of returning here.
            navController.navigate(if (isLogined.value) Pages.homeGraph else Pages.login) {
                popUpTo(Pages.startGraph) { inclusive = true }
            }
        }

        Start_State.goto_home_offline -> LaunchedEffect(Unit) {
            navController.navigate(Pages.homeOfflineGraph) {
                popUpTo(Pages.startGraph) { inclusive = true }
            }
        }
    }
}

private fun isGranted(context: android.content.Context, permission: String) =
    ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

/**
 * The start-time permission result: once every permission is granted it creates the app's
 * folders and lets the start page go on; else it asks for the permissions page.
 */
class StartPermissionResult(
    private val granted: MutableState<Boolean>,
    private val startState: MutableState<Start_State>
) : (Map<String, Boolean>) -> Unit {
    /**
     * Example: {RECORD_AUDIO=true, WRITE_EXTERNAL_STORAGE=false} leaves granted false and sets
     * goto_need_permission; an empty map keeps it true and goes on to home.
     */
    override fun invoke(map: Map<String, Boolean>) {
        // Once granted is false it stays false.
        for (permission in map.keys) {
            if (granted.value) {
                granted.value = map[permission] == true
            }
        }
        if (granted.value) {
            // Creates the app's folders when they do not exist yet.
            val documentsPath = AppData.externalDocumentsDir
            val documentsDir = File(documentsPath)
            if (!documentsDir.exists()) {
                // mkdir makes one level only, so the documents folder must exist before the two
                // folders below it are made; a false result is only logged and the flow goes on.
                Log.d("tag556", "dirDocuments: " + documentsDir.mkdir())
            }
            // The path is built by plain string concatenation; no separator is added here.
            val backUpDir = File(documentsPath + AppData.backupDir)
            if (!backUpDir.exists()) {
                Log.d("tag556", "beharalAshar_backUp: " + backUpDir.mkdir())
            }
            val sabkDir = File(documentsPath + AppData.sabkDir)
            if (!sabkDir.exists()) {
                Log.d("tag556", "dirSabk: " + sabkDir.mkdir())
            }
            startState.value = Start_State.show_view_goto_home
        } else {
            startState.value = Start_State.goto_need_permission
        }
    }
}
