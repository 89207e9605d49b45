/*
 * Wraps the chevron_left drawable in a composable invoke operator, reached through
 * ListItem_DoaDaftarSingletons.chevronLeftIcon; its description is an empty string.
 */
package ir.pelretec.newbeharalashar.doa

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ir.pelretec.newbeharalashar.R

/**
 * Chevron drawable with no modifier, so the default icon size applies.
 */
internal object DoaDaftarChevronLeftIcon {

    @Composable
    operator fun invoke() {
        Icon(painterResource(R.drawable.chevron_left), "")
    }
}
