/*
 * Wraps the row content in a clickable card: tapping the card calls onSelect, while the edit and
 * delete buttons inside call their own callbacks.
 */
package ir.pelretec.newbeharalashar.publicViews.View_Select_F1_F2

import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape

@Composable
fun ListItem_FF(
    modifier: Modifier,
    draggHandler: Modifier,
    txt: String,
    onEdit:()->Unit,
    onDelete: ()->Unit,
    onSelect: () ->Unit,
    showIcon:Boolean,
    showActions:Boolean,
    ) {

    // RectangleShape gives square corners instead of the card's default rounded shape.
    val cardShapeFunc = RectangleShape

    val cardColor = CardDefaults.cardColors(
        containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
        contentColor = MaterialTheme.colorScheme.onBackground
    )

    // Arguments are passed by position, so their order must match ListItemFFContent's signature:
    // showIcon, dragHandle, text, showActions, onEdit, onDelete.
    Card(
        content = {ListItemFFContent(showIcon,draggHandler,txt,showActions,onEdit,onDelete)},
        colors = cardColor,
        shape = cardShapeFunc,
        onClick = onSelect,
        modifier = modifier,

        )

}
