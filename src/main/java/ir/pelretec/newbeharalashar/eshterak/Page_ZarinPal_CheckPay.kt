/*
 * Handles the return from a payment link. zarinPalCheckPayPage reads the launching intent's data
 * URI and its id query parameter, then either navigates to the check-pay destination with that id
 * or moves the start flow on to Start_State.check_permissen. zarinPalCheckPayContent asks the
 * server for the payment log for a given mode and shows a loading view, an error view or one of
 * three result messages. The content screen keeps two remembered states, the request status and
 * the result body. A LaunchedEffect tied to the WAITING status sends the request, so returning to
 * WAITING is the only way to send it again.
 */
package ir.pelretec.newbeharalashar.eshterak

import android.annotation.SuppressLint
import android.app.Activity
import android.util.Log
import android.widget.Toast

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import ir.pelretec.newbeharalashar.nav.Pages
import ir.pelretec.newbeharalashar.publicViews.ErrorView
import ir.pelretec.newbeharalashar.publicViews.LoadingView
import ir.pelretec.newbeharalashar.retrofit.api.Api
import ir.pelretec.newbeharalashar.retrofit.api.ApiState
import ir.pelretec.newbeharalashar.retrofit.objects.zarinPal_CheckPayLog_result
import ir.pelretec.newbeharalashar.start.Start_State

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs as a composable, so this body can execute on every recomposition. The cast on the next line
 * requires the composition to be hosted directly in an Activity.
 */
@SuppressLint("HardwareIds", "ContextCastToActivity")
@Composable
fun zarinPalCheckPayPage(navController: NavHostController, valueStates: MutableState<Start_State>) {
    val activity = LocalContext.current as Activity
    val intent = activity.intent
    // Without a data URI there is nothing to check, so the start state simply advances to
    // check_permissen.
    if (intent.data != null) {
        val link=intent.data
        val id=link?.getQueryParameter("id")
        // Clearing the data before navigating means a later recomposition, or a later pass through
        // this page, takes the no-data branch instead of reading the same link and navigating
        // again.
        intent.data=null
        // The id "-1" marks a failed activation. It shows a short failure toast and continues to
        // check_permissen without navigating. Any other id, for example "42", is parsed and passed
        // to the destination as 42.
        if (id!="-1"){
            val id=id!!.toInt()
            navController.navigate(Pages.eshterak_ZarinPal_CheckPay(id))
        }else{
            Toast.makeText(LocalContext.current,"فعالسازی برنامه با شکست مواجه شد!!!",Toast.LENGTH_SHORT).show()
            valueStates.value=Start_State.check_permissen
        }
    }else{
        valueStates.value=Start_State.check_permissen
    }

}
/**
 * The mode is forwarded unchanged as the second argument of the zarinPal_CheckPayLog request.
 */
@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun zarinPalCheckPayContent(mode: Int, navHostController: NavHostController) {
    // Starts as WAITING, so the loading view shows and the request fires on first composition.
    val state= remember { mutableStateOf(ApiState.WAITING) }
    // Holds a default result object until a successful response replaces it, and is read only in
    // the SUCSSES branch.
    val data= remember { mutableStateOf(zarinPal_CheckPayLog_result()) }


    val context= LocalContext.current
    Box(
        Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ){
        when (state.value){
            // READY draws nothing inside the box.
            ApiState.READY -> {
            }
            ApiState.SUCSSES->{
                Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                    // Result codes 0 (transaction failed), -1 (no transaction recorded) and 1
                    // (subscription renewed) each show two lines of text and a return button. Any
                    // other value leaves the column empty.
                    when(data.value.state){
                        0->{
                            Text(
                                text = "تراکنش ناموفق بوده است!!!",
                                modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.bodyMedium
                            )
                            Spacer(modifier = Modifier.size(10.dp))
                            Text(
                                text = "در صورت نیاز میتوانید از بخش پشتیبانی با ما مکاتبه کنید.",
                                modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.bodySmall
                            )
                            Spacer(modifier = Modifier.size(10.dp))
                            // Each result's button pops this screen off the back stack and returns
                            // to the previous destination.
                            Button(onClick = { navHostController.popBackStack() }) {
                                Text(
                                    text = "بازگشت به برنامه",
                                    modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.Center,
                                    style = MaterialTheme.typography.titleLarge
                                )
                            }
                        }
                        -1->{
                            Text(
                                text = "تراکنشی ثبت نشده است!!!",
                                modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.bodyMedium
                            )
                            Spacer(modifier = Modifier.size(10.dp))
                            Text(
                                text = "در صورت نیاز میتوانید از بخش پشتیبانی با ما مکاتبه کنید.",
                                modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.bodySmall
                            )
                            Spacer(modifier = Modifier.size(10.dp))
                            Button(onClick = { navHostController.popBackStack() }) {
                                Text(
                                    text = "بازگشت به برنامه",
                                    modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.Center,
                                    style = MaterialTheme.typography.titleLarge
                                )
                            }
                        }
                        1->{
                            Text(
                                text = "با تشکر از همراهی و حمایت شما",
                                modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.bodyMedium
                            )
                            Spacer(modifier = Modifier.size(10.dp))
                            Text(
                                text = "اشتراک با موفقیت تمدید شد.",
                                modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.bodyLarge
                            )
                            Spacer(modifier = Modifier.size(10.dp))
                            Button(onClick = { navHostController.popBackStack() }) {
                                Text(
                                    text = "بازگشت به برنامه",
                                    modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.Center,
                                    style = MaterialTheme.typography.titleLarge
                                )
                            }
                        }

                    }
                }
            }
            // The first callback sets WAITING, which changes the effect key and resends the
            // request. The second callback does nothing.
            ApiState.ERROR-> {
                ErrorView(
                    { state.value= ApiState.WAITING },
                    { },
                    false
                )
            }
            ApiState.WAITING -> {
                LoadingView()
            }
            else -> {}
        }
    }
    // Keyed on whether the state is WAITING, so the effect restarts whenever that flips; it only
    // sends the request when the state is WAITING. The ErrorView retry sets WAITING, which changes
    // the key and runs the request again.
    LaunchedEffect(state.value == ApiState.WAITING) {
            // The effect also restarts when the key turns false after SUCSSES or ERROR. This guard
            // stops that run from sending a second request.
            if (state.value != ApiState.WAITING) return@LaunchedEffect
            // A thrown exception, such as a network failure, is logged and sets ERROR. That flips
            // the key, and the restarted effect exits at the guard above.
            val response = try {
                Api.api.zarinPal_CheckPayLog("zarinPal_CheckPayLog", mode)
            } catch (err: Exception) {
                Log.e("tag556", "Page_ZarinPal_CheckPay: ERR >> ${err.message}")
                state.value = ApiState.ERROR
                return@LaunchedEffect
            }
            // Runs the toast and the state writes on the main thread.
            withContext(Dispatchers.Main) {
                if (response.isSuccessful) {
                    data.value = response.body()!!

                    state.value = ApiState.SUCSSES
                } else {
                    Toast.makeText(
                        context,
                        "ارتباط با سرور با شکست مواجه شد!!!",
                        Toast.LENGTH_SHORT
                    ).show()
                    // A non-successful HTTP response is handled like an exception, but it also
                    // shows a toast telling the user that contacting the server failed.
                    state.value = ApiState.ERROR
                }
            }
        }
}
