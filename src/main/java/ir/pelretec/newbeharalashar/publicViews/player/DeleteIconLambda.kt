/*
 * Composable lambda that draws the delete drawable as a Material 3 Icon, with a content
 * description, for use wherever an icon slot is expected.
 */
package ir.pelretec.newbeharalashar.publicViews.player

import androidx.compose.runtime.Composable
import androidx.compose.material3.Icon
import androidx.compose.ui.res.painterResource
import ir.pelretec.newbeharalashar.R

val deleteIconLambda: @Composable () -> Unit = {

    Icon(
            painter = androidx.compose.ui.res.painterResource(id = R.drawable.ic_baseline_delete_96), contentDescription = "حذف فایل سبک"
    )
}
