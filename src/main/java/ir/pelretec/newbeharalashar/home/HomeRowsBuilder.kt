package ir.pelretec.newbeharalashar.home

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import ir.pelretec.newbeharalashar.retrofit.objects.F1

class HomeRowsBuilder(
    val design: Int,
    val rows: MutableState<*>,
    val navController: NavHostController,
) : Function1<Any?, Unit> {
    /**
     * Design 2 expects a LazyGridScope and every other design a LazyListScope, and rows.value must
     * hold the matching list.
     */
    override operator fun invoke(scope: Any?) {
        when (design) {
            2 -> {
                // The List<F1> cast is unchecked, so wrong element types only fail when an item
                // reads them.
                val ketabkhanes = rows.value as List<F1>
                (scope as LazyGridScope).items(
                    count = ketabkhanes.size,
                ) { index ->
                    ketabkhaneItem(
                        ketabkhanes = ketabkhanes,
                        navController = navController,
                        index = index,
                    )
                }
            }
            1 -> {
                val ashars = rows.value as List<F1>
                (scope as LazyListScope).items(
                    count = ashars.size,
                ) { index ->
                    bankAsharTagItem(
                            ashars = ashars,
                            navController = navController,
                            index = index,
                    )
                }
            }
            // The count needs an ArrayList, and each item rereads rows.value instead of using a
            // list captured here.
            0 -> (scope as LazyListScope).items(
                count = (rows.value as ArrayList<*>).size,
            ) { index ->
                rowF1Item(
                    f1s = rows.value as List<F1>,
                    navController = navController,
                    index = index,
                )
            }
            else -> {
                // Any Iterable is accepted and copied into a list once, before the items are laid
                // out.
                val monasebats = (rows.value as Iterable<*>).toList() as List<MonasebatHalItem>
                (scope as LazyListScope).items(
                    count = monasebats.size,
                ) { index ->
                    monasebatItem(
                        monasebats = monasebats,
                        navController = navController,
                        index = index,
                    )
                }
            }
        }
    }
}
