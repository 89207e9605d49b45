/*
 * Holds the text page's slot lambdas, the receipts button content plus the drawer and home icons,
 * each forwarding to one internal object.
 */
package ir.pelretec.newbeharalashar.doa

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object PageDoaMatnSingletons {

    /**
     * The RowScope receiver is passed through, so this lambda fits a button's row content slot.
     */
    val receiptsButtonContent: @Composable RowScope.() -> Unit = { DoaMatnReceiptsButtonContent(this) }

    val drawerIcon: @Composable () -> Unit = { DoaMatnDrawerIcon() }

    val homeIcon: @Composable () -> Unit = { DoaMatnHomeIcon() }
}
