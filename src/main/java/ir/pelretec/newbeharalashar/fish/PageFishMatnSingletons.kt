/*
 * Holds four icons as composable lambdas in one object. The first two carry content descriptions,
 * the fish icon matches the others in this package, and the back icon is shrunk to
 * ButtonDefaults.IconSize for use inside a button.
 */
package ir.pelretec.newbeharalashar.fish

import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import ir.pelretec.newbeharalashar.R

internal object PageFishMatnSingletons {

    val newMatnIcon: @Composable () -> Unit = {
        Icon(
            painterResource(id = R.drawable.note_edit),
            "متن جدید"
        )
    }

    val fontSettingIcon: @Composable () -> Unit = {
        Icon(
            painterResource(id = R.drawable.pencil),
            "تنظیم قلم"
        )
    }

    val fishIcon: @Composable () -> Unit = { Icon(painterResource(id = R.drawable.fish), "") }

    /**
     * Sized like the options and expand icons, so all button-sized icons share one dimension.
     */
    val backIcon: @Composable () -> Unit = {
        Icon(
            painterResource(id = R.drawable.back),
            "",
            modifier = Modifier.size(ButtonDefaults.IconSize)
        )
    }

}
