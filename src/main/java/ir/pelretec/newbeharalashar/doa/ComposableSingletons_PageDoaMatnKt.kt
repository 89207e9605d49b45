package ir.pelretec.newbeharalashar.doa

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object ComposableSingletons_PageDoaMatnKt {

    /**
     * The RowScope receiver is passed through, so this lambda fits a button's row content slot.
     */
    val receiptsButtonContent: @Composable RowScope.() -> Unit = { ComposableSingletons_PageDoaMatnKt_1(this) }

    val drawerIcon: @Composable () -> Unit = { ComposableSingletons_PageDoaMatnKt_2() }

    val homeIcon: @Composable () -> Unit = { ComposableSingletons_PageDoaMatnKt_3() }
}
