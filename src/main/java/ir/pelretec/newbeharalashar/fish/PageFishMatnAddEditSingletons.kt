/*
 * Supplies a save-button label, three text-field labels and an icon as composable lambdas held in
 * one object, so every composition reuses the same instances.
 */
package ir.pelretec.newbeharalashar.fish

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ir.pelretec.newbeharalashar.R

internal object PageFishMatnAddEditSingletons {

    /**
     * Unlike the plain save labels in the other objects, this one applies bodyLarge from
     * MaterialTheme at composition time.
     */
    val saveButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = "ذخیره",
            style = MaterialTheme.typography.bodyLarge
        )
    }

    val fishIcon: @Composable () -> Unit = { Icon(painterResource(id = R.drawable.fish), "") }

    val descriptionLabelLambda: @Composable () -> Unit = { Text("توضیح کوتاه") }

    val titleLabelLambda: @Composable () -> Unit = { Text("عنوان شعر") }

    val textLabelLambda: @Composable () -> Unit = { Text("متن شعر") }

}
