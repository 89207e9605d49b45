package ir.pelretec.newbeharalashar.bankashar

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl

import ir.pelretec.newbeharalashar.retrofit.objects.Tag

/**
 * Builds the rows of a lazy list. mode picks the row content and decides how payload is cast.
 */
class LazyListBuilder(
    private val listState: MutableState<MutableList<Any>>,
    private val selectedState: MutableState<Int>,
    private val payload: Any,
    private val mode: Int
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        when (mode) {
            0 -> {
                // The item count is read from listState only when this runs, so rows added later
                // appear only after it runs again.
                LazyListScope.a(
                    scope,
                    listState.value.size,
                    ComposableLambdaImpl(
                        -50649310,
                        true,
                        PageAsharListFehItem(
                            listState,
                            selectedState,
                            payload as MutableState<*>
                        )
                    )
                )
            }

            // Modes 0 and 1 need payload to be a MutableState. Any other type throws
            // ClassCastException here.
            1 -> {
                LazyListScope.a(
                    scope,
                    listState.value.size,
                    ComposableLambdaImpl(
                        -940207587,
                        true,
                        PageListNewSherItem(
                            listState,
                            selectedState,
                            payload as MutableState<*>
                        )
                    )
                )
            }

            else -> {
                // Every mode other than 0 and 1 lands here, and payload must be a function. Its
                // Tag parameter type is not checked by the cast.
                LazyListScope.a(
                    scope,
                    listState.value.size,
                    ComposableLambdaImpl(
                        146798094,
                        true,
                        ViewListF2Item(
                            listState,
                            selectedState,
                            payload as ((Tag) -> Unit)
                        )
                    )
                )
            }
        }
    }
}
