/*
 * Provides a full-screen folder picker for F1Daftar rows, plus its delete confirmation.
 * Dialog_F1_Select keeps the rows and a mode in remembered state and switches its body between a
 * reorderable list, an add form and a rename form. Every write goes straight to general.dataBase,
 * and the list is reloaded from getAllF1 whenever the picker is shown and in select mode.
 * Delete_F1 is driven by the picker's delDialog flag and selected row. It counts the entries filed
 * under the folder on a background coroutine and offers deletion only when that count is zero.
 * execArgs runs one statement with bound values.
 */
package ir.pelretec.newbeharalashar.publicViews.View_Select_F1_F2

import android.annotation.SuppressLint
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import ir.pelretec.newbeharalashar.myclass.F1Daftar
import ir.pelretec.newbeharalashar.myclass.F2Daftar
import ir.pelretec.newbeharalashar.myclass.General
import ir.pelretec.newbeharalashar.publicViews.InnerShadowCard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.rememberReorderableLazyListState

/**
 * On confirmation, removes the folder from both the F1 table and listF1. listF1 is given a new
 * ArrayList instead of being changed in place, so its MutableState receives a new value.
 */
@Composable
fun Delete_F1(
    general: General,
    f1: F1Daftar,
    listF1: MutableState<ArrayList<F1Daftar>>,
    isShow: MutableState<Boolean>
) {
    if (isShow.value) {
        // Because this state and the effect below sit inside the isShow check, they leave
        // composition when the dialog closes, so each opening counts again; null until counted.
        val count = remember { mutableStateOf<Int?>(null) }
        // Keyed on Unit, the effect runs once per opening. The lookup runs on Dispatchers.IO, and
        // the result is written into count from that coroutine.
        LaunchedEffect(Unit){
            CoroutineScope(Dispatchers.IO).launch {
                // The callback gets the matching list once, so count is the number of entries stored
                // in f1.
                general.dataBase.filterSher(f1,F2Daftar(null),"") {
                    count.value = it.size
                }
            }
        }
        // Dismissing the dialog only clears isShow, and nothing is deleted.
        Dialog(onDismissRequest = { isShow.value = false }) {
            Card(Modifier.fillMaxWidth()) {
                Column(
                    Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    Arrangement.spacedBy(10.dp)
                ) {
                    Text(text = "حذف پوشه!", style = MaterialTheme.typography.bodyLarge)
                    // Deletion is offered only once the count is in and is zero; otherwise only
                    // the count message is shown, and nothing while counting.
                    if (count.value == 0) {
                        Text(
                            text = "آیا میخواهید پوشه (" + f1.title + ") \nحذف شود؟",
                            Modifier
                                .fillMaxWidth()
                                .padding(vertical = 20.dp),
                            textAlign = TextAlign.Start,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                        // The steps run in order within the click: the row is deleted from F1 by
                        // id, then listF1 is replaced by a copy without f1, then the dialog
                        // closes.
                        Button(
                            onClick = {
                                general.dataBase.execute("delete from F1 where id = ${f1.id} ")
                                listF1.value = ArrayList(listF1.value).apply { remove(f1) }
                                isShow.value = false
                            },
                            Modifier.fillMaxWidth(),
                            content = { Text(text = "بله") }
                        )
                        // Declining only closes the dialog.
                        OutlinedButton({ isShow.value = false }, Modifier.fillMaxWidth(), content = { Text("خیر") })
                    }else if (count.value != null){
                        // Reached for any non-null count other than zero. For example, 3 stored
                        // entries show the message with 3 and no buttons, so the dialog can only
                        // be dismissed.
                        Text(
                            text ="کاربر گرامی: در پوشه ${f1.title} تعداد ${count.value} ذخیره شده است.امکان حذف این پوشه نیست.",
                            Modifier.fillMaxWidth(),
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shows the picker while isShow is true. The caller owns isShow and receives the chosen folder
 * through onSeleted. With addEmptyItem, an F1Daftar(null) row is put first after every load.
 */
@OptIn(ExperimentalMaterial3Api::class)
@SuppressLint("MutableCollectionMutableState", "UnrememberedMutableState")
@Composable
fun Dialog_F1_Select(
    modifier: Modifier,
    isShow: MutableState<Boolean>,
    general: General,
    onSeleted: (F1Daftar) -> Unit,
    addEmptyItem: Boolean
) {
    // Mode starts at SelectMode, and every add, rename or cancel sets it back to SelectMode.
    val mode = remember { mutableStateOf(PageF1_Mode.SelectMode) }
    // This is the row that rename and delete act on. It is F1Daftar(null) until a row is picked.
    val selectedF1 = remember { mutableStateOf(F1Daftar(null)) }
    val etText = remember { mutableStateOf("") }
    val delDialog = remember { mutableStateOf(false) }
    // Holds the rows shown in select mode. Each load replaces it with the ArrayList returned by
    // getAllF1.
    val list = remember { mutableStateOf<ArrayList<F1Daftar>>(ArrayList()) }

    val state = rememberLazyListState()
    // On each drag move, the row is moved from from.index to to.index, every row's sort column is
    // rewritten to its position, and the list is reloaded. For example, dragging index 2 to 0 in
    // [a, b, c] gives [c, a, b] and writes sort 0, 1, 2. When the placeholder row is present, it
    // holds index 0, so real rows get sort values starting at 1.
    val reorderableLazyListState = rememberReorderableLazyListState(state) { from, to ->
        list.value = list.value.apply { add(to.index, removeAt(from.index)) }
        list.value.forEachIndexed { index, f1Daftar ->
            general.dataBase.execute("update F1 set sort = $index where id = ${f1Daftar.id} ")
        }
        list.value = general.dataBase.getAllF1()
        if (addEmptyItem) {
            // getAllF1 returns a fresh list, so the empty placeholder has to be added again after
            // every reload.
            list.value.add(0, F1Daftar(null))
        }
    }

    // The whole picker fades in and out with isShow, so its content stays composed until the
    // fade-out ends.
    AnimatedVisibility(
        visible = isShow.value,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Scaffold(
            Modifier.fillMaxSize(),
            topBar = {
                //TopApp BAR
                TopAppBar(title = { Text(text = "انتخاب پوشه") }, actions = {
                    OutlinedButton(onClick = { etText.value = ""; mode.value = PageF1_Mode.AddFFMode }) {
                        Text(text = "+")
                    }
                    IconButton(onClick = { isShow.value = false }){
                        Text(text = "X")
                    }
                })
            }) {
            InnerShadowCard(Modifier.fillMaxSize().padding(it)) {
                when (mode.value) {
                    PageF1_Mode.SelectMode -> {
                        LazyColumn(Modifier.fillMaxSize(), state = state) {
                            // Rows are keyed by id, and ReorderableItem receives the same key, so
                            // the reorder state can follow a row while it moves.
                            items(list.value, key = { it.id }) { item ->
                                ReorderableItem(reorderableLazyListState, item.id) { isDragging ->
                                    val elevation = animateDpAsState(if (isDragging) 5.dp else 0.dp)
                                    // The last two arguments are false only for a row whose id is
                                    // "-1", and true for every other row.
                                    ListItem_FF(
                                        Modifier
                                            .fillMaxWidth()
                                            .shadow(elevation.value),
                                        Modifier.longPressDraggableHandle(),
                                        item.title,
                                        {
                                            selectedF1.value = item
                                            // The edit field starts with the current name of the
                                            // chosen folder.
                                            etText.value = selectedF1.value.title
                                            mode.value = PageF1_Mode.EditFFMode
                                        },
                                        {
                                            selectedF1.value = item
                                            // Only marks the row and opens the confirm dialog; the
                                            // database is not touched until the user confirms.
                                            delDialog.value = true
                                        },
                                        {
                                            onSeleted(item)
                                            // Hands the choice to the caller and closes the picker
                                            // in the same click.
                                            isShow.value = false
                                        },
                                        item.id != "-1",
                                        item.id != "-1"
                                    )
                                }
                            }
                        }
                    }

                    // In the add form, addF1 saves the name and the list reloads at once.
                    // Switching back to SelectMode then triggers the effect below, which reloads
                    // again and puts the placeholder back first.
                    PageF1_Mode.AddFFMode -> {
                        Column(
                            Modifier
                                .fillMaxSize()
                                .padding(40.dp, 20.dp),
                            Arrangement.Center,
                            Alignment.CenterHorizontally
                        ) {
                            TextField(
                                value = etText.value,
                                onValueChange = { value -> etText.value = value },
                                Modifier
                                    .fillMaxWidth()
                                    .padding(30.dp, 8.dp),
                                label = { Text(text = "نام پوشه") },
                                singleLine = true
                            )
                            Button(
                                onClick = {
                                    general.dataBase.addF1(etText.value)
                                    list.value = general.dataBase.getAllF1()
                                    mode.value = PageF1_Mode.SelectMode
                                }, Modifier
                                    .fillMaxWidth()
                                    .padding(30.dp, 8.dp)
                            ) { Text(text = "ثبت") }
                            // Cancelling leaves the database untouched and only returns to the
                            // list.
                            OutlinedButton(
                                onClick = { mode.value = PageF1_Mode.SelectMode },
                                Modifier
                                    .fillMaxWidth()
                                    .padding(30.dp, 4.dp)
                            ) { Text(text = "لغو") }
                        }
                    }

                    // A rename binds the typed text and the selected row's id through execArgs,
                    // then only switches mode. The reload on returning to SelectMode brings in the
                    // new name.
                    PageF1_Mode.EditFFMode -> {
                        Column(
                            Modifier
                                .fillMaxSize()
                                .padding(40.dp, 20.dp),
                            Arrangement.Center,
                            Alignment.CenterHorizontally
                        ) {
                            TextField(
                                value = etText.value,
                                onValueChange = { value -> etText.value = value },
                                Modifier
                                    .fillMaxWidth()
                                    .padding(30.dp, 8.dp),
                                label = { Text(text = "نام پوشه") },
                                singleLine = true
                            )

                            Button(
                                onClick = {
                                    general.execArgs("update f1 set f1 = ? where id = ?", etText.value, selectedF1.value.id)
                                    mode.value = PageF1_Mode.SelectMode
                                }, Modifier
                                    .fillMaxWidth()
                                    .padding(30.dp, 8.dp)
                            ) { Text(text = "ویرایش") }
                            // Cancelling a rename discards the edited text and does not touch the
                            // database.
                            OutlinedButton(
                                onClick = { mode.value = PageF1_Mode.SelectMode },
                                Modifier
                                    .fillMaxWidth()
                                    .padding(30.dp, 4.dp)
                            ) { Text(text = "لغو") }
                        }
                    }
                }
            }
        }
    }
    // Kept outside the animated content, so the confirm dialog works from whichever row was
    // selected last.
    Delete_F1(
        general = general,
        f1 = selectedF1.value,
        listF1 = list,
        isShow = delDialog
    )
    // Keyed on both values, so the list reloads whenever the picker opens or any add, edit or
    // cancel returns to select mode.
    LaunchedEffect(mode.value, isShow.value) {
        // The list loads only when both conditions hold. For example, closing the picker restarts
        // the effect but leaves the list as it was.
        if (mode.value == PageF1_Mode.SelectMode) {
            if (isShow.value) {
                list.value = general.dataBase.getAllF1()
                if (addEmptyItem) {
                    // This is the same placeholder insertion as after a reorder, so the first row
                    // is the empty entry on both paths.
                    list.value.add(0, F1Daftar(null))
                }
            }
        }
    }
    // Enabled only while the picker is shown, so back closes it rather than the screen behind.
    BackHandler(enabled = isShow.value){
        isShow.value = false
    }
}

/** execute() with bound values, for the renames that take the typed name. */
internal fun General.execArgs(sql: String, vararg args: Any) = dataBase.run {
    // Calls openAndUpgrade before execSQL, because database must be non-null by then or the !!
    // throws NullPointerException. The database is closed afterwards. The vararg array is passed
    // whole as execSQL's second argument, so each ? takes the next value in order.
    // setNeedBackup(true) follows every statement.
    openAndUpgrade(); database!!.execSQL(sql, args); database!!.close(); settingProf.setNeedBackup(true)
}

/**
 * The picker's reload effect acts only in SelectMode. The other two modes each show a text-field
 * form until they return to it.
 */
enum class PageF1_Mode { SelectMode, AddFFMode, EditFFMode }
