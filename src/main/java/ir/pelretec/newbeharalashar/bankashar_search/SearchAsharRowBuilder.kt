package ir.pelretec.newbeharalashar.bankashar_search

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.navigation.NavHostController

/**
 * Builds search result rows. Mode 0 uses the first item classes, and any other value uses the
 * second.
 */
class SearchAsharRowBuilder(
    private val mode: Int,
    private val itemsState: MutableState<List<Any?>>,
    private val navController: NavHostController
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        when (mode) {
            0 -> {
                // The list is read once and shared by the count and both lambdas, so all of them
                // see the same list. A later change to itemsState takes effect only when this runs
                // again.
                val itemsFirst = itemsState.value
                val defaultContentType = SearchAsharFirstItems1
                scope.b(
                    itemsFirst.size,
                    null,
                    SearchAsharFirstItems3(defaultContentType, itemsFirst),
                    ComposableLambdaImpl(
                        802480018, true,
                        SearchAsharFirstItems4(itemsFirst, navController)
                    )
                )
            }

            else -> {
                // Same as mode 0 except for the item classes.
                val itemsSecond = itemsState.value
                val defaultContentType = SearchAsharSecondItems1
                scope.b(
                    itemsSecond.size,
                    null,
                    SearchAsharSecondItems3(defaultContentType, itemsSecond),
                    ComposableLambdaImpl(
                        802480018, true,
                        SearchAsharSecondItems4(itemsSecond, navController)
                    )
                )
            }
        }
    }
}
