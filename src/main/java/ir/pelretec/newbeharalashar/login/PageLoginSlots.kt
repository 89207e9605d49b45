/*
 * Supplies composable slot content for a login page's title and exit label, for use by composables
 * that accept slot lambdas.
 */
package ir.pelretec.newbeharalashar.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow

/**
 * The title is kept to one line, and longer text is cut off with an ellipsis.
 */
val titleLambda: @Composable () -> Unit = {
    Text(text = "ورود به حساب کاربری", overflow = TextOverflow.Ellipsis, maxLines = 1)
}

val exitLambda: @Composable (RowScope.() -> Unit) = {
    Text(text = "خروج", style = MaterialTheme.typography.bodySmall)
}
