/*
 * Renders one Fish as a full-width list row: a leading icon, the fish's text and category, and a
 * trailing button that opens a two-entry popup menu. A tap on the row body calls onClick, and the
 * menu entries call onEditClick and onDeleteClick supplied by the caller. The only local state is
 * a remembered boolean. The menu button sets it to true, and the same state object is handed to
 * MyPopupMenu as isShow. When dragEnabled is true, the leading icon becomes a drag handle that
 * carries the caller's dragHandel modifier.
 */
package ir.pelretec.newbeharalashar.fish

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ir.pelretec.newbeharalashar.R
import ir.pelretec.newbeharalashar.myclass.Fish
import ir.pelretec.newbeharalashar.publicViews.popupMenu.MyPopepMenu_Object
import ir.pelretec.newbeharalashar.publicViews.popupMenu.MyPopupMenu

/**
 * The dragHandel modifier is applied only when dragEnabled is true; otherwise it is ignored and
 * the plain fish icon is drawn.
 */
@Composable
fun FishListItem(
    fish: Fish,
    onClick: () -> Unit,
    onEditClick: () -> Unit,
    onDeleteClick: () -> Unit,
    dragEnabled: Boolean,
    dragHandel: Modifier
) {
    val context = LocalContext.current
    // The flag survives recomposition and starts false, so the menu is hidden when the item first
    // appears; the MutableState itself, not its value, is passed on below.
    val state = remember {
        mutableStateOf(false)
    }

    // The clickable covers the whole item, divider included, so any tap outside the menu button
    // reaches onClick.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface, RectangleShape)
            .clickable(onClick = onClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 5.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives this inner row all the width left after the menu Box is measured,
            // so long text stays within it and the button keeps its place at the end.
            Row(
                modifier = Modifier.fillMaxWidth().weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Chooses the leading icon: the drag handle in drag mode, the fish icon otherwise.
                if (dragEnabled) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_drag),
                        contentDescription = "",
                        modifier = dragHandel,
                    )
                } else {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_fish),
                        contentDescription = "",
                    )
                }

                Spacer(modifier = Modifier.size(10.dp))

                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The text spans the full width in the larger style, with the category below
                    // it in the smaller style.
                    Text(
                        text = fish.text,
                        modifier = Modifier.fillMaxWidth(),
                        style = MaterialTheme.typography.bodyLarge,
                    )
                    Text(
                        text = fish.category,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }

            // The Box holds the button and the popup menu under one parent.
            Box(modifier = Modifier) {
                IconButton(
                    // opens the popup menu
                    onClick = { state.value = true },
                ) {
                    Icon(
                        modifier = Modifier.padding(8.dp),
                        painter = painterResource(id = R.drawable.ic_hamburger_menu),
                        contentDescription = "drawer Menu"
                    )
                }

                // The first entry is wired to onEditClick and the second to onDeleteClick; the
                // callbacks are passed as given, with no extra wrapping here.
                MyPopupMenu(
                    items = arrayOf(
                        MyPopepMenu_Object(
                            "\u0648\u06cc\u0631\u0627\u06cc\u0634",
                            painterResource(id = R.drawable.ic_edit),
                            onEditClick,
                        ),
                        MyPopepMenu_Object(
                            "\u062d\u0630\u0641",
                            painterResource(id = R.drawable.ic_delete),
                            onDeleteClick,
                        )
                    ),
                    isShow = state,
                )
            }
        }
        // Draws a separator under every item, inside the clickable column.
        HorizontalDivider()
    }
}
