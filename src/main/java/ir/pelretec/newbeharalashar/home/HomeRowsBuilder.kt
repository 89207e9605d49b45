/*
 * Fills a lazy list or grid scope with home-screen cards, choosing both the item type and the
 * scope type by the design code. Both the scope and the rows state arrive untyped, so each branch
 * casts them, and a wrong pairing throws ClassCastException. Each item composable takes one
 * element by index and draws an ImageTextCard whose click navigates to a page for that element.
 */
package ir.pelretec.newbeharalashar.home

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ir.pelretec.newbeharalashar.nav.Pages
import ir.pelretec.newbeharalashar.publicViews.ImageTextCard
import ir.pelretec.newbeharalashar.retrofit.objects.F1
import ir.pelretec.newbeharalashar.retrofit.objects.Monasebat

class HomeRowsBuilder(
    val design: Int,
    val rows: MutableState<*>,
    val navController: NavHostController,
) : Function1<Any?, Unit> {
    override operator fun invoke(scope: Any?) {
        when (design) {
            2 -> {
                // Design 2 is the only branch that casts the scope to LazyGridScope; the others
                // expect a LazyListScope.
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
            // The count requires an ArrayList, and each item lambda reads rows.value again instead
            // of capturing one list as the other branches do.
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
                // Going through Iterable accepts any iterable collection in the state and copies
                // it into a list before it is indexed.
                val monasebats = (rows.value as Iterable<*>).toList() as List<Monasebat>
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

// The row items the builder draws, each an ImageTextCard as on the live home rows.
@Composable
private fun ketabkhaneItem(ketabkhanes: List<F1>, navController: NavHostController, index: Int) {
    val item = ketabkhanes[index]
    // The card fills the grid cell's width, and a click opens the matlabList page with this F1's
    // id and title.
    ImageTextCard(Modifier.fillMaxWidth(), item.F1, "https://www.poetry-app.example/image/ff/${item.icon}") {
        navController.navigate(Pages.matlabList(item.id, item.F1))
    }
}

@Composable
private fun bankAsharTagItem(ashars: List<F1>, navController: NavHostController, index: Int) {
    val item = ashars[index]
    ImageTextCard(Modifier.width(120.dp), item.F1, "https://cdn.example/image/ff/${item.icon}") {
        // The F1 id is passed as tagID here, whereas rowF1Item passes it as f1id.
        navController.navigate(Pages.PageAshar(title = item.F1, tagID = item.id))
    }
}

@Composable
private fun rowF1Item(f1s: List<F1>, navController: NavHostController, index: Int) {
    val item = f1s[index]
    // The click is handled by HomeActionFunction code 2, which opens PageAshar with this item's id
    // as f1id and its F1 text as the title.
    ImageTextCard(Modifier.width(110.dp), item.F1, "https://www.verses.example/image/ff/" + item.icon,
        HomeActionFunction(2, navController, item))
}

@Composable
private fun monasebatItem(monasebats: List<Monasebat>, navController: NavHostController, index: Int) {
    val item = monasebats[index]
    // Monasebat cards are the widest at 150 dp, and feh serves as both the caption and the page
    // title.
    ImageTextCard(Modifier.width(150.dp), item.feh, "https://www.beharalashar.ir/image/mona-pic/" + item.pic) {
        navController.navigate(Pages.PageAshar(title = item.feh, monasebatID = item.id))
    }
}
