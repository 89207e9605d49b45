/*
 * Two navigation click handlers that pages pass as plain () -> Unit callbacks.
 */
package ir.pelretec.newbeharalashar.bankashar

import androidx.navigation.NavHostController
import ir.pelretec.newbeharalashar.nav.Pages

/** Click handler of the offline home's cards: 28 opens the offline daftar, 29 the fish list. */
class NavigationAction(private val kind: Int, private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        // Any kind other than 28, not only 29, opens the fish list.
        navController.navigate(if (kind == 28) Pages.daftarOffline else Pages.fishList)
    }
}

/** Back arrow click handler (kind 6, the prayers list). */
class NavigateBackAction(private val kind: Int, private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        // Pops back to the previous screen whatever value kind holds.
        navController.navigateUp()
    }
}
