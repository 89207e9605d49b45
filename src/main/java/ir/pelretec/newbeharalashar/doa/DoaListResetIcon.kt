/*
 * Composable invoke for the reset drawable, shown through PageDoaListSingletons.resetIcon; unlike
 * the other list icons it passes a non-empty description.
 */
package ir.pelretec.newbeharalashar.doa

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ir.pelretec.newbeharalashar.R

/**
 * Reset drawable, described by its action text rather than the drawable name.
 */
internal object DoaListResetIcon {

    @Composable
    operator fun invoke() {
        Icon(painterResource(R.drawable.reset), "دریافت دعا")
    }
}
