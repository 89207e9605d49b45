/*
 * Holds one composable slot lambda that draws AddDoaDownloadIcon, for passing as an icon slot.
 */
package ir.pelretec.newbeharalashar.doa

import androidx.compose.runtime.Composable

object Dialog_AddDoaSingletons {

    /**
     * Built once on the object, so every caller gets the same lambda instance.
     */
    val downloadIcon: @Composable () -> Unit = { AddDoaDownloadIcon() }
}
