/*
 * Keeps two composable lambdas for slots: a one-line title that ends in an ellipsis when too long,
 * and the plus icon.
 */
package ir.pelretec.newbeharalashar.bankashar

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import ir.pelretec.newbeharalashar.R

// Shared composable lambdas of the new poems page.
object PageListNewSherSlots {
  /**
   * The title is a fixed literal rather than a string resource, so it stays the same under any
   * locale.
   */
  val titleText: @Composable () -> Unit = {
      Text(
        text = "اشعار جدید", 
        overflow = TextOverflow.Ellipsis, 
        maxLines = 1,
      )
      
  }

  /**
   * Draws the same icon as the poem list page's plus icon, but as a separate lambda instance.
   */
  val plusIcon: @Composable () -> Unit = {
      Icon(painter = painterResource(id =
                R.drawable.plus),
          contentDescription = "")
      
  }

}
