/*
 * Composable invoke drawing the home drawable, reached through PageDoaListSingletons.homeIcon,
 * with an empty description.
 */
package ir.pelretec.newbeharalashar.doa

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ir.pelretec.newbeharalashar.R

/**
 * Same home drawable as the text page's home icon.
 */
internal object DoaListHomeIcon {

    @Composable
    operator fun invoke() {
        Icon(painterResource(R.drawable.home), "")
    }
}
