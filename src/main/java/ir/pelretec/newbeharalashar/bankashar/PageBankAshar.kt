/*
 * Puts the shared top bar slot over PageAsharF1, which receives the nav controller, a BankSherVM
 * and the Scaffold's inner padding.
 */
package ir.pelretec.newbeharalashar.bankashar

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import ir.pelretec.newbeharalashar.myclass.General

/**
 * The poem bank's home (Pages.bankAshar): the "بانک اشعار" top bar over the bank's category grid.
 */
@Composable
fun PageBankAshar(navHostController: NavHostController, general: General) {
    Scaffold(topBar = PageBankAsharSlots.topBar) {
        // viewModel() returns the same BankSherVM from the nearest ViewModelStoreOwner on every
        // recomposition.
        PageAsharF1(navHostController, viewModel<BankSherVM>(), it)
    }
}

/** Mode of the bank's home: its categories. */
enum class BankAsharMode { DasteBandi }
