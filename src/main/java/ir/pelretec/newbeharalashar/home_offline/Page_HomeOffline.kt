/*
 * Builds the offline home screen: a side drawer with theme switches, external links and a rules
 * entry, wrapped around a scaffold that shows four option cards with live record counts from the
 * local database. Theme changes go through the caller-owned isDark_theme and isDynamic_theme
 * states together with general, and the counts are read from general.dataBase while the screen is
 * composed. Back presses are handled in two steps: the first shows a short snackbar and arms
 * backPressedOnce, and a second press while it is armed finishes the activity. The drawer opens
 * only from the menu button, and a rules sheet is composed last, driven by the openRules flag.
 */
package ir.pelretec.newbeharalashar.home_offline

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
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
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import ir.pelretec.newbeharalashar.R
import ir.pelretec.newbeharalashar.home.HomeLinkOpener
import ir.pelretec.newbeharalashar.login.rulesSheet
import ir.pelretec.newbeharalashar.myclass.General
import ir.pelretec.newbeharalashar.nav.Pages
import ir.pelretec.newbeharalashar.publicViews.DividedClickableRow
import ir.pelretec.newbeharalashar.publicViews.DrawerMenuItem
import ir.pelretec.newbeharalashar.publicViews.HomeOptionCard
import ir.pelretec.newbeharalashar.publicViews.TitledText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The two theme flags are owned by the caller, so toggles made from this drawer are seen by
 * whatever else reads those same states.
 */
@OptIn(ExperimentalMaterial3Api::class)
@SuppressLint("CoroutineCreationDuringComposition", "ContextCastToActivity")
@Composable
fun Page_HomeOffline(
    general: General,
    navHostController: NavHostController,
    isDark_theme: MutableState<Boolean>,
    isDynamic_theme: MutableState<Boolean>
) {
    val uriHandler = LocalUriHandler.current
    val context = LocalContext.current
    // The cast throws ClassCastException unless the page is hosted directly by an Activity, so
    // this composable must not be shown inside a context wrapper.
    val activity = context as Activity
    // The scope is tied to this composition and is used only for drawerState.open(), which
    // suspends and cannot be called from a plain click lambda.
    val coroutineScope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    val openDialogShowExit = remember { mutableStateOf(false) }
    val backPressedOnce = remember { mutableStateOf(false) }
    // The drawer starts closed, and because gesturesEnabled is false below, the menu icon is the
    // only way to open it.
    val drawerState = rememberDrawerState(initialValue = DrawerValue.Closed)
    val openRules = remember { mutableStateOf(false) }


    // Back presses are intercepted for as long as this page is composed. The handler reads and
    // writes the same backPressedOnce and openDialogShowExit states that the snackbar block below
    // uses.
    BackHandler(
        onBack = { if (backPressedOnce.value) activity.finish() else openDialogShowExit.value = true }
    )

    ModalNavigationDrawer(


        drawerContent = {
            ModalDrawerSheet(
                drawerContentColor = MaterialTheme.colorScheme.onBackground
            ) {

                // The drawer content scrolls vertically, so on short screens the lower link and
                // rules items stay reachable.
                Column(
                    Modifier
                        .fillMaxSize()
                        .padding(horizontal = 10.dp)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    Text(
                        text = "بحارالاشعار",
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.labelLarge
                    )
                    // Both header values are fixed strings, not read from package metadata, so
                    // they must be edited by hand for each release.
                    TitledText(
                        modifier = Modifier.padding(horizontal = 30.dp),
                        title = "نسخه برنامه",
                        value = "زرین پال"
                    )
                    TitledText(
                        modifier = Modifier.padding(horizontal = 30.dp),
                        title = "ورژن برنامه",
                        value = "703"
                    )

                    // No click handler is passed here, so the row serves only as a section
                    // heading.
                    DividedClickableRow(
                        text = "قالب برنامه"
                    )

                    // Both theme items derive selected from the single isDark_theme value, so
                    // exactly one is marked; for example, with isDark_theme true the dark item is
                    // selected and this one is not.
                    DrawerMenuItem(
                        text = "قالب روشن",
                        selected = !isDark_theme.value,
                        onClick = ThemeToggleAction(isDark_theme, general, 0)::invoke,
                        icon = painterResource(id = R.drawable.bothemeh)
                    )
                    DrawerMenuItem(
                        text = "قالب تاریک",
                        selected = isDark_theme.value,
                        onClick = ThemeToggleAction(isDark_theme, general, 1)::invoke,
                        icon = painterResource(id = R.drawable.bothemed)
                    )


                    // The dynamic-theme item is composed only on API 31 or later, so older devices
                    // never show it and never reach its action.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        DrawerMenuItem(
                            text = "الگوی قالب گوشی",
                            selected = isDynamic_theme.value,
                            onClick = ThemeToggleAction(isDynamic_theme, general, 2)::invoke,
                            icon = painterResource(id = R.drawable.bothemem)
                        )
                    }

                    DividedClickableRow(
                        text = "لینک ها"
                    )

                    // This entry uses DrawerOrLinkAction with general instead of HomeLinkOpener,
                    // unlike the three link entries that follow.
                    DrawerMenuItem(
                        text = "بروزرسانی برنامه",
                        onClick = DrawerOrLinkAction(1, uriHandler, general)::invoke,
                        icon = painterResource(id = R.drawable.borefresh)
                    )
                    // The three link entries differ only in the index given to HomeLinkOpener with
                    // the shared uriHandler.
                    DrawerMenuItem(
                        text = "وبسایت بحارالاشعار",
                        onClick = HomeLinkOpener(uriHandler, 1)::invoke,
                        icon = painterResource(id = R.drawable.botogo)
                    )
                    DrawerMenuItem(
                        text = "کانال بحارالاشعار (ایتا)",
                        onClick = HomeLinkOpener(uriHandler, 2)::invoke,
                        icon = painterResource(id = R.drawable.botogo)
                    )
                    DrawerMenuItem(
                        text = "وبسایت نمونه",
                        onClick = HomeLinkOpener(uriHandler, 3)::invoke,
                        icon = painterResource(id = R.drawable.botogo)
                    )

                    DividedClickableRow(
                        text = "قوانین"
                    )

                    // Only this item sets openRules to true; nothing shown in this function sets
                    // it back to false, so that state is left to rulesSheet.
                    DrawerMenuItem(
                        text = "قوانین برنامه بحارالاشعار",
                        onClick = { openRules.value = true },
                        icon = painterResource(id = R.drawable.borules)
                    )
                }

            }
        },
        drawerState = drawerState,
        gesturesEnabled = false
    ) {

        // The scaffold's snackbarHost is bound to the same snackbarHostState that the exit prompt
        // below uses, so the message appears inside this page.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                CenterAlignedTopAppBar(
                    navigationIcon = {
                        IconButton(onClick = { coroutineScope.launch { drawerState.open() } }) {
                            Icon(
                                imageVector = Icons.Default.Menu,
                                contentDescription = "Menu"
                            )
                        }
                    },
                    title = {
                        Text(
                            text = "بحارالاشعار"
                        )
                    }
                )
            },
            snackbarHost = {
                SnackbarHost(
                    hostState = snackbarHostState
                )
            }

        ) { padding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding),
                verticalArrangement = Arrangement.Top
            ) {
                // The count is queried while composing, so it is re-read each time this Column
                // recomposes.
                HomeOptionCard(
                    modifier = Modifier.fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 4.dp),
                    title = "دفترآفلاین",
                    subtitle = "تعداد اشعار",
                    subtitleValue = "${general.dataBase.countSher()}",
                    icon = painterResource(id = R.drawable.bookwh),
                    onClick = { navHostController.navigate(Pages.daftarOffline) }

                )
                // select count(*) always yields exactly one row, so index 0 exists; the row's
                // "count" value is turned into text and parsed, so a stored 12 becomes "12", then
                // 12, then "12" again.
                HomeOptionCard(
                    modifier = Modifier.fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 4.dp),
                    title = "فیش ها",
                    subtitle = "تعداد فیش ها",
                    subtitleValue = "${general.dataBase.rawQueryToList("select count(*) as count from jalaseFeh ")[0]["count"].toString().toInt()}",
                    icon = painterResource(id = R.drawable.feesh),
                    onClick = { navHostController.navigate(Pages.fishList) }

                )
                // Same single-row count pattern as the card above, applied to a different table.
                HomeOptionCard(
                    modifier = Modifier.fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 4.dp),
                    title = "ادعیه",
                    subtitle = "تعداد ادعیه",
                    subtitleValue = "${
                        general.dataBase
                            .rawQueryToList("select count(*) as count from tbl_doa_new ")[0]["count"].toString()
                            .toInt()
                    }",
                    icon = painterResource(id = R.drawable.prayerw),
                    onClick = NavigateAction(0, navHostController)::invoke

                )
                // Passing null for both subtitle fields gives a card without a count line.
                HomeOptionCard(
                    modifier = Modifier.fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 4.dp),
                    title = "تقویم جلسات",
                    subtitle = null,
                    subtitleValue = null,
                    icon = painterResource(id = R.drawable.calendar),
                    onClick = NavigateAction(1, navHostController)::invoke

                )

            }
        }
    }

    // The effect starts once each time the flag turns true, not on every composition.
    if (openDialogShowExit.value) LaunchedEffect(Unit) {
        // The snackbar coroutine runs in its own scope on Dispatchers.Default rather than in the
        // effect's scope, so it keeps running even if the effect is cancelled.
        CoroutineScope(Dispatchers.Default).launch {
            // backPressedOnce is set before showSnackbar suspends, so it is already true while the
            // message is on screen.
            backPressedOnce.value = true

            // showSnackbar suspends until the message is dismissed, and its result chooses the
            // branch.
            when (
                snackbarHostState.showSnackbar(
                    message = "برای خروج دوباره دکمه بازگشت را بزنید",
                    duration = SnackbarDuration.Short
                )
            ) {
                // Both flags are cleared when the snackbar times out, so a later back press asks again.
                SnackbarResult.Dismissed -> {
                    backPressedOnce.value = false
                    openDialogShowExit.value = false
                }

                // No action label is passed to showSnackbar, so this branch is left empty.
                SnackbarResult.ActionPerformed -> {}
            }

        }
    }

    // The rules sheet is composed after the drawer, so whatever it draws is placed above the rest
    // of the page when openRules is true.
    rulesSheet(openRules)


}
