package ir.pelretec.newbeharalashar.bankashar

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.navigation.NavHostController
import ir.pelretec.newbeharalashar.retrofit.objects.ListItemData

/**
 * Implements the grid content function type, so an instance can serve as LazyGridScope content.
 */
class F1GridContent(
    private val items: java.util.ArrayList<ListItemData>,
    private val navController: NavHostController,
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        scope.items(items.size){
            pageAsharF1Content(list = items, navController = navController)
        }

    }
}
