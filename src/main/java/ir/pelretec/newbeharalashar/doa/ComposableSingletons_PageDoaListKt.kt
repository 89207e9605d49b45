package ir.pelretec.newbeharalashar.doa

import androidx.compose.runtime.Composable

/**
 * Four slot lambdas for the list page, each allocated once and reused on every composition.
 */
object ComposableSingletons_PageDoaListKt {

    val titleText: @Composable () -> Unit = { ComposableSingletons_PageDoaListKt_1() }

    val arrowForwardIcon: @Composable () -> Unit = { ComposableSingletons_PageDoaListKt_2() }

    val homeIcon: @Composable () -> Unit = { ComposableSingletons_PageDoaListKt_3() }

    val resetIcon: @Composable () -> Unit = { ComposableSingletons_PageDoaListKt_4() }
}
