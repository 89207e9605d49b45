/*
 * Shows the tag list for a back-stack entry by decoding the tag category's id, picture and title
 * from its typed route and passing them after the controller.
 */
package ir.pelretec.newbeharalashar.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import ir.pelretec.newbeharalashar.sherTags.PageListTags

/**
 * Only the controller is held, since PageListTags here receives no General.
 */
internal class TagListRouteContent(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // The route type shares the name PageListTags with the composable, so the Pages qualifier
        // selects the route class.
        val tags = entry.toRoute<Pages.PageListTags>()
        PageListTags(
            navController,
            tags.tagCatID,
            tags.tagCatPic,
            tags.tagCatTitle
        )
    }
}
