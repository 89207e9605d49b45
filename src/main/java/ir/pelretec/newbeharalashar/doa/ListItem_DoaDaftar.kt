/*
 * Draws one full-width list row on the surface colour. The row has a leading icon, the entry's
 * name, and trailing action buttons. A tap anywhere on the row calls onClick. Its shadow animates
 * in while elevated is true. The refresh button slides in only when showActions is set, while the
 * delete button stays visible. All data changes are left to the caller's callbacks.
 */
package ir.pelretec.newbeharalashar.doa

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.HideSource
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Divider
import androidx.compose.material3.IconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ir.pelretec.newbeharalashar.R
import ir.pelretec.newbeharalashar.myclass.DoaDaftar

@Composable
fun DoaListItem(modifier:Modifier,daftar: DoaDaftar, showActions:Boolean,onDelete: () -> Unit, onReload: () -> Unit, onClick: () -> Unit, elevated: Boolean) {
    // Animates between 0 dp and 3 dp rather than jumping, so a row picked up for dragging gains
    // its shadow smoothly and loses it on drop.
    val elevation by animateDpAsState(if (elevated) 3.dp else 0.dp)
    // The background is applied after the shadow so the surface colour covers the row body.
    // Clickable comes last, so the whole box area responds to taps.
    Box(
       modifier = Modifier
           .fillMaxWidth()
           .shadow(elevation)
           .background(MaterialTheme.colorScheme.surface, shape = RectangleShape)
           .clickable(onClick = onClick)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ){
            // SpaceBetween pushes the icon-and-name group to the start edge and the button group
            // to the end edge.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Row(
                    modifier = Modifier,
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The caller's modifier only wraps the leading icon
                    Box(modifier = modifier) {
                        androidx.compose.material3.Icon(
                            painter = painterResource(R.drawable.baseline_wb_sunny_24),
                            contentDescription = "",
                            modifier = Modifier.padding(16.dp)
                        )
                    }
                    // Shows only the name field of the entry; no other DoaDaftar data is
                    // displayed.
                    Text(daftar.name)
                }
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                ) {
                    // Inside a Row the default transition fades and expands horizontally. The
                    // delete button therefore shifts sideways as the refresh button appears or
                    // disappears.
                    AnimatedVisibility(showActions) {
                        IconButton(onClick = onReload) {
                            Icon(
                                imageVector = Icons.Default.Refresh,
                                contentDescription = "ذخیره تغییرات"
                            )
                        }
                    }
                    // This button is outside the AnimatedVisibility, so delete can be tapped even
                    // when the row is not selected.
                    IconButton(onClick = onDelete) {
                        Icon(
                            imageVector = Icons.Default.HideSource,
                            contentDescription = "حذف دعا"
                        )
                    }
                }
            }
        }
        // Aligned inside the Box, the divider overlays the bottom edge of the row content instead
        // of adding height below it.
        Divider(modifier = Modifier.align(Alignment.BottomCenter))

    }
}
