/*
 * Holds the list page's title, a themed button label, two icons and a RowScope label as composable
 * lambdas in one object, reused as the same instances on each composition.
 */
package ir.pelretec.newbeharalashar.fish

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ir.pelretec.newbeharalashar.R

internal object PageFishListSingletons {

    val appBarTitle: @Composable () -> Unit = {
        Text(
            text = "فیش ها",
            maxLines = 1,
            overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis
        )
    }

    /**
     * Colour and style are read from MaterialTheme when the lambda runs, so the label follows
     * whichever theme surrounds it.
     */
    val categoriesButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = "دسته بندی ها",
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodyLarge
        )
    }

    /**
     * This icon, the next one and the RowScope label repeat DialogAddSherToFishSingletons member
     * for member, so editing one object does not update the other.
     */
    val fishAddIcon: @Composable () -> Unit = { Icon(painterResource(id = R.drawable.fish_add), "") }

    val fishIcon: @Composable () -> Unit = { Icon(painterResource(id = R.drawable.fish), "") }

    val extendedFabTextLambda: @Composable RowScope.() -> Unit = { Text("فیش جدید") }

}
