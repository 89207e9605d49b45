/*
 * Shows a horizontal, selectable row of F2 items loaded from the API for an F1, tag and occasion
 * id. A launched effect makes the request on the IO dispatcher, then switches to Main to publish
 * the list and a load state. The row stays hidden until that state is success. Tapping an item
 * stores its position as the selection and hands the item to the caller's callback.
 */
package ir.pelretec.newbeharalashar.bankashar

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ir.pelretec.newbeharalashar.publicViews.F2RowItem
import ir.pelretec.newbeharalashar.retrofit.api.Api
import ir.pelretec.newbeharalashar.retrofit.api.ApiState
import ir.pelretec.newbeharalashar.retrofit.objects.F2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The three ids go to LoadF2 unchanged; modifier styles the row itself, not the visibility wrapper
 * around it.
 */
@Composable
fun View_ListF2(modifier: Modifier, f1ID:Int, tagID:Int,monasebatID:Int, onf2Select: (F2) -> Unit)
{
    // Held with plain remember, unlike the selection index, so the list is not saved across
    // recreation.
    val lazyItems = remember { mutableStateOf(ArrayList<F2>()) }
    // -1 means nothing is selected; rememberSaveable keeps the chosen position across recreation.
    val index=rememberSaveable { mutableStateOf(-1)  }
    // Starts as WAITING and becomes ERROR on an exception; an unsuccessful response leaves it
    // unchanged.
    val apiState =  remember { mutableStateOf(ApiState.WAITING) }
    // Nothing is drawn while the state is WAITING or ERROR; the row animates in after a successful
    // load.
    AnimatedVisibility(visible = (apiState.value==ApiState.SUCSSES) ) {
        LazyRow(
            contentPadding = PaddingValues(16.dp, 5.dp),
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(5.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            items(lazyItems.value.size) { position ->
                val item=lazyItems.value[position]
                // Only the position equal to the stored index is highlighted; for example, index 2
                // highlights the third item.
                val isSelected=index.value == position
                // Mark the row as selected and report the chosen item
                F2RowItem(item,isSelected) {
                    index.value = position
                    onf2Select(lazyItems.value[position])
                }
            }
        }

    }
    // Reloads whenever the F1, tag or occasion id changes.
    LaunchedEffect(f1ID,tagID,monasebatID){
        // The request runs in its own scope on the IO dispatcher, and each state write below is
        // switched back to Main.
        CoroutineScope(Dispatchers.IO).launch {
            val result = try {
                Api.getApi().LoadF2(f1ID,tagID,monasebatID,"LoadF2")
            }
            catch (ex:Exception)
            {
                // Any exception from the call marks the load as failed and returns before the
                // response is handled.
                withContext(Dispatchers.Main){
                    apiState.value =ApiState.ERROR
                }
                return@launch
            }
            withContext(Dispatchers.Main){
                if(result.isSuccessful)
                {
                    // A successful response must have a body; a null body throws here.
                    lazyItems.value=result.body()!!
                    apiState.value =ApiState.SUCSSES
                }
            }
        }
    }

}
