/*
 * Shows a modal bottom sheet that lists remote Doa items, each row holding the item's name and a
 * download button. Both lists come from MutableState holders, so assigning a new list to either
 * one recomposes the sheet. A tap on the button passes that row's item to onDownLoad, and
 * dismissing the sheet calls onDismiss; this composable never changes either list itself.
 */
package ir.pelretec.newbeharalashar.doa

import android.annotation.SuppressLint

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FileDownload
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment.Companion.CenterVertically
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ir.pelretec.newbeharalashar.myclass.DoaDaftar
import ir.pelretec.newbeharalashar.retrofit.objects.Doa

/**
 * ModalBottomSheet needs the experimental Material3 opt-in; changing a held ArrayList in place
 * does not recompose, only assigning a new value does.
 */
@OptIn(ExperimentalMaterial3Api::class)
@SuppressLint("MutableCollectionMutableState")
@Composable
internal fun Dialog_AddDoa(
    listSiteDoa: MutableState<ArrayList<Doa>>,
    onDownLoad: (Doa) -> Unit,
    onDismiss: () -> Unit,
    listdoaDaftar: MutableState<ArrayList<DoaDaftar>>
) {
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        contentColor = MaterialTheme.colorScheme.onBackground
    ) {
        LazyColumn(
            content = {
                items(listSiteDoa.value) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(60.dp)
                            .padding(horizontal = 16.dp),
                        verticalAlignment = CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        Text(text = it.name )
                        // The download button is shown only for items not already in the local list
                        var visibility = true
                        // Each row scans the whole local list, so work grows as rows times local
                        // entries.
                        for (i in listdoaDaftar.value) {
                            // siteId must parse as a decimal integer or parseInt throws; for
                            // example, siteId "12" matches an item with id 12, which hides its
                            // button.
                            if (Integer.parseInt(i.siteId) == it.id) {
                                visibility = false
                                break
                            }
                        }
                        // When a later local list adds a matching id, the button animates out,
                        // leaving only the name in the row.
                        AnimatedVisibility(
                            visible = visibility,
                            content = {
                                IconButton(onClick = { onDownLoad(it) },
                                    content = {
                                        Icon(
                                            imageVector = (Icons.Filled.FileDownload),
                                            contentDescription = null
                                        )
                                    })
                            }
                        )
                    }
                    // A divider follows every row, including the last one.
                    Divider()
                }
            }, modifier = Modifier.fillMaxSize()
        )
    }
}
