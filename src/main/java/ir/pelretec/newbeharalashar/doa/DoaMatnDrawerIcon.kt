/*
 * Composable invoke drawing the drawer drawable with an empty description, reached through
 * PageDoaMatnSingletons.drawerIcon.
 */
package ir.pelretec.newbeharalashar.doa

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ir.pelretec.newbeharalashar.R

/**
 * Drawer drawable at the default size, tinted with the surrounding content color.
 */
internal object DoaMatnDrawerIcon {

    @Composable
    operator fun invoke() {
        Icon(painterResource(R.drawable.drawer), "")
    }
}
