/*
 * Composable row content that shows a single icon from a resource, with an empty content
 * description.
 */
package ir.pelretec.newbeharalashar.start

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

val fabButton: @Composable RowScope.() -> Unit = {
    Icon(painterResource(2131165405), "")
}
