/*
 * Supplies the poem bank's top bar as one shared lambda, built from a single-line title lambda
 * defined alongside it.
 */
package ir.pelretec.newbeharalashar.bankashar

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow

// Shared composable lambdas of the poem bank page.
object PageBankAsharSlots {
  /**
   * maxLines = 1 with Ellipsis cuts a long title short instead of letting it wrap and make the bar
   * taller.
   */
  val titleText: @Composable () -> Unit = {
      Text(
          text = "بانک اشعار",
          overflow = TextOverflow.Ellipsis,
          maxLines = 1,
      )
      
  }

  /**
   * Opt-in is required because TopAppBar is an experimental Material 3 API. The title reuses
   * titleText.
   */
  @OptIn(ExperimentalMaterial3Api::class)
  val topBar: @Composable () -> Unit = {
      TopAppBar(
          title = titleText,
      )
      
  }

}
