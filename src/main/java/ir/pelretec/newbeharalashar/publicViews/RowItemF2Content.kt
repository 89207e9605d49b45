/*
 * Shows one selectable entry of a horizontal row: the item's F2 text above a small bar whose color
 * animates to the theme's primary color when selected and to transparent otherwise. The item and
 * the selection flag are fixed at construction, so a change in selection comes from building a new
 * instance and recomposing.
 */
package ir.pelretec.newbeharalashar.publicViews

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import ir.pelretec.newbeharalashar.retrofit.objects.F2

class RowItemF2Content(private val item: F2, private val selected: Boolean) {
    /**
     * An extension on RowScope declared inside the class, so a caller needs both this instance and
     * a RowScope receiver in scope, for example inside a Row.
     */
    @Composable
    fun RowScope.Content() {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            Text(item.F2, style = MaterialTheme.typography.labelSmall)
            Spacer(modifier = Modifier.height(5.dp))
            // animateColorAsState keeps its state at this call site across recompositions, so
            // flipping selected fades the bar rather than switching it at once.
            val color by animateColorAsState(if (selected)
                MaterialTheme.colorScheme.primary
            else
                Color.Transparent)
            // The 30×5 dp indicator; clip comes before background so the fill is drawn inside the
            // rounded outline, and reversing the order would paint square corners.
            Box(
                modifier = Modifier
                    .size(30.dp, 5.dp)
                    .clip(RoundedCornerShape(3.dp))
                    .background(color, RectangleShape)
            )
        }
    }
}
