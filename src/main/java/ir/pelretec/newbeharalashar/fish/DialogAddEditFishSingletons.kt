/*
 * Stores an icon, a text-field label and a RowScope button label as composable lambdas in one
 * object, so every use passes the same instance instead of a new lambda.
 */
package ir.pelretec.newbeharalashar.fish

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ir.pelretec.newbeharalashar.R

internal object DialogAddEditFishSingletons {

    val fishIcon: @Composable () -> Unit = { Icon(painterResource(id = R.drawable.fish), "") }

    val nameLabelLambda: @Composable () -> Unit = { Text("نام فیش") }

    /**
     * The RowScope receiver lets this lambda fill slots that lay their content out in a row, such
     * as a button's content.
     */
    val saveButtonLabel: @Composable RowScope.() -> Unit = { Text("ذخیره") }

}
