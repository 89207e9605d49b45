/*
 * Destination body for the bank ashar list: each call forwards the held controller and General to
 * PageBankAshar, and no route arguments are decoded.
 */
package ir.pelretec.newbeharalashar.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ir.pelretec.newbeharalashar.bankashar.PageBankAshar
import ir.pelretec.newbeharalashar.myclass.General

internal class BankAsharRouteContent(
    private val navController: NavHostController,
    private val general: General,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // The controller goes first here, matching the constructor order.
        PageBankAshar(navController, general)
    }
}
