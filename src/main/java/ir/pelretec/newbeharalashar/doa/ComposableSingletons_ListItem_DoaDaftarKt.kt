package ir.pelretec.newbeharalashar.doa

import androidx.compose.runtime.Composable

object ComposableSingletons_ListItem_DoaDaftarKt {

    /**
     * Both lambdas are created once and shared by every list item.
     */
    val personIcon: @Composable () -> Unit = { ComposableSingletons_ListItem_DoaDaftarKt_1() }

    val chevronLeftIcon: @Composable () -> Unit = { ComposableSingletons_ListItem_DoaDaftarKt_2() }
}
