/*
 * Keeps one composable lambda that draws the plus drawable as an icon, ready to pass into a slot
 * parameter.
 */
package ir.pelretec.newbeharalashar.bankashar

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ir.pelretec.newbeharalashar.R

// Shared composable lambdas of the poem list page.
object PageAsharListFehSlots {
  /**
   * Held as a val in an object, so every caller shares one lambda instance.
   */
  val plusIcon: @Composable () -> Unit = {
      Icon(painter = painterResource(id =
                R.drawable.plus),
          contentDescription = "")
  }

}
