/*
 * Holds a single expand icon as a composable lambda in an object, sized to ButtonDefaults.IconSize
 * so it matches icons placed inside buttons and reused as one instance.
 */
package ir.pelretec.newbeharalashar.fish

import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import ir.pelretec.newbeharalashar.R

internal object ListItemFishSingletons {

    val expandIcon: @Composable () -> Unit = {
        Icon(
            painterResource(id = R.drawable.expand),
            "",
            modifier = Modifier.size(ButtonDefaults.IconSize)
        )
    }

}
