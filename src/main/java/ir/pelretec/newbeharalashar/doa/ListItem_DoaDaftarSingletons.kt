/*
 * Two slot lambdas that forward to DoaDaftarPersonIcon and DoaDaftarChevronLeftIcon, kept together
 * on one object.
 */
package ir.pelretec.newbeharalashar.doa

import androidx.compose.runtime.Composable

object ListItem_DoaDaftarSingletons {

    /**
     * Both lambdas are created once and shared by every list item.
     */
    val personIcon: @Composable () -> Unit = { DoaDaftarPersonIcon() }

    val chevronLeftIcon: @Composable () -> Unit = { DoaDaftarChevronLeftIcon() }
}
