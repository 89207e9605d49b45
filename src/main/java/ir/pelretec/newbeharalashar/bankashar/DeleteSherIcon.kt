package ir.pelretec.newbeharalashar.bankashar

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.painterResource
import ir.pelretec.newbeharalashar.R
import ir.pelretec.newbeharalashar.myclass.General
import ir.pelretec.newbeharalashar.retrofit.api.ApiState
import ir.pelretec.newbeharalashar.retrofit.objects.SherMatn

/**
 * The AnimatedVisibilityScope receiver means this can only be called inside an AnimatedVisibility
 * content block.
 */
@Composable
fun AnimatedVisibilityScope.DeleteSherIcon(
    general: General,
    context: Context,
    sherState: MutableState<SherMatn>,
    apiState: MutableState<ApiState>
) {
    // DaftarOnlineToggleClick runs during composition, and its return value becomes the click
    // handler. It is rebuilt on each recomposition, not on tap.
    IconButton(onClick = DaftarOnlineToggleClick(sherState, general, context, apiState)) {
        Icon(
            painter = painterResource(id = R.drawable.ic_delete_24),
            contentDescription = "حذف شعر از دفترآنلاین"
        )
    }
}
