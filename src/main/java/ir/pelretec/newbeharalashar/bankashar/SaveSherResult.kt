/*
 * Reads the isLiked flag from a server reply and shows a toast saying whether the poem is now
 * saved to or removed from the online notebook. Then it sets apiState to WAITING.
 */
package ir.pelretec.newbeharalashar.bankashar

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import ir.pelretec.newbeharalashar.retrofit.api.ApiState
import ir.pelretec.newbeharalashar.retrofit.objects.isLiked
import retrofit2.Response

suspend fun saveSherResult(
    response: Response<isLiked>,
    context: Context,
    apiState: MutableState<ApiState>
) {
    // An unsuccessful response shows no toast but still reaches the WAITING reset below.
    if (response.isSuccessful) {
        // The flag gives the state after the request: true means now saved, false means now
        // removed.
        val isLikedNow = response.body()!!.isLiked
        if (isLikedNow) {
            Toast.makeText(
                context,
                "شعر در دفترآنلاین ذخیره شد.",
                Toast.LENGTH_SHORT
            ).show()
        } else {
            Toast.makeText(
                context,
                "شعر از دفترآنلاین حذف شد.",
                Toast.LENGTH_SHORT
            ).show()
        }
    }
    apiState.value = ApiState.WAITING
}
