/*
 * Supplies the body of a lazy grid as a function object: invoking it with a LazyGridScope adds one
 * cell per F1 in the list, built from that F1's fields and the shared navigation controller.
 */
package ir.pelretec.newbeharalashar.bankashar

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.navigation.NavHostController
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import ir.pelretec.newbeharalashar.nav.Pages
import ir.pelretec.newbeharalashar.publicViews.ImageTextCard
import ir.pelretec.newbeharalashar.retrofit.objects.F1

/**
 * Implementing the function type lets an instance be passed wherever grid content is expected; the
 * list is only read when invoke runs.
 */
class F1GridContent(
    private val items: java.util.ArrayList<F1>,
    private val navController: NavHostController,
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        // items(count) supplies an index, so each cell looks its F1 up by position; an empty list
        // adds no cells.
        scope.items(items.size){
            // The same card as PageAsharF1's grid: the F1 title over its icon, opening its poems.
            val f1 = items[it]
            ImageTextCard(
                modifier = Modifier.fillMaxSize(),
                title = f1.F1,
                image_model = "https://www.poems-bank.example/image/ff/" + f1.icon,
                onClick = { navController.navigate(Pages.PageAshar(title = f1.F1, f1id = f1.id)) }
            )
        }

    }
}
