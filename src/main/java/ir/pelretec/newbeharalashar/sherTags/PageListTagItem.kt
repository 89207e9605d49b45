/*
 * Draws one tag cell: the tag at index in the shared list supplies the card's title and image
 * name, and a tap navigates to PageAshar with that tag's title and id.
 */
package ir.pelretec.newbeharalashar.sherTags

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController

import ir.pelretec.newbeharalashar.nav.Pages
import ir.pelretec.newbeharalashar.publicViews.ImageTextCard
import ir.pelretec.newbeharalashar.retrofit.objects.Tag

@Composable
fun PageListTagItem(
    tagsState: MutableState<ArrayList<Tag>>,
    navController: NavHostController,
    index: Int
) {
    val item = tagsState.value[index]
    // The click lambda is remembered per index, controller and item, so it is rebuilt only when
    // one of these changes.
    ImageTextCard(
        modifier = Modifier.fillMaxWidth(),
        title = item.tag,
        image_model = "https://www.poems.example/image/ff/${item.pic}",
        onClick = remember(index, navController, item) {
            { navController.navigate(Pages.PageAshar(title = item.tag, tagID = item.id)) }
        }
    )
}
