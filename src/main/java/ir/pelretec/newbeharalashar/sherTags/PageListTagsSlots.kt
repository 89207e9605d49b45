/*
 * Keeps one module-internal lambda that draws ic_add_white_24dp as a Material3 Icon for a
 * composable slot.
 */
package ir.pelretec.newbeharalashar.sherTags

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ir.pelretec.newbeharalashar.R

object PageListTagsSlots {
    internal val addIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_add_white_24dp),
            contentDescription = ""
        )
    }
}
