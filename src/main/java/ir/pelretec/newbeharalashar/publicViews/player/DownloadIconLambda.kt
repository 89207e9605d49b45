/*
 * Composable lambda that draws the download drawable as a Material 3 Icon described as "download",
 * for use in an icon slot.
 */
package ir.pelretec.newbeharalashar.publicViews.player

import androidx.compose.runtime.Composable
import androidx.compose.material3.Icon
import androidx.compose.ui.res.painterResource
import ir.pelretec.newbeharalashar.R

val downloadIconLambda: @Composable () -> Unit = {
    Icon(painter = androidx.compose.ui.res.painterResource(id = R.drawable.download), contentDescription = "download")
}
