/*
 * Object whose composable invoke draws the list page's fixed title text, used through
 * PageDoaListSingletons.titleText.
 */
package ir.pelretec.newbeharalashar.doa

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow

internal object DoaListTitle {

    @Composable
    operator fun invoke() {
        // Limited to one line; a longer title is cut with an ellipsis instead of wrapping.
        Text("ادعیه و زیارت نامه ها", overflow = TextOverflow.Ellipsis, maxLines = 1)
    }
}
