/*
 * Gathers the list page's title, arrow, home and reset slots; each lambda only forwards to the
 * matching internal object's invoke.
 */
package ir.pelretec.newbeharalashar.doa

import androidx.compose.runtime.Composable

/**
 * Four slot lambdas for the list page, each allocated once and reused on every composition.
 */
object PageDoaListSingletons {

    val titleText: @Composable () -> Unit = { DoaListTitle() }

    val arrowForwardIcon: @Composable () -> Unit = { DoaListArrowForwardIcon() }

    val homeIcon: @Composable () -> Unit = { DoaListHomeIcon() }

    val resetIcon: @Composable () -> Unit = { DoaListResetIcon() }
}
