/*
 * Holds one popup menu entry: its label, optional icon and click action.
 */
package ir.pelretec.newbeharalashar.publicViews.popupMenu

import androidx.compose.ui.graphics.painter.Painter

data class MyPopepMenu_Object(
    val text: String,
    val Icon: Painter?,
    val onClick: () -> Unit
)
