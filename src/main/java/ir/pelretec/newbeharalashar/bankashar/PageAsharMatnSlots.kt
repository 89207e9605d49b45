/*
 * Holds the poem text page's composable pieces as vals of one object: a title, icons for actions,
 * contents for three buttons and two pieces for animated content. Each lambda is created once,
 * when the object is first used, and every caller shares it. None captures state, so every caller
 * gets the same output. The receiver type decides where a piece fits: RowScope pieces go inside a
 * button's row, AnimatedVisibilityScope pieces inside AnimatedVisibility, and plain ones anywhere
 * a slot takes () -> Unit.
 */
package ir.pelretec.newbeharalashar.bankashar

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import ir.pelretec.newbeharalashar.R

// Shared composable lambdas of the poem text page.
object PageAsharMatnSlots {
  /**
   * Kept to one line, so a long title is cut with an ellipsis instead of wrapping.
   */
  val titleText: @Composable () -> Unit = {
      Text(
        text = "متن شعر", 
        overflow = TextOverflow.Ellipsis, 
        maxLines = 1,
      )
      
  }

  /**
   * Its contentDescription names the delete-from-online-daftar action, so screen readers announce
   * it, unlike the icons whose description is empty.
   */
  val deleteIcon: @Composable () -> Unit = {
      Icon(painter = painterResource(id =
                R.drawable.delete),
        contentDescription = "حذف شعر از دفترآنلاین")
      
  }

  /**
   * The drawable is given by a plain integer id rather than an R.drawable reference. Its label
   * describes the font setting action for screen readers.
   */
  val fontSettingIcon: @Composable () -> Unit = {
      Icon(painter = painterResource(id =
                2131165305),
        contentDescription = "تنظیم قلم")
      
  }

  /**
   * Same plus icon as the other pages, kept here as this file's own copy.
   */
  val plusIcon: @Composable () -> Unit = {
      Icon(painter = painterResource(id =
                R.drawable.plus),
        contentDescription = "")
      
  }

  /**
   * The RowScope receiver lets this serve as button content. The spacer and icon size follow
   * ButtonDefaults, so all three buttons line up alike.
   */
  val daftarOnlineButtonContent: @Composable RowScope.() -> Unit = {
      Text(
        text = "دفتر آنلاین",
      )
      Spacer(
          modifier = Modifier.size(
                  size = ButtonDefaults.IconSpacing
          ),
      )
      Icon(
          painter = painterResource(id =
                  R.drawable.page_online),
          contentDescription = "",
          modifier = Modifier.size(
                  size = ButtonDefaults.IconSize
          ),
      )
      
  }

  /**
   * Same layout as daftarOnlineButtonContent. Keep the three in step when changing one of them.
   */
  val daftarOfflineButtonContent: @Composable RowScope.() -> Unit = {
      Text(
        text = "دفتر آفلاین",
      )
      Spacer(
          modifier = Modifier.size(
                  size = ButtonDefaults.IconSpacing
          ),
      )
      Icon(
          painter = painterResource(id =
                  R.drawable.page_offline),
          contentDescription = "",
          modifier = Modifier.size(
                  size = ButtonDefaults.IconSize
          ),
      )
      
  }

  /**
   * The icon's description is empty, so screen readers read only the label text of this button.
   */
  val fishButtonContent: @Composable RowScope.() -> Unit = {
      Text(
        text = "فیش ها",
      )
      Spacer(
          modifier = Modifier.size(
              size = ButtonDefaults.IconSpacing
          ),
      )
      Icon(
          painter = painterResource(id =
                  R.drawable.fish),
          contentDescription = "",
          modifier = Modifier.size(
              size = ButtonDefaults.IconSize
          ),
      )
      
  }

  /**
   * Callable only inside an AnimatedVisibility content block, since it needs
   * AnimatedVisibilityScope.
   */
  val codeIcon: @Composable AnimatedVisibilityScope.() -> Unit = {
      Icon(painter = painterResource(id =
                R.drawable.code),
          contentDescription = "")
      
  }

  /**
   * Like codeIcon, this needs an AnimatedVisibilityScope receiver.
   */
  val saveText: @Composable AnimatedVisibilityScope.() -> Unit = {
      Text(
              text = "ذخیره",
          )
      
  }

}
