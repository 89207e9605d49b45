/*
 * Stores a one-line app bar title, two icons and a RowScope label as composable lambdas in one
 * object, so each caller reuses the same instances across compositions.
 */
package ir.pelretec.newbeharalashar.fish

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ir.pelretec.newbeharalashar.R

internal object DialogAddSherToFishSingletons {

    /**
     * Limited to one line, so a title wider than the bar is cut off with an ellipsis instead of
     * wrapping onto a second line.
     */
    val appBarTitle: @Composable () -> Unit = {
        Text(
            text = "فیش مورد نظر را انتخاب کنید.",
            maxLines = 1,
            overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis
        )
    }

    val fishAddIcon: @Composable () -> Unit = { Icon(painterResource(id = R.drawable.fish_add), "") }

    val fishIcon: @Composable () -> Unit = { Icon(painterResource(id = R.drawable.fish), "") }

    /**
     * The RowScope receiver matches slots that place content in a row, such as a button's content.
     */
    val extendedFabTextLambda: @Composable RowScope.() -> Unit = { Text("فیش جدید") }

}
