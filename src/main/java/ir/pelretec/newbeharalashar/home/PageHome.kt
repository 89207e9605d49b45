/*
 * Builds the home shell: a modal drawer with info, theme, backup, link and rules entries, wrapped
 * around a Scaffold. The Scaffold's top bar opens the drawer and leads to help and payment, and
 * its bottom bar switches among three tabs. The selected tab lives in one saveable state that
 * BottomNavBar writes and the Scaffold content reads to pick Home_BankAshar, Home_ketabkhane or
 * HomeContent. The flags posht, rules, openBackDialog and backPressedOnce are shared among the
 * drawer items, the back handler and the overlays and effect at the end. Back presses lead to a
 * two-press exit guarded by a snackbar, which may offer a backup instead.
 */
@file:JvmName("PageHomeKt")

package ir.pelretec.newbeharalashar.home

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.Button
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import ir.pelretec.newbeharalashar.R
import ir.pelretec.newbeharalashar.login.rulesSheet
import ir.pelretec.newbeharalashar.myclass.General
import ir.pelretec.newbeharalashar.nav.Pages
import ir.pelretec.newbeharalashar.publicViews.DividedClickableRow
import ir.pelretec.newbeharalashar.publicViews.RailItem
import ir.pelretec.newbeharalashar.publicViews.TitledText
import ir.pelretec.newbeharalashar.publicViews.SettingItem
import kotlinx.coroutines.launch

/**
 * Draws the three-tab bottom bar. It only writes homePageMode, the state PageHome owns and reads
 * to choose which tab to compose. Tapping the current tab writes an equal value, which triggers no
 * recomposition.
 */
@Composable
fun BottomNavBar(homePageMode: MutableState<HomeVM.HomePageMode>, general: General) {
    BottomAppBar() {
        Row(
            Modifier.fillMaxWidth(),
            Arrangement.SpaceAround,
            Alignment.CenterVertically
        ) {
            // Each item has weight 1f, so the three tabs share the row equally. An item is marked
            // selected when homePageMode matches its mode.
            RailItem(Modifier.fillMaxSize().weight(1f), {
                homePageMode.value = HomeVM.HomePageMode.KETABKHANE
            }, "کتابخانه", painterResource(R.drawable.app_ketabkhane_ic),
                homePageMode.value == HomeVM.HomePageMode.KETABKHANE)
            RailItem(Modifier.fillMaxSize().weight(1f), {
                homePageMode.value = HomeVM.HomePageMode.BAND_ASHAR
            }, "بانک اشعار", painterResource(R.drawable.app_home_icon),
                homePageMode.value == HomeVM.HomePageMode.BAND_ASHAR)
            // The third tab also shows a badge while a backup is due ("need_backup"), read on each
            // composition.
            RailItem(Modifier.fillMaxSize().weight(1f), {
                homePageMode.value = HomeVM.HomePageMode.DAFTAR_MAN
            }, "دفترمن", painterResource(R.drawable.olaviat),
                homePageMode.value == HomeVM.HomePageMode.DAFTAR_MAN,
                general.settingProf.prefs.getBoolean("need_backup", false)
            )
        }
    }
}


/**
 * Owns the home page's state: drawer, selected tab, overlay and exit flags and snackbar host.
 * These are all remembered here and then passed down, or read by the back handler and the closing
 * effect.
 */
@SuppressLint(
    "ViewModelConstructorInComposable", "RememberReturnType", "ContextCastToActivity",
    "CoroutineCreationDuringComposition"
)
/**
 * The opt-in covers experimental Material 3 APIs used here, such as CenterAlignedTopAppBar.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PageHome(
    navHostController: NavHostController,
    general: General,
    isDynamic_theme: MutableState<Boolean>,
    isDark_theme: MutableState<Boolean>,
)
{

    val uriHandler = LocalUriHandler.current
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    val rules = remember { mutableStateOf(false) }
    // True while the backup archive list is shown; only the drawer's archive item sets it.
    val posht = remember { mutableStateOf(false) }
    // Remembered so one host survives recompositions. The back effect posts its snackbars here,
    // and the Scaffold's snackbarHost draws them.
    val snackState = remember { SnackbarHostState() }
    // Set by the back handler to start the snackbar effect at the end of this function; that
    // effect's branches clear it.
    val openBackDialog = remember { mutableStateOf(false) }
    // set while the exit snackbar is showing; a second back press then closes the app
    val backPressedOnce = remember { mutableStateOf(false) }
    // Tied to this composition: its coroutines are cancelled when PageHome leaves composition, but
    // not when a single effect inside it does.
    val scope = rememberCoroutineScope()
    // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so the same HomeVM
    // outlives recompositions and configuration changes.
    val vm: HomeVM = viewModel()
    // This is assigned on every composition, so the view model holds the General passed to this
    // page.
    vm.general = general
    // rememberSaveable keeps the selected tab across configuration changes. The page starts on
    // BAND_ASHAR.
    val home = rememberSaveable { mutableStateOf(HomeVM.HomePageMode.BAND_ASHAR) }
    // The host context must be an Activity, or the cast throws. The Activity is needed for
    // finish().
    val localActivity = (LocalContext.current as Activity)
    // Back presses are handled in priority order: first the backup archive list, then an open
    // drawer, then a tab other than BAND_ASHAR. Only on BAND_ASHAR does the exit sequence start.
    BackHandler(onBack = {
        if (posht.value) {
            posht.value = false
        } else {
            if (drawerState.isClosed) {
                // Leaving a secondary tab returns to BAND_ASHAR instead of exiting.
                if (home.value != HomeVM.HomePageMode.BAND_ASHAR) {
                    home.value = HomeVM.HomePageMode.BAND_ASHAR
                } else {

                    // Example: the first press sets openBackDialog, and while the exit snackbar
                    // shows backPressedOnce is true, so a second press finishes the Activity. If
                    // the snackbar times out first, both flags reset and the next press only shows
                    // it again. If the backup reminder shows instead, backPressedOnce stays false.
                    if (backPressedOnce.value)
                    {
                        localActivity.finish()
                    }
                    else
                        openBackDialog.value = true
                }
            } else {
                // drawerState.close() suspends while the drawer animates, so it runs in the
                // remembered coroutine scope.
                scope.launch {
                    drawerState.close()
                }
            }

        }
    })
    // Drawer gestures are disabled below, so the drawer opens only from the menu icon and closes
    // through the back handler.
    ModalNavigationDrawer(
        drawerContent = {

            ModalDrawerSheet(drawerContentColor = MaterialTheme.colorScheme.onBackground) {


                // verticalScroll lets every entry be reached when the list is taller than the
                // drawer; spacedBy puts 10dp between entries.
                Column(
                    Modifier
                        .fillMaxSize()
                        .padding(horizontal = 10.dp, vertical = 0.dp)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    Text(
                        text = "بحارالاشعار",
                        Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyLarge
                    )

                    TitledText(
                        Modifier
                            .padding(horizontal = 30.dp),
                        "نسخه برنامه",
                        "زرین پال"
                    )

                    TitledText(
                        Modifier
                            .padding(horizontal = 30.dp),
                        "ورژن برنامه",
                        "703"
                    )

                    // Both counts show 0 until their keys are stored.
                    TitledText(
                        Modifier
                            .padding(horizontal = 30.dp),
                        "تعداد اشعار",
                        general.settingProf.prefs.getInt("sherAmar",0).toString()
                    )
                    TitledText(
                        Modifier
                            .padding(horizontal = 30.dp),
                        "تعداد مطالب",
                        general.settingProf.prefs.getInt("matlabAmar",0).toString()
                    )

                    DividedClickableRow("قالب برنامه")
                    // This delegates to isDark_theme; the toggles set the caller's theme state and
                    // save it to "setting".
                    var darkMode by isDark_theme
                    // isCheck is the inverse of darkMode, so the light and dark items always show
                    // opposite states. Each item builds a fresh HomePreferenceToggle on every
                    // composition, bound to its state and index, and passes its invoke as the
                    // handler.
                    SettingItem(
                        text = "قالب روشن", isCheck = !darkMode,
                        onCheckedChange = HomePreferenceToggle(isDark_theme, general, 0)::invoke,
                        painter = painterResource(R.drawable.light_theme)
                    )

                    SettingItem(
                        text = "قالب تاریک", isCheck = darkMode,
                        onCheckedChange = HomePreferenceToggle(isDark_theme, general, 1)::invoke,
                        painter = painterResource(R.drawable.star)
                    )
                    // Dynamic colour needs Android 12 (API 31) or later, so this toggle is only
                    // offered there.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        var dynamicMode by isDynamic_theme
                        SettingItem(
                            text = "الگوی قالب گوشی", isCheck = dynamicMode,
                            onCheckedChange = HomePreferenceToggle(isDynamic_theme, general, 2)::invoke,
                            painter = painterResource(R.drawable.avater)
                        )

                    }
                    DividedClickableRow(text = "فایل پشتیبان")
                    SettingItem(
                        text = "ذخیره فایل پشتیبان",
                        onCheckedChange = { general.backUp() },
                        painter = painterResource(R.drawable.appteam),
                    )
                    // Only sets posht; the list itself is drawn at the end of PageHome, outside
                    // the drawer.
                    SettingItem(
                        text = "آرشیو فایل های پشتیبان",
                        onCheckedChange = {
                            posht.value = true
                        },
                        painter = painterResource(R.drawable.folder),
                    )
                    // This is seeded once from "POSHTIBANI_HELP" (default true). The toggle
                    // handler below keeps it in step with the stored value.
                    var showPoshtBan by remember {
                        mutableStateOf(general.settingProf.prefs.getBoolean("POSHTIBANI_HELP", true))
                    }
                    // The stored flag is flipped, not the local state, and then read back. apply()
                    // updates the in-memory preferences at once, so the read sees the new value.
                    SettingItem(
                        text = "هشدار تهیه فایل پشتیبان",
                        isCheck = showPoshtBan,
                        onCheckedChange = {

                            val mySP = general.settingProf

                            val backupWarningOn = mySP.prefs.getBoolean("POSHTIBANI_HELP", true)
                            mySP.prefs.edit().putBoolean("POSHTIBANI_HELP", !backupWarningOn)
                                .apply()
                            showPoshtBan = mySP.prefs.getBoolean("POSHTIBANI_HELP", true)
                        },

                        painter = painterResource(R.drawable.poshtelogo),
                    )
                    DividedClickableRow(text = "لینک ها")
                    // Each link address is read from settings at click time, so the next click
                    // uses an updated stored link without the drawer recomposing.
                    SettingItem(
                        text = "بروزرسانی برنامه",
                        onCheckedChange = {
                            uriHandler.openUri(general.settingProf.prefs.getString("update_link", "")!!)
                        },

                        painter = painterResource(R.drawable.go),
                    )
                    SettingItem(
                        text = "وبسایت بحارالاشعار",
                        onCheckedChange = {
                            uriHandler.openUri(general.settingProf.prefs.getString("website_link", "")!!)
                        },
                        painter = painterResource(R.drawable.ic_linksite),
                    )
                    SettingItem(
                        text = "کانال بحارالاشعار (ایتا)",
                        onCheckedChange = {
                            uriHandler.openUri(general.settingProf.prefs.getString("telegram_link", "") ?: "")
                        },
                        painter = painterResource(R.drawable.ic_linksite),
                    )
                    // Unlike the links above, this one reads no stored key here; HomeLinkOpener
                    // gets the uri handler and an index.
                    SettingItem(
                        text = "وبسایت نوآوا",
                        onCheckedChange = HomeLinkOpener(uriHandler, 3)::invoke,
                        painter = painterResource(R.drawable.ic_linksite),
                    )

                    DividedClickableRow(text = "قوانین")
                    SettingItem(
                        text = "قوانین برنامه بحارالاشعار",
                        onCheckedChange = {
                            rules.value = true
                        },
                        painter = painterResource(R.drawable.tslogo),
                    )


                }
            }
        },
        drawerState = drawerState,
        gesturesEnabled = false
    ) {
        // The Scaffold's inner padding is applied to the content Box, so tab content starts below
        // the top bar and ends above the bottom bar.
        Scaffold(
            Modifier.fillMaxSize(),
            topBar = {
                CenterAlignedTopAppBar(

                    title = { },

                    navigationIcon = {
                        IconButton(
                            onClick = {
                                scope.launch {
                                    // open() suspends while the drawer animates, so it needs a
                                    // coroutine.
                                    drawerState.open()
                                }
                            }
                        )
                        {
                            // A tint of Color.Unspecified draws the menu drawable in its own
                            // colours instead of tinting it with the content colour.
                            Icon(
                                painterResource(R.drawable.baseline_menu_24),
                                "menu item",
                                Modifier.size(34.dp),
                                Color.Unspecified
                            )
                        }
                    },
                    actions = {
                        TextButton({ navHostController.navigate(Pages.help) }, content = HomeSlots.PageHomeKt.helpButtonContent)
                        Button(onClick = {
                            navHostController.navigate(Pages.eshterakGraph)
                        }) {
                            Text(
                                "پرداخت",
                                Modifier.background(Color.Unspecified)
                            )
                        }
                    },
                )
            },
            bottomBar = {
                BottomNavBar(homePageMode = home, general)
            },
            snackbarHost = {
                SnackbarHost(snackState)
            },
            contentColor = MaterialTheme.colorScheme.onBackground,
            content = { padding ->
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(padding),
                    Alignment.TopStart
                ) {
                    // Only the selected tab's content is composed.
                    when (home.value) {
                        // The when is exhaustive over the enum, so a new mode has to be given a
                        // branch here to compile; it gets a tab only if BottomNavBar adds one.
                        HomeVM.HomePageMode.BAND_ASHAR -> Home_BankAshar(vm, navHostController,general)
                        HomeVM.HomePageMode.KETABKHANE -> Home_ketabkhane(navHostController,general)
                        HomeVM.HomePageMode.DAFTAR_MAN -> HomeContent(navHostController,general)
                    }
                }
            },
        )
    }

    // rulesSheet gets the MutableState itself, so it can read the flag set by the drawer's rules
    // item and also clear it.
    rulesSheet(rules)


    // The back handler closes this list before anything else, and its own callback closes it too.
    if (posht.value) {
        // Composed only while posht is true, so each opening starts the list with fresh remembered
        // state.
        View_ListFilePoshtiban(general){
            posht.value=false
        }
    }

    // Each time this flag turns true, one coroutine is started. It shows either the exit prompt or
    // the backup reminder.
    if (openBackDialog.value) LaunchedEffect(Unit) {
        // The work runs in the page scope, not the effect's own coroutine. Clearing openBackDialog
        // removes this effect and cancels its coroutine, but the snackbar already in progress
        // keeps running.
        scope.launch {
            val mySP = general.settingProf
            // Read afresh on each back-press sequence, so toggling the warning in the drawer takes
            // effect on the next exit attempt.
            val backupWarningOn = mySP.prefs.getBoolean("POSHTIBANI_HELP", true)
            // The exit prompt is used when the backup warning is off or no backup is pending
            // ("need_backup" defaults to false). Otherwise the backup reminder is shown instead.
            if (!backupWarningOn || !mySP.prefs.getBoolean("need_backup", false)) {
                // This is set before the suspending call, so a back press made while the prompt is
                // up reaches localActivity.finish().
                backPressedOnce.value = true
                // showSnackbar suspends until the snackbar is dismissed or its action is used; a
                // Short snackbar times out on its own.
                when (
                    snackState.showSnackbar("برای خروج دوباره دکمه بازگشت را بزنید", duration = SnackbarDuration.Short)
                ) {
                    // Once the prompt is dismissed, both flags reset, so the next back press
                    // starts the sequence again.
                    SnackbarResult.Dismissed -> {
                        backPressedOnce.value = false
                        openBackDialog.value = false
                    }
                    SnackbarResult.ActionPerformed -> {}
                }
            } else {
                // need_backup is cleared here, so the reminder shows once and the next back press
                // on this tab goes to the exit prompt.
                openBackDialog.value = false
                // Cleared before the snackbar appears, so the flag is reset whether or not the
                // user takes the action.
                mySP.setNeedBackup(false)

                // The host shows one snackbar at a time. A second press during this reminder
                // starts a new effect, which sets backPressedOnce and queues the exit prompt
                // behind the reminder, so a third press exits.
                when (
                    snackState.showSnackbar(
                        message = "فایل پشتیبان",
                        actionLabel = "ذخیره پشتیبان جدید",
                        duration = SnackbarDuration.Short
                    )
                ) {
                    SnackbarResult.Dismissed -> {
                        openBackDialog.value = false
                    }
                    // The action saves a new backup. backPressedOnce stays false, so the app does
                    // not close.
                    SnackbarResult.ActionPerformed -> {
                        general.backUp()
                    }
                }
            }
        }
    }
}
