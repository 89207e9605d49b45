/*
 * Shows a full-screen picker of F2Daftar records read from the database, with adding, renaming,
 * drag reordering and a guarded delete. dialogF2Select keeps the list, the current mode, the
 * selected record and the name text in remembered state. The mode switches the body between the
 * list and two name forms, and an effect reloads the list from the database each time the page is
 * visible in select mode. Dragging a row writes every row's sort column to its new index and then
 * reloads. Delete_F2 reads showDeleteF2 and selectedF2 from the picker, counts the entries stored
 * under the record on an IO coroutine, and offers deletion only when that count is zero.
 */
package ir.pelretec.newbeharalashar.publicViews.View_Select_F1_F2

import android.annotation.SuppressLint
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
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
 * Asks whether to delete f2 and, once confirmed, deletes its row from table f2 and drops it from
 * listF2. isShow is both its visibility flag and the value that every button and every dismissal
 * clears.
 */
@Composable
fun Delete_F2(
    general: General,
    f2: F2Daftar,
    listF2: MutableState<ArrayList<F2Daftar>>,
    isShow: MutableState<Boolean>
) {
    // Everything below, including count and its effect, leaves composition when the dialog is hidden.
    // Each opening therefore starts at count = null and runs a new count.
    if (isShow.value){
        // A count of null means the count has not come back yet, 0 means deletion is offered, and
        // any other number means it is refused. For example, a count of 3 shows the refusal text
        // with 3 in it.
        val count = remember {
            mutableStateOf<Int?>(null)
        }
        // Keyed on Unit, so this runs once per opening. Until the callback sets count, the dialog
        // shows only its title.
        LaunchedEffect(Unit) {
            // The query runs in a new CoroutineScope on Dispatchers.IO rather than in the effect's
            // own scope, so hiding the dialog does not cancel it, and count is written from a
            // background thread.
            CoroutineScope(Dispatchers.IO).launch {
                val anyF1 = F1Daftar()
                // The callback reports the number of entries stored under f2. That count decides
                // below whether deletion is offered.
                general.dataBase.filterSher(anyF1 , f2 , "") {
                    count.value = it.size
                }
            }
        }

        // Tapping outside the dialog or pressing back clears isShow, which removes this whole
        // block along with its count.
        Dialog(onDismissRequest = { isShow.value = false }) {
            Card(Modifier.fillMaxWidth()) {
                Column(Modifier
                    .fillMaxWidth()
                    .padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    Text(text = "حذف قالب!", style = MaterialTheme.typography.labelLarge)


                    if (count.value == 0) {
                        Text(text = "آیا میخواهید قالب (${f2.title}) \nحذف شود؟" ,
                            Modifier
                                .fillMaxWidth()
                                .padding(0.dp,20.dp),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodyMedium)


                        // listF2 is copied into a new ArrayList before f2 is removed, so the state
                        // gets a new instance and its readers recompose. remove finds f2 through
                        // F2Daftar's equals.
                        Button(
                                onClick = {
                                    general.dataBase.execute("delete from f2 where id = ${f2.id}")
                                    listF2.value = ArrayList(listF2.value).apply { remove(f2) }
                                    isShow.value = false
                                },
                                modifier = Modifier.fillMaxWidth()
                            ) {
                                Icon(Icons.Default.Delete, contentDescription = null)
                                Text(text = "تایید")
                            }

                            TextButton(
                                onClick = {
                                    isShow.value = false
                                },
                                modifier = Modifier.fillMaxWidth()
                            ) {
                                Text(text = "انصراف")
                            }
                    } else if (count.value != null) {
                        Text(text = "کاربر گرامی: در قالب ${f2.title} تعداد ${count.value} ذخیره شده است.امکان حذف این قالب نیست.",
                            Modifier.fillMaxWidth(),
                            style = MaterialTheme.typography.bodyMedium)
                    }

                }
            }
        }
    }


}
/**
 * Hosts the picker. Selecting a row passes it to onSeleted and hides the page through isShow,
 * which the caller owns. When addAllF2 is true, an empty F2Daftar is put at index 0 after every
 * reload, and it can be selected like any other row.
 */
@OptIn(ExperimentalMaterial3Api::class)
@SuppressLint("MutableCollectionMutableState", "UnrememberedMutableState")
@Composable
fun dialogF2Select(
    modifier: Modifier
    , isShow: MutableState<Boolean>
    , general: General
    , onSeleted: (F2Daftar) -> Unit
    , addAllF2:Boolean
) {

    // Holds the rows that are shown. Several places replace it with the result of getAllF2.
    val f2List =remember {  mutableStateOf(ArrayList<F2Daftar>()) }
    // This state is remembered outside AnimatedVisibility, so hiding the page keeps it, and the
    // next opening resumes whichever mode was left. Entering SelectMode restarts the reload effect
    // below.
    var mode by remember {  mutableStateOf(PageF2_Mode.SelectMode)}
    // Starts as an empty F2Daftar. The edit form and Delete_F2 both read it.
    val selectedF2 = remember {  mutableStateOf(F2Daftar()) }
    // Backs the text field of both forms. It is cleared when the add action is pressed and filled
    // with the row's title when editing starts.
    var nameText = remember {  mutableStateOf("") }
    val showDeleteF2 = remember {  mutableStateOf(false)}
    val lazyState = rememberLazyListState()
    // from and to are positions in the lazy list. Moving index 3 to index 1 takes out the item at
    // 3 and inserts it at 1, so the items that were at 1 and 2 shift to 2 and 3. When addAllF2 is
    // set, these indices count the prepended row, so the first stored row gets sort 1.
    val state = rememberReorderableLazyListState(lazyState) { from,to ->
        val newList = f2List.value
        newList.add(to.index, newList.removeAt(from.index))
        f2List.value = newList
        // One UPDATE is issued per row, so every move rewrites the sort value of all n shown rows.
        f2List.value.forEachIndexed { i, f2 ->
            general.dataBase.execute("update F2 set sort = $i where id = ${f2.id} ")
        }
        // The move above edits the same ArrayList instance, which structural equality treats as
        // unchanged. Assigning the reloaded list gives a new instance, so the list recomposes.
        f2List.value = general.dataBase.getAllF2()
        // Matches the reload effect below by prepending an empty F2Daftar after the reload
        // whenever addAllF2 is set.
        if(addAllF2) {
            f2List.value.add(0, F2Daftar())
        }

    }
    // Fades the whole page in and out with isShow. The picker's state is held outside this block
    // and survives hiding.
    AnimatedVisibility(visible = isShow.value ,
        enter = fadeIn(),
        exit = fadeOut()) {
        // The add action clears nameText before switching to AddFFMode. The back arrow hides the
        // page without calling onSeleted.
        Scaffold(modifier = Modifier.fillMaxSize() , topBar = {
            TopAppBar(
                title = { Text(text = "انتخاب قالب") },
                actions = {
                    TextButton(onClick = {
                        nameText.value = ""
                        mode = PageF2_Mode.AddFFMode
                    }) {
                        Text(text = "افزودن")
                    }
                    IconButton(onClick = {
                        isShow.value = false
                    }) {
                        Icon(Icons.Default.ArrowBack, contentDescription = null)
                    }
                }
            )
        }) {
            InnerShadowCard(Modifier
                .fillMaxSize()
                .padding(it)){
                when (mode) {
                    PageF2_Mode.SelectMode -> {
                        LazyColumn(Modifier.fillMaxSize(), state = lazyState) {
                            // Rows are keyed on f2.id, and ReorderableItem uses the same key.
                            // LazyColumn rejects duplicate keys, so ids must be unique within the
                            // list.
                            items(f2List.value, key = { f2 -> f2.id }) { e ->
                                ReorderableItem(state, key = e.id) { isDragging ->
                                    val elevation by animateDpAsState(if (isDragging) 5.dp else 0.dp)
                                    // Clicking anywhere on the row selects it and closes the page,
                                    // which is the same effect as the third lambda passed to
                                    // ListItem_FF.
                                    val background = Modifier
                                        .fillMaxWidth()
                                        .shadow(elevation)
                                        .background(
                                            MaterialTheme.colorScheme.surfaceContainerLow,
                                            RectangleShape
                                        )
                                        .clickable {
                                            onSeleted(e)
                                            isShow.value = false
                                        }
                                    // The three lambdas are passed in this order: open the edit
                                    // form, open the delete dialog, and select and close. Both
                                    // trailing flags are false for a row whose id is "-1".
                                    ListItem_FF(
                                        background,
                                        Modifier.longPressDraggableHandle(),
                                        e.title,
                                        {
                                            // The chosen row and its title are stored before the
                                            // mode switch, so the edit form opens already filled
                                            // in.
                                            selectedF2.value = e
                                            nameText.value = selectedF2.value.title
                                            mode = PageF2_Mode.EditFFMode
                                        },
                                        {
                                            selectedF2.value = e
                                            // showDeleteF2 is the isShow flag of Delete_F2 below,
                                            // and selectedF2 tells it which row to check.
                                            showDeleteF2.value = true
                                        },
                                        {
                                            onSeleted(e)
                                            isShow.value = false
                                        },
                                        e.id != "-1",
                                        e.id != "-1"
                                    )
                                }
                            }
                        }
                    }

                    PageF2_Mode.AddFFMode -> {
                        Column(
                            Modifier
                                .fillMaxSize()
                                .padding(40.dp, 20.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            TextField(
                                value = nameText.value,
                                onValueChange = { nameText.value = it },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(30.dp, 8.dp),
                                label = { Text(text = "نام قالب") },
                                singleLine = true
                            )
                            // addF2 receives nameText as it is, including an empty value. The
                            // direct reload here does not prepend a row, but the switch to
                            // SelectMode restarts the effect below, which reloads again and
                            // prepends one if addAllF2 is set.
                            Button(
                                onClick = {
                                    general.dataBase.addF2(nameText.value)
                                    f2List.value = general.dataBase.getAllF2()
                                    mode = PageF2_Mode.SelectMode
                                },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(30.dp, 8.dp)
                            ) {
                                Text(text = "ذخیره")
                            }
                            // Returns to the list without saving. The typed text stays until the
                            // add action clears it.
                            TextButton(
                                onClick = { mode = PageF2_Mode.SelectMode },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(30.dp, 4.dp)
                            ) {
                                Text(text = "انصراف")
                            }
                        }
                    }

                    PageF2_Mode.EditFFMode -> {
                        Column(
                            Modifier
                                .fillMaxSize()
                                .padding(40.dp, 20.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            TextField(
                                value = nameText.value,
                                onValueChange = { nameText.value = it },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(30.dp, 8.dp),
                                label = { Text(text = "نام قالب") },
                                singleLine = true
                            )
                            // Renames the row through bound arguments. The list is not reloaded
                            // here; the switch to SelectMode restarts the reload effect, which
                            // brings in the new title.
                            Button(
                                onClick = {
                                    general.execArgs("update f2 set f2 = ? where id = ?", nameText.value, selectedF2.value.id)
                                    mode = PageF2_Mode.SelectMode
                                },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(30.dp, 8.dp)
                            ) {
                                Text(text = "ویرایش")
                            }
                            TextButton(
                                onClick = { mode = PageF2_Mode.SelectMode },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(30.dp, 4.dp)
                            ) {
                                Text(text = "انصراف")
                            }
                        }
                    }
                }

            }
        }

    }

    // Delete_F2 is placed outside AnimatedVisibility. Its visibility follows showDeleteF2 alone,
    // not isShow.
    Delete_F2(general ,selectedF2.value ,f2List, showDeleteF2)

    // Reload the list whenever the page returns to selection while visible
    LaunchedEffect(mode, isShow.value) {
        // The effect also restarts when isShow turns false or the mode leaves SelectMode, and
        // those runs do nothing. Opening the page while mode is already SelectMode reloads because
        // isShow changes from false to true.
        if (mode == PageF2_Mode.SelectMode && isShow.value) {
            f2List.value = general.dataBase.getAllF2()
            if (addAllF2) {
                // The empty F2Daftar is added to the list that was just assigned, before anything
                // else reads it, so it appears first.
                f2List.value.add(0, F2Daftar())
            }
        }
    }
    // Active only while the page is visible. Back hides the page even in the add or edit form and
    // leaves the mode unchanged.
    BackHandler(enabled = isShow.value){
        isShow.value = false
    }

}

/**
 * Only SelectMode draws the list. AddFFMode and EditFFMode draw the name forms, and returning to
 * SelectMode is what triggers a reload.
 */
enum class PageF2_Mode { SelectMode, AddFFMode, EditFFMode }
