/*
 * Lists every gathering joined with its host and routes each card's actions: tap and edit open the
 * add/edit page by id, delete opens a confirm dialog, and call opens the dialer. apiState drives
 * loading: setting it to ApiState.WAITING clears and re-reads the list, which is how closing the
 * hosts dialog refreshes it. selected, apiState and showDelete are kept as MutableState<Any?> so
 * they can be handed to DaftarDbActions together.
 */
package ir.pelretec.newbeharalashar.taghvim

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import ir.pelretec.newbeharalashar.daftar.DaftarDbActions
import ir.pelretec.newbeharalashar.myclass.General
import ir.pelretec.newbeharalashar.myclass.Tagvim_jalase
import ir.pelretec.newbeharalashar.nav.Pages
import ir.pelretec.newbeharalashar.publicViews.MyDialog
import ir.pelretec.newbeharalashar.retrofit.api.ApiState

/**
 * The gatherings (tbl_tagvim) with their hosts, in time order. The top bar opens the hosts list;
 * the button adds a gathering.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Page_tagvim(navController: NavHostController, general: General) {
    val context = LocalContext.current
    val apiState = remember { mutableStateOf<Any?>(ApiState.WAITING) }
    val list = remember { mutableStateListOf<Tagvim_jalase>() }
    val selected = remember { mutableStateOf<Any?>(Tagvim_jalase()) }
    val showDelete = remember { mutableStateOf<Any?>(false) }
    val showBani = remember { mutableStateOf(false) }
    // Relaunched on every change of apiState. Only WAITING reloads; the SUCSSES it ends with
    // relaunches the effect, which then does nothing.
    LaunchedEffect(apiState.value) {
        if (apiState.value == ApiState.WAITING) {
            list.clear()
            // time_s holds epoch milliseconds as text. The cast sorts by number, whereas a text
            // sort would put "1000" before "999".
            general.dataBase.rawQueryToList(
                "select * from tbl_tagvim inner join tbl_bani on tbl_tagvim.bani_id = tbl_bani.tbl_bani_id order by cast(time_s as integer)"
            ).forEach { list.add(Tagvim_jalase(it)) }
            apiState.value = ApiState.SUCSSES
        }
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("تقویم جلسات") },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, "بازگشت")
                    }
                },
                actions = { TextButton(onClick = { showBani.value = true }) { Text("بانی ها") } }
            )
        },
        floatingActionButton = {
            ExtendedFloatingActionButton(
                onClick = { navController.navigate(Pages.tagvim_addEditJalase(-1)) },
                icon = { Icon(Icons.Default.Add, null) },
                text = { Text("جلسه جدید") }
            )
        }
    ) { padding ->
        LazyColumn(Modifier.fillMaxSize().padding(padding)) {
            // Keys are the gathering ids, which Compose requires to be unique within the list.
            items(list, key = { it.id }) { jalase ->
                ListItem_TagvimJalase(
                    jalase,
                    onClick = { navController.navigate(Pages.tagvim_addEditJalase(jalase.id)) },
                    onEdit = { navController.navigate(Pages.tagvim_addEditJalase(jalase.id)) },
                    onDelete = { selected.value = jalase; showDelete.value = true },
                    onCall = { context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + jalase.phone))) }
                )
            }
        }
    }
    if (showBani.value)
        // Given an empty selection callback. Closing it sets WAITING, so the rows, whose name and
        // phone come from tbl_bani, are read again.
        Dialog_ListBani(general, {}, { showBani.value = false; apiState.value = ApiState.WAITING }, false)
    // showDelete holds Any?, so it is compared to true rather than used as a Boolean.
    if (showDelete.value == true)
        MyDialog(
            title = "حذف جلسه",
            content = "جلسه «${(selected.value as Tagvim_jalase).mozo}» حذف شود؟",
            confirmText = "بله، حذف شود",
            onDismiss = { showDelete.value = false },
            onOkClick = DaftarDbActions(general, selected, apiState, showDelete, 8)
        )
}
