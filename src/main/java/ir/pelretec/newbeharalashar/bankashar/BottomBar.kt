/*
 * Draws a full-width row of two equal-width buttons that step a shared poem index back or forward
 * through the shared list. Each step that moves also sets the shared apiState to WAITING, and a
 * step past either end does nothing.
 */
package ir.pelretec.newbeharalashar.bankashar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import ir.pelretec.newbeharalashar.R
import ir.pelretec.newbeharalashar.publicViews.IconTextButton
import ir.pelretec.newbeharalashar.retrofit.api.ApiState
import ir.pelretec.newbeharalashar.retrofit.objects.Sher

@Composable
fun BottomBar(
    sherList: MutableState<ArrayList<Sher>>,
    sherIndex: MutableState<Int>,
    apiState: MutableState<ApiState>
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both buttons use weight(1f), so the row splits evenly. isEnable is true on both, so taps
        // at the ends are still taken and only the guard in onClick stops them.
        IconTextButton(
            modifier = Modifier.fillMaxSize().weight(1f),
            // Steps back, as PageAsharMatn's right arrow does: blocked at the first poem.
            onClick = {
                if (sherIndex.value > 0) {
                    // A blocked tap changes neither sherIndex nor apiState.
                    sherIndex.value--
                    apiState.value = ApiState.WAITING
                }
            },
            txt = "شعر قبلی",
            icon = painterResource(id = R.drawable.ic_chevron_right_24),
            isEnable = true
        )

        IconTextButton(
            modifier = Modifier.fillMaxSize().weight(1f),
            // Steps forward, as PageAsharMatn's left arrow does: blocked at the last poem.
            onClick = {
                if (sherIndex.value < sherList.value.size - 1) {
                    sherIndex.value++
                    apiState.value = ApiState.WAITING
                }
            },
            txt = "شعر بعدی",
            icon = painterResource(id = R.drawable.ic_chevron_left_24),
            isEnable = true
        )
    }
}
