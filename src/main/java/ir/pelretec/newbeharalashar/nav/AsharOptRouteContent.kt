/*
 * Renders the ashar page for one back-stack entry by decoding its typed route and passing it to
 * PageAshar with the General and controller captured at construction.
 */
package ir.pelretec.newbeharalashar.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import ir.pelretec.newbeharalashar.bankashar.PageAshar
import ir.pelretec.newbeharalashar.myclass.General
import ir.pelretec.newbeharalashar.retrofit.objects.PageAshar_Opt

internal class AsharOptRouteContent(
    private val general: General,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // toRoute decodes the entry's arguments into PageAshar_Opt, so this body fits only a
        // destination registered with that route type.
        val opt = entry.toRoute<PageAshar_Opt>()
        PageAshar(
            PageAshar_Opt(
                opt.title,
                opt.f1id,
                opt.tagID,
                opt.markID,
                opt.monasebatID,
                opt.liked
            ),
            general,
            navController
        )
    }
}
