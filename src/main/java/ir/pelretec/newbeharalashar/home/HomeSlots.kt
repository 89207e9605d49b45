/*
 * Collects ready-made content lambdas that the home screens pass into Material 3 button and bar
 * slots, grouped in nested objects by the screen that uses them. Home_BankAshar hands
 * searchButtonContent to an OutlinedButton, and PageHome hands helpButtonContent to the TextButton
 * in its top bar. Only the lambda instances are shared. Their bodies run at each composition, so
 * painterResource and MaterialTheme.typography are resolved against the resources and theme
 * current at that moment, not when the object loads.
 */
package ir.pelretec.newbeharalashar.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import ir.pelretec.newbeharalashar.R

/**
 * Each lambda is built once when its object loads and captures nothing, so every call site reuses
 * the same instance. Keep them free of outside state: anything captured here would be shared by
 * every screen that uses it.
 */
object HomeSlots {
    /**
     * The RowScope receiver lets these lambdas be passed as button content. Each places the label
     * first, then a spacer of ButtonDefaults.IconSpacing, then an icon of ButtonDefaults.IconSize,
     * so the icon comes after the text.
     */
    object Home_BankAsharKt
    {
        /**
         * Content of an OutlinedButton: search label and icon.
         */
        val searchButtonContent: (@Composable RowScope.() -> Unit) = { ->
               Text(
                    text = "جستجو",
                    style = MaterialTheme.typography.labelLarge
                )
               Spacer(modifier = Modifier.size(ButtonDefaults.IconSpacing))
               Icon(
                    painter = painterResource(id = R.drawable.ic_search),
                    contentDescription = "جستجو",
                    modifier = Modifier.size(ButtonDefaults.IconSize)
                )
        }

        /**
         * Content of an OutlinedButton: new poems label and icon.
         */
        val newPoemsButtonContent: (@Composable RowScope.() -> Unit) = { ->
               Text(
                    text = "اشعار جدید",
                    style = MaterialTheme.typography.labelLarge
                )
               Spacer(modifier = Modifier.size(ButtonDefaults.IconSpacing))
               Icon(
                    painter = painterResource(id = R.drawable.ic_add),
                    contentDescription = "اشعار جدید",
                    modifier = Modifier.size(ButtonDefaults.IconSize)
                )
        }
    }
    /**
     * These labels sit in Modifier.weight(1f) inside the button's RowScope, so the text takes only
     * the width left after the spacer and icon. A long label is then cut to one line with an
     * ellipsis instead of pushing the icon out. weight needs the RowScope receiver, so these
     * lambdas must keep that receiver type.
     */
    object Home_DaftarManKt
    {
        /**
         * Content of a Button: subscription purchase label and icon.
         */
        val buyEshterakButtonContent: (@Composable RowScope.() -> Unit) = { ->
               Text(
                    text = "خرید اشتراک",
                    modifier = Modifier.weight(1f),
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyLarge
                )
               Spacer(modifier = Modifier.size(ButtonDefaults.IconSpacing))
               Icon(
                    painter = painterResource(id = R.drawable.ic_shopping_cart),
                    contentDescription = "خرید اشتراک",
                    modifier = Modifier.size(ButtonDefaults.IconSize)
                )
        }

        /**
         * Content of an OutlinedButton: logout label and icon.
         */
        val logoutButtonContent: (@Composable RowScope.() -> Unit) = { ->
               Text(
                    text = "خروج از حساب",
                    modifier = Modifier.weight(1f),
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyLarge
                )
               Spacer(modifier = Modifier.size(ButtonDefaults.IconSpacing))
               Icon(
                    painter = painterResource(id = R.drawable.ic_logout),
                    contentDescription = "خروج از حساب",
                    modifier = Modifier.size(ButtonDefaults.IconSize)
                )
        }

        /**
         * Content of a Button confirming the logout.
         */
        val confirmLogoutButtonContent: (@Composable RowScope.() -> Unit) = { ->
               Text(
                    text = "بله ، خارج میشوم."
                )
        }
    }
    /**
     * Mixes two kinds of slot. appTitleText and appHomeIcon are plain composable lambdas with no
     * receiver, fitting slots such as a title or navigation icon. helpButtonContent keeps
     * RowScope, and PageHome passes it as the content of its help TextButton. The two types are
     * not interchangeable: a plain lambda cannot be passed as button content, and a RowScope
     * lambda cannot fill a plain slot.
     */
    object PageHomeKt
    {
        // This has no RowScope receiver, so it fits a plain composable slot rather than button
        // content. maxLines = 1 with an ellipsis keeps a long title from wrapping to a second
        // line.
        val appTitleText: (@Composable () -> Unit) = { ->
               Text(
                    text = "بحارالاشعار",
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
        }

        // Plain composable slot holding only the home icon, with no text next to it.
        val appHomeIcon: (@Composable () -> Unit) = { ->
            Icon(
                    painter = painterResource(id = R.drawable.ic_home),
                    contentDescription = ""
                )
        }

        /**
         * Content of a TextButton: help label and icon.
         */
        val helpButtonContent: (@Composable RowScope.() -> Unit) = { ->
               Text(
                    text = "راهنما",
                    style = MaterialTheme.typography.bodyLarge
                )
               Spacer(modifier = Modifier.size(ButtonDefaults.IconSpacing))
               Icon(
                    painter = painterResource(id = R.drawable.ic_help),
                    contentDescription = "",
                    modifier = Modifier.size(ButtonDefaults.IconSize)
                )
        }
    }
    /**
     * Only the restore lambda sizes its icon with ButtonDefaults.IconSize. The share and delete
     * icons keep the Icon default size.
     */
    object View_ListFilePoshtibanKt
    {
        // Same one-line, ellipsized title pattern as the home screen title.
        val archiveTitleText: (@Composable () -> Unit) = { ->
               Text(
                    text = "آرشیو فایل های پشتیبان",
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
        }

        // Back-navigation icon. Its contentDescription repeats what the icon does because no text
        // label is shown beside it.
        val backIcon: (@Composable () -> Unit) = { ->
               Icon(
                    painter = painterResource(id = R.drawable.ic_back),
                    contentDescription = "بازگشت"
                )
        }

        /**
         * Content of a Button: restore label and icon.
         */
        val restoreButtonContent: (@Composable RowScope.() -> Unit) = { ->
               Text(
                    text = "بازیابی",
                    style = MaterialTheme.typography.labelLarge
                )
               Spacer(modifier = Modifier.size(ButtonDefaults.IconSpacing))
               Icon(
                    painter = painterResource(id = R.drawable.ic_restore),
                    contentDescription = "",
                    modifier = Modifier.size(ButtonDefaults.IconSize)
                )
        }

        /**
         * Content of a TextButton: share label and icon.
         */
        val shareButtonContent: (@Composable RowScope.() -> Unit) = { ->
               Text(
                    text = "ارسال به فضای مجازی",
                    style = MaterialTheme.typography.labelLarge
                )
               Spacer(modifier = Modifier.size(ButtonDefaults.IconSpacing))
               Icon(
                    painter = painterResource(id = R.drawable.ic_share),
                    contentDescription = ""
                )
        }

        /**
         * Content of a TextButton: delete label and icon.
         */
        val deleteButtonContent: (@Composable RowScope.() -> Unit) = { ->
               Text(
                    text = "حذف",
                    style = MaterialTheme.typography.labelLarge
                )
               Spacer(modifier = Modifier.size(ButtonDefaults.IconSpacing))
               Icon(
                    painter = painterResource(id = R.drawable.ic_delete),
                    contentDescription = ""
                )
        }

        /**
         * Content of a Button confirming the deletion.
         */
        val confirmDeleteButtonContent: (@Composable RowScope.() -> Unit) = { ->
               Text(
                    text = "بله حذف شود"
                )
        }

        /**
         * Content of an OutlinedButton cancelling the deletion.
         */
        val cancelButtonContent: (@Composable RowScope.() -> Unit) = { ->
               Text(
                    text = "کنسل"
                )
        }
    }
}
