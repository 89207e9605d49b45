package ir.pelretec.newbeharalashar.bankashar

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import ir.pelretec.newbeharalashar.myclass.General
import ir.pelretec.newbeharalashar.publicViews.player.ViewAudioPlayer
import ir.pelretec.newbeharalashar.retrofit.objects.SherMatn

@Composable
fun AnimatedVisibilityScope.SherAudioPlayer(general: General, sherState: State<SherMatn>) {
    // The audio address is this stored prefix followed by sher.file_sabk. The poem id is passed as
    // a string.
    val urlFileSabk = general.settingProf.prefs.getString("urlFileSabk", "")!!
    val sher = sherState.value.sher
    ViewAudioPlayer(urlFileSabk + sher.file_sabk, sher.id.toString())
}
