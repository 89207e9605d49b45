package ir.pelretec.newbeharalashar.bankashar

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import ir.pelretec.newbeharalashar.R
import ir.pelretec.newbeharalashar.myclass.General
import ir.pelretec.newbeharalashar.retrofit.api.ApiState
import ir.pelretec.newbeharalashar.retrofit.objects.SherMatn

@Composable
fun RowScope.TopBarActions(
    showContent: Boolean,
    sherState: MutableState<SherMatn>,
    onBack: () -> Unit,
    general: General,
    context: Context,
    apiState: MutableState<ApiState>,
    showFontSetting: MutableState<Boolean>
) {
    // The delete icon is composed only while showContent is true. Inside that, it animates in and
    // out as isLiked changes.
    if (showContent) {
        AnimatedVisibility(visible = sherState.value.isLiked) {
            DeleteSherIcon(general, context, sherState, apiState)
        }
    }

    // This only sets showFontSetting. Whatever reads that state shows the font settings sheet.
    IconButton(onClick = { showFontSetting.value = true }) {
        Icon(
            painter = painterResource(id = R.drawable.ic_more_vert_24),
            contentDescription = "ساخت فایل صوتی",
            tint = Color.White
        )
    }

    IconButton(onClick = onBack) {
        Icon(Icons.Filled.ArrowBack, contentDescription = "Back")
    }
}
