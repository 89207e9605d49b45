/*
 * Shows the categories stored in the jalaseCat table and lets the user drag to reorder them, hide
 * or show them, rename, add and delete them. Page_AddEditFishCat holds the loaded list and one
 * isLoading flag. Every handler first writes through general.dataBase and then sets isLoading, and
 * the LaunchedEffect at the end reads the list back with getCats(true). The edit, delete and add
 * buttons store their category in selectedFishCat and raise showEditSheet or showDeleteDialog, and
 * these flags decide whether EditFishCatSheet or Dialog_DeleteFishCat is drawn over the page.
 */
package ir.pelretec.newbeharalashar.fish

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.animateFloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.referentialEqualityPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.navigation.NavHostController
import ir.pelretec.newbeharalashar.myclass.Fish_Cat
import ir.pelretec.newbeharalashar.myclass.General
import ir.pelretec.newbeharalashar.publicViews.InnerShadowCard
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.rememberReorderableLazyListState

/**
 * Bottom sheet that renames a category, or inserts one when its id is -1. The typed name stays in
 * local state until save is pressed, so dismissing the sheet leaves both fishCat and the table
 * unchanged. onDissmis is called after a save and on a plain dismiss, and the page uses it both
 * times to close the sheet and reload.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditFishCatSheet(
	fishCat: Fish_Cat,
	general: General,
	onDissmis: () -> Unit
) {
	// This starts from the current name, so the field opens already filled in when editing.
	var name by remember { mutableStateOf(fishCat.name) }

	ModalBottomSheet(
		onDismissRequest = onDissmis,
		modifier = Modifier.fillMaxWidth()
	) {
		Column(
			modifier = Modifier.fillMaxWidth().padding(16.dp),
			verticalArrangement = Arrangement.spacedBy(10.dp)
		) {
			// The title is picked by the same id -1 test the save button uses to choose between
			// insert and update.
			Text(
				if (fishCat.id == -1) "دسته بندی جدید" else "ویرایش",
			)
			// Whatever is in the field when save is pressed is written, including an empty string.
			TextField(
				value = name,
				onValueChange = { name = it },
				modifier = Modifier.fillMaxWidth(),
				label = { Text("نام دسته بندی") }
			)
			// Every single quote in the name is doubled before it is placed inside the SQL
			// literal, so O'Brien is stored through 'O''Brien'. The in-memory object is also
			// updated, so the row shows the new name before the reload. A new category (id -1) is inserted.
			Button(
				onClick = {
					fishCat.name = name
					if (fishCat.id == -1) general.dataBase.execute("insert into jalaseCat (cat, sort, visible) values (?, -1, 1)", arrayOf(name))
					else general.dataBase.execute("update jalaseCat set cat = '${name.replace("'", "''")}' where id = ${fishCat.id} ")
					onDissmis()
				},
				modifier = Modifier.fillMaxWidth()
			) { Text("ذخیره") }
		}
	}
}

/**
 * Confirmation dialog that only reports the user's choice. The delete itself is done by the caller
 * inside onDelete. A tap outside the card or the back key reaches onDissmis, the same as the
 * cancel button.
 */
@Composable
fun Dialog_DeleteFishCat(
	cat: Fish_Cat,
	onDelete: () -> Unit,
	onDissmis: () -> Unit
) {
	Dialog(onDismissRequest = onDissmis) {
		Card(modifier = Modifier.fillMaxWidth()) {
			Column(
				modifier = Modifier.fillMaxWidth().padding(10.dp),
				horizontalAlignment = Alignment.CenterHorizontally,
				verticalArrangement = Arrangement.spacedBy(10.dp)
			) {
				// --- Header ---
				Text(
					text = "حذف دسته بندی!",
					style = MaterialTheme.typography.titleLarge
				)
				// --- Confirmation Message ---
				Text(
					text = "آیا میخواهید دسته بندی\n(${cat.name})\nحذف شود؟",
					modifier = Modifier.fillMaxWidth(),
					color = MaterialTheme.colorScheme.onBackground,
					textAlign = TextAlign.Center,
					style = MaterialTheme.typography.bodyMedium
				)
				HorizontalDivider()

				// The warning is drawn in red below the divider, apart from the plain confirmation
				// question.
				Text(
					text = "اخطار !!!\nبا حذف دسته بندی ، همه فیش های ذخیره شده در آن حذف خواهد شد و دیگر قابل بازگشت نخواهد بود.",
					modifier = Modifier.fillMaxWidth(),
					color = Color.Red,
					textAlign = TextAlign.Center,
					style = MaterialTheme.typography.bodySmall
				)
				// --- Action Buttons ---
				Button(
					onClick = onDelete,
					modifier = Modifier.fillMaxWidth()
				) { Text("حذف") }

				OutlinedButton(
					onClick = onDissmis,
					modifier = Modifier.fillMaxWidth()
				) { Text("لغو") }
			}
		}
	}
}

@OptIn(ExperimentalMaterial3Api::class, ExperimentalMaterial3ExpressiveApi::class)
@SuppressLint("MutableCollectionMutableState", "UnrememberedMutableState")
@Composable
fun Page_AddEditFishCat(
	general: General,
	navHostController: NavHostController
) {
	val context = LocalContext.current
	// Nothing in the UI reads this flag to show a spinner. Until the first read finishes, the list
	// is simply empty.
	val isLoading = remember { mutableStateOf(true) }
	// The ArrayList inside this state is changed in place by the reorder callback, and a reload
	// replaces it with a new list.
	val fishCatList = remember { mutableStateOf(arrayListOf<Fish_Cat>()) }
	// compared by reference: Fish_Cat.equals matches every new category, so + would keep the last one
	val selectedFishCat = remember { mutableStateOf(Fish_Cat(null), referentialEqualityPolicy()) }
	// Only one of these flags is raised by any single button press, so at most one of the dialog
	// and the sheet is opened at a time.
	val showDeleteDialog = remember { mutableStateOf(false) }
	val showEditSheet = remember { mutableStateOf(false) }

	// The same list state drives the LazyColumn, the drag reordering and the add button's
	// visibility.
	val listState = rememberLazyListState()

	// The moved item is taken out at from.index and put back at to.index in the same list, and
	// saveOrder then gets the whole list. Moving index 0 to 2 turns [A, B, C] into [B, C, A]. The
	// reload that follows rebuilds the list from the database.
	val reorderState = rememberReorderableLazyListState(listState) { from, to ->
		fishCatList.value.add(to.index, fishCatList.value.removeAt(from.index))
		// updateCatSort is given the whole list in its new order, not just the two indexes that
		// moved.
		general.dataBase.updateCatSort(fishCatList.value)
		// The reload reads the list back from the table, so after a move the row order on screen
		// follows what was stored.
		isLoading.value = true
	}

	var showFab by remember { mutableStateOf(false) }
	// The add button is shown only while the first row of the list is at the top of the screen.
	showFab = derivedStateOf { listState.firstVisibleItemIndex == 0 }.value

	Scaffold(
		modifier = Modifier.fillMaxSize(),
		topBar = {
			TopAppBar(
				title = { Text("مدیریت دسته بندی") },
				actions = {
					IconButton(onClick = { navHostController.popBackStack() }) {
						// The back arrow is placed among the bar's actions, and it pops the
						// navigation back stack.
						Icon(Icons.Default.ArrowBack, "")
					}
				},
			)
		},
		floatingActionButton = {
			FloatingActionButton(
				onClick = {
					selectedFishCat.value = Fish_Cat(null)
					showEditSheet.value = true
				},
				modifier = Modifier.animateFloatingActionButton(
					visible = showFab,
					alignment = Alignment.BottomEnd
				)
			) {
				PageAddEditFishCatSingletons.newCategoryIconLambda()
			}
		}
	) { paddingValues ->
		InnerShadowCard(Modifier.fillMaxSize().padding(paddingValues)) {
			LazyColumn(
				state = listState,
				modifier = Modifier.fillMaxSize()
			) {
				// Item keys and reorder keys both use cat.id, so every loaded category must have a
				// distinct id. Lazy lists reject duplicate keys.
				items(fishCatList.value, key = { it.id }) { cat ->
					ReorderableItem(
						state = reorderState,
						key = cat.id
					) {
						Box {
							Row(
								modifier = Modifier.fillMaxWidth().background(color = MaterialTheme.colorScheme.surfaceContainerLow),
								horizontalArrangement = Arrangement.SpaceBetween,
								verticalAlignment = Alignment.CenterVertically
							) {
								Row(
									modifier = Modifier.fillMaxWidth().weight(1f).padding(4.dp),
									verticalAlignment = Alignment.CenterVertically
								) {
									// Drag Handle
									IconButton(onClick = {}) {
										// Drags start only from this icon, because draggableHandle
										// is set on it and not on the row. Its onClick is empty,
										// so a tap does nothing.
										Icon(
											painterResource(2131165432),
											"",
											modifier = Modifier.draggableHandle()
										)
									}
									Text(
										cat.name,
										modifier = Modifier.fillMaxWidth().weight(1f),
										style = MaterialTheme.typography.labelMedium
									)
								}
								// The visibility button flips visible between 1 and 0 in the
								// table. For example, a row with visible 1 writes 0, the reload
								// brings back visible 0, and the row then shows the other icon
								// with the tint at half alpha.
								Row(verticalAlignment = Alignment.CenterVertically) {
									// Visibility Toggle
									IconButton(onClick = {
										val visible = if (cat.visible == 1) 0 else 1
										general.dataBase.execute("update jalaseCat set visible = $visible where id = ${cat.id} ")
										isLoading.value = true
									}) {
										Icon(
											painterResource(if (cat.visible == 1) 2131165321 else 2131165322),
											"",
											tint = if (cat.visible == 1) MaterialTheme.colorScheme.onBackground
											else MaterialTheme.colorScheme.onBackground.copy(alpha = 0.5f)
										)
									}
									// Edit Button
									IconButton(onClick = {
										selectedFishCat.value = cat
										showEditSheet.value = true
									}) {
										Icon(Icons.Default.Edit, "")
									}
									// Delete Button
									IconButton(onClick = {
										selectedFishCat.value = cat
										showDeleteDialog.value = true
									}) {
										Icon(Icons.Default.Delete, "")
									}
								}
							}
							// The divider is aligned to the bottom of the Box, so it overlays the
							// row's lower edge and takes no extra height.
							HorizontalDivider(Modifier.align(Alignment.BottomCenter))
						}
					}
				}
			}
		}
	}
	// This reload runs whenever isLoading goes from false to true. Handlers that change the table
	// set it to true to trigger a fresh read, and the effect sets it back to false. If a handler
	// sets it while it is still true, the key does not change and no extra reload runs.
	LaunchedEffect(isLoading.value) {
		// This page reads with getCats(true), while the chip row in RowFishCat reads with
		// getCats(false).
		fishCatList.value = general.dataBase.getCats(true)
		isLoading.value = false
	}

	if (showDeleteDialog.value) {
		// The dialog shows this captured category's name, but the delete reads selectedFishCat
		// again when clicked. Both refer to the row picked with the delete button.
		val cat = selectedFishCat.value
		Dialog_DeleteFishCat(
			cat,
			onDelete = {
				// deleteCat also deletes the category's fishes, their texts and links, as the dialog warns.
				general.dataBase.deleteCat(selectedFishCat.value) {
				// Closing the dialog and reloading happen inside deleteCat's callback, so they run
				// only when deleteCat calls it back.
				isLoading.value = true
				showDeleteDialog.value = false
				}
			},
			onDissmis = { showDeleteDialog.value = false },
		)
	}
	// The sheet closes and the list reloads on any dismissal, even when nothing was saved.
	if (showEditSheet.value) {
		val cat = selectedFishCat.value
		EditFishCatSheet(
			cat,
			general,
			onDissmis = {
				showEditSheet.value = false
				isLoading.value = true
			},
		)
	}
}
