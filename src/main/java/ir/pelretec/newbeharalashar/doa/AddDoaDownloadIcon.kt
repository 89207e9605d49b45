/*
 * An internal object whose composable invoke operator lets callers draw the download icon by
 * writing AddDoaDownloadIcon() like a function.
 */
package ir.pelretec.newbeharalashar.doa

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ir.pelretec.newbeharalashar.R

/**
 * Draws the download drawable, with its text as the icon's accessibility description.
 */
internal object AddDoaDownloadIcon {

    @Composable
    operator fun invoke() {
        Icon(painterResource(R.drawable.download), "دانلود")
    }
}
