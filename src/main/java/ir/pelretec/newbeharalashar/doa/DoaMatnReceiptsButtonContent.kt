/*
 * Lays out a label and a trailing receipt icon as button content, through an invoke operator that
 * takes the RowScope as a parameter so PageDoaMatnSingletons can pass its receiver along.
 */
package ir.pelretec.newbeharalashar.doa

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
import ir.pelretec.newbeharalashar.R

// Content of a TextButton: label followed by a trailing icon
internal object DoaMatnReceiptsButtonContent {

    @Composable
    operator fun invoke(scope: RowScope) {
        // labelSmall gives this label the same style as the save button label in the daftar
        // editor.
        Text("فیش ها", style = MaterialTheme.typography.labelSmall)
        // Spacing and icon size come from ButtonDefaults, so the trailing icon matches Material
        // button proportions.
        Spacer(Modifier.size(ButtonDefaults.IconSpacing))
        // Icon size is set explicitly; without it the default icon size would apply instead.
        Icon(painterResource(R.drawable.receipt), "", Modifier.size(ButtonDefaults.IconSize))
    }
}
