/*
 * Lays out one list row of fixed height: an optional drag icon, a label that takes the spare
 * width, and optional edit and delete buttons, followed by a divider. The caller supplies the drag
 * modifier and both callbacks, and the row keeps no state of its own.
 */
package ir.pelretec.newbeharalashar.publicViews.View_Select_F1_F2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ir.pelretec.newbeharalashar.R

/**
 * As a ColumnScope extension it can only be called inside a column-like scope, such as a Card's
 * content, where the divider stacks under the row.
 */
@Composable
fun ColumnScope.ListItemFFContent(

    showIcon:Boolean,
    dragHandle :Modifier,
    text :String,
    showActions:Boolean,
    onEdit:()->Unit,
    onDelete:()->Unit,

) {

        Row(
            modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
            .padding(16.dp, 2.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
            ) {
                    if (showIcon){
                        // The dragHandle modifier is attached only to this icon, so drags start
                        // from the icon, and the modifier goes unused when showIcon is false.
                        Icon(painterResource(id = R.drawable.baseline_drag_handle_24), "", dragHandle)
                    }

                    // With weight(1f, true) the text fills whatever width the icon and buttons
                    // leave, which keeps the buttons at the row's end.
                    Text(
                        text ,
                        Modifier
                            .fillMaxWidth()
                            .weight(1f, true)
                            .padding(10.dp, 0.dp),
                        textAlign = TextAlign.Unspecified,
                        style = MaterialTheme.typography.bodyMedium,

                    )

                    if (showActions){
                        Row(
                            horizontalArrangement = Arrangement.End,
                            verticalAlignment = Alignment.CenterVertically
                        ) {

                            IconButton(onClick = onEdit) { Icon(Icons.Filled.Edit, "") }

                            IconButton(onClick = onDelete) { Icon(Icons.Filled.Delete, "") }

                        }
                    }


                }

                // Divider is a sibling of the Row in the column, so it draws a full-width line
                // below each item.
                Divider()
}
