/*
 * Draws a popup menu from an array of entries, shown only while a shared Boolean state is true.
 * MyPopupMenu reads that state, opens a popup and lays out one MyPopupMenuItem per entry. Every
 * item gets the same state object, so choosing any entry, or dismissing the popup, sets it to
 * false and removes the menu on the next recomposition.
 */
package ir.pelretec.newbeharalashar.publicViews.popupMenu

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties

@Composable
fun MyPopupMenu(
    items: Array<MyPopepMenu_Object>,
    isShow : MutableState<Boolean>
) {
    // When false, nothing is composed, so the popup closes; the caller reopens it by setting the
    // state to true.
    if (isShow.value){
        Popup(
            alignment = Alignment.TopStart,
            offset = IntOffset(0, 100),
            onDismissRequest = { isShow.value = false },
            properties = PopupProperties()
        ) {
            Card(
                colors = CardDefaults.cardColors(),
                elevation = CardDefaults.cardElevation(defaultElevation = 62.dp)
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                )
                {
                    // Entries appear top to bottom in array order; an empty array shows an empty
                    // card.
                    items.forEach(){
                        MyPopupMenuItem(
                            data = it,
                            isShow = isShow
                        )
                    }

                }
            }
        }
    }

}




@Composable
fun MyPopupMenuItem(
    data: MyPopepMenu_Object , isShow : MutableState<Boolean>
) {
    Box (
        modifier = Modifier
            .clickable(
                onClick = {
                    data.onClick()
                    isShow.value = false
                }
            ) ,
        contentAlignment = Alignment.Center
    ){
        Row(
            modifier = Modifier
                .size(width = 150.dp , height = 50.dp)
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ){
            // With no icon, neither the icon nor its spacer is added, so the text starts at the
            // padding edge.
            data.Icon?.let {
                Icon(
                    painter = it,
                    contentDescription = data.text,
                    modifier = Modifier.size(ButtonDefaults.IconSize)
                )
                Spacer(Modifier.size(ButtonDefaults.IconSpacing))
            }
            Text(
                text = data.text,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }

}
