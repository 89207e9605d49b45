package ir.pelretec.newbeharalashar.daftar

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import ir.pelretec.newbeharalashar.myclass.General

/**
 * onSelect, onAction and general are untyped. Mode 0 needs two (Any?) -> Unit callbacks and a
 * General; other modes need three MutableStates. A wrong type fails with ClassCastException when
 * the list is built.
 */
class LazyListBuilder(
    private val listState: MutableState<Any?>,
    private val flagState: MutableState<Any?>,
    private val onSelect: Any?,
    private val onAction: Any?,
    private val general: Any?,
    private val mode: Int,
) : (LazyListScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyListScope) {
        when (mode) {
            0 -> {
                // Mode 0 requires an ArrayList; other modes accept any List.
                val sherList = listState.value as ArrayList<*>
                // The item count is the list size when this builder runs. Mode 0 items get the
                // whole listState rather than this snapshot.
                scope.items(
                    sherList.size,
                    itemContent = composableLambdaInstance(
                        -1708650119,
                        true,
                        DaftarOfflineListFehContent(
                            listState,
                            flagState,
                            onSelect as (Any?) -> Unit,
                            onAction as (Any?) -> Unit,
                            general as General
                        )
                    ) as (@Composable LazyItemScope.(Int) -> Unit)
                )
            }

            else -> {
                val sherList = listState.value as List<*>
                // key = null keys items by position. Each content type is derived from the same
                // list snapshot that is passed to the items.
                scope.items(
                    sherList.size,
                    key = null,
                    contentType = PageDaftarOnlineItems3(PageDaftarOnlineItems1, sherList),
                    itemContent = composableLambdaInstance(
                        802480018,
                        true,
                        PageDaftarOnlineItems4(
                            sherList,
                            flagState,
                            onSelect as MutableState<Any?>,
                            onAction as MutableState<Any?>,
                            general as MutableState<Any?>
                        )
                    ) as (@Composable LazyItemScope.(Int) -> Unit)
                )
            }
        }
    }
}
