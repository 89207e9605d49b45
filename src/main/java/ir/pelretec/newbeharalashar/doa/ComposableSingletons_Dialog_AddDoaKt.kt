package ir.pelretec.newbeharalashar.doa

import androidx.compose.runtime.Composable

object ComposableSingletons_Dialog_AddDoaKt {

    /**
     * Built once on the object, so every caller gets the same lambda instance.
     */
    val downloadIcon: @Composable () -> Unit = { ComposableSingletons_Dialog_AddDoaKt_1() }
}
