/*
 * Runs one of four UI actions chosen by an integer code, wrapped as a no-argument function that
 * can serve as a click handler. Target and payload are cast to the types each code expects, so a
 * mismatched pair throws ClassCastException when invoked.
 */
package ir.pelretec.newbeharalashar.home

import androidx.compose.material3.DrawerState
import androidx.compose.ui.platform.UriHandler
import androidx.navigation.NavHostController
import ir.pelretec.newbeharalashar.myclass.General
import ir.pelretec.newbeharalashar.nav.Pages
import ir.pelretec.newbeharalashar.retrofit.objects.AdminPayam
import ir.pelretec.newbeharalashar.retrofit.objects.F1
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HomeActionFunction(
    val function: Int,
    val target: Any?,
    val payload: Any?,
) : Function0<Unit> {
    override operator fun invoke() {
        when (function) {
            // Code 1 signs out: it clears the token, stores the encrypted form of an empty string
            // under tel_nom, then navigates to the login route with the NavHostController passed
            // as payload.
            1 -> (target as General).userProf.let {
                it.setToken(token = "")
                it.prefs.edit().putString("tel_nom", it.encryption.encrypt("")).apply()
                (payload as NavHostController).navigate(
                    route = Pages.login,
                ) {}
            }
            2 -> (target as NavHostController).navigate(
                route = Pages.PageAshar(
                    f1id = (payload as F1).id,
                    title = payload.F1,
                ),
            )
            // DrawerState.close suspends, so it is launched in the given scope. Any code other
            // than 0, 1 or 2 opens the AdminPayam btn_link through the UriHandler.
            0 -> (target as CoroutineScope).launch {
                (payload as DrawerState).close()
            }
            else -> (target as UriHandler).openUri(
                uri = (payload as AdminPayam).btn_link,
            )
        }
    }
}
