/*
 * Full-screen form for adding a new fish or editing a stored one, built with Compose Material 3.
 * The chosen category and the typed text live in two remembered states. An effect fills them from
 * the given fish, the category row and text field change them, and the confirm button hands both
 * states to SaveFishAction. The back button and the cancel icon both just call onClose and save
 * nothing.
 */
package ir.pelretec.newbeharalashar.fish

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Cancel
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.activity.compose.BackHandler

import ir.pelretec.newbeharalashar.R
import ir.pelretec.newbeharalashar.myclass.Fish
import ir.pelretec.newbeharalashar.myclass.Fish_Cat
import ir.pelretec.newbeharalashar.myclass.General

@Composable
fun Dialog_AddEditFish(fish: Fish, general: General, onClose: () -> Unit) {
    val context = LocalContext.current

    // Starts as a Fish_Cat built from null and stays so until a stored category matches or the
    // user picks one. Its id is what RowFishCat receives as the current selection.
    val catS = remember { mutableStateOf(Fish_Cat(null)) }
    val textS = remember { mutableStateOf("") }

    // handle the back button event
    BackHandler {
        onClose()
    }

    // An id of -1 marks a fish that is not stored yet. Filled once per fish, so typing is kept.
    LaunchedEffect(fish) { if (fish.id != -1) {
        textS.value = fish.text
        // The category is matched by name, not by id. If no name matches, catS keeps whatever it
        // held before, so a stale or initial category can remain.
        val cat = general.dataBase.getCats(false).find { it.name == fish.category }
        if (cat != null) {
            catS.value = cat
        }
    } else {
        // Only the text is cleared for a new fish. catS is not reset here.
        textS.value = ""
    } }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        if (fish.id != -1) "ویرایش فیش" else "فیش جدید",
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                },
                actions = {
                    IconButton(onClick = onClose) {
                        Icon(Icons.Outlined.Cancel, contentDescription = "Cancel")
                    }
                }
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Picking a category replaces the whole catS value. Only its id is fed back in to mark
            // the selection.
            RowFishCat(
                Modifier.fillMaxWidth(),
                general,
                catS.value.id,
                onSelectCat = {
                    catS.value = it
                },
                animate = false
            )

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 40.dp, vertical = 20.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                TextField(
                    value = textS.value,
                    onValueChange = { newText ->
                        textS.value = newText
                    },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("نام فیش") }
                )

                Button(
                    onClick = SaveFishAction(context, catS, textS, fish, general, onClose),
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text("تایید")
                }
            }
        }
    }
}
