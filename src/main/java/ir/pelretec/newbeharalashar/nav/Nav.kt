/*
 * Sets up the app's navigation host on the given controller, starting at Pages.startGraph.
 * RootNavBuilder receives the controller, general and the two theme holders, so its destinations
 * get the same theme state objects.
 */
package ir.pelretec.newbeharalashar.nav

import androidx.annotation.RequiresApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import ir.pelretec.newbeharalashar.myclass.General

@RequiresApi
@Composable
fun Nav(
    navHostController: NavHostController,
    general: General,
    isDynamic_theme: MutableState<Boolean>,
    isDark_theme: MutableState<Boolean>
) {
    // RootNavBuilder is a builder function. It is applied to this NavGraphBuilder so its
    // destinations register on this host, starting at Pages.startGraph.
    NavHost(
        navHostController,
        Pages.startGraph,
        builder = {
            RootNavBuilder(
                navHostController,
                general,
                isDynamic_theme,
                isDark_theme,
                2,
            )(this)
        }
    )


}
