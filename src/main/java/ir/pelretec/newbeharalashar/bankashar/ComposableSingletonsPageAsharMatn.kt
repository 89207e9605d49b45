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
object ComposableSingletonsPageAsharMatnKt {
  /**
   * Kept to one line, so a long title is cut with an ellipsis instead of wrapping.
   */
  val `lambda-1`: @Composable () -> Unit = {
      Text(
        text = "متن شعر", 
        overflow = TextOverflow.Ellipsis, 
        maxLines = 1,
      )
      
  }

  val `lambda-2`: @Composable () -> Unit = {
      Icon(painter = painterResource(id =
                R.drawable.delete),
        contentDescription = "حذف شعر از دفترآنلاین")
      
  }

  val `lambda-3`: @Composable () -> Unit = {
      Icon(painter = painterResource(id =
                2131165305),
        contentDescription = "تنظیم قلم")
      
  }

  /**
   * Same plus icon as the other pages, kept here as this file's own copy.
   */
  val `lambda-4`: @Composable () -> Unit = {
      Icon(painter = painterResource(id =
                R.drawable.plus),
        contentDescription = "")
      
  }

  /**
   * The RowScope receiver lets this serve as button content. The spacer and icon size follow
   * ButtonDefaults, so all three buttons line up alike.
   */
  val `lambda-5`: @Composable RowScope.() -> Unit = {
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
   * Same layout as lambda-5. Keep the three in step when changing one of them.
   */
  val `lambda-6`: @Composable RowScope.() -> Unit = {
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

  val `lambda-7`: @Composable RowScope.() -> Unit = {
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
  val `lambda-8`: @Composable AnimatedVisibilityScope.() -> Unit = {
      Icon(painter = painterResource(id =
                R.drawable.code),
          contentDescription = "")
      
  }

  /**
   * Like lambda-8, this needs an AnimatedVisibilityScope receiver.
   */
  val `lambda-9`: @Composable AnimatedVisibilityScope.() -> Unit = {
      Text(
              text = "ذخیره",
          )
      
  }

}
