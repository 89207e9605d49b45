/*
 * Builds the subscription page, which shows the user's account and membership status, a horizontal
 * strip of subscription plans, a notice text and a button that opens a bottom sheet. Two effects
 * do the network work. One fetches the plans while a local state is WAITING. The other reloads the
 * user while the caller's reloadUser_ApiState is WAITING and saves the result through
 * general.userProf. Each effect ends by moving its state to SUCSSES or ERROR, so setting a state
 * back to WAITING is what asks for another load. A tapped plan leaves through planeSelected, and
 * showBottomSheet decides whether the sheet is composed.
 */
package ir.pelretec.newbeharalashar.eshterak

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ir.pelretec.newbeharalashar.myclass.AppData
import ir.pelretec.newbeharalashar.myclass.General
import ir.pelretec.newbeharalashar.myclass.toShortRelativeTime
import ir.pelretec.newbeharalashar.publicViews.DividedClickableRow
import ir.pelretec.newbeharalashar.publicViews.TitledText
import ir.pelretec.newbeharalashar.retrofit.api.Api
import ir.pelretec.newbeharalashar.retrofit.api.ApiState
import ir.pelretec.newbeharalashar.retrofit.objects.EshterakPlane
import ir.pelretec.newbeharalashar.retrofit.objects.LoadUserResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@SuppressLint("MutableCollectionMutableState")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun View_PageEshterak(
    general: General,
    reloadUser_ApiState: MutableState<ApiState>,
    planeSelected: (EshterakPlane) -> Unit
) {
    // Holds the last LoadUser response body. It starts as an empty LoadUserResult, and only the
    // reload effect writes it, just before handing it to saveUser.
    val tempUser = remember {
        mutableStateOf(
            LoadUserResult(
            )
        )
    }
    // Starts as an empty list, so the plan row shows no cards until the plans request succeeds.
    // The list is replaced as a whole rather than mutated in place, and that replacement is what
    // makes the row recompose.
    val planes = remember {
        mutableStateOf(ArrayList<EshterakPlane>())
    }
    // Read from general on every composition. The reload effect also uses it for the phone number
    // and token it sends.
    val user = general.userProf
    val membershipDate = remember {
        mutableStateOf(user.getMembershipDate())
    }
    val isMembershipActive = remember {
        mutableStateOf(user.isMembershipActive())
    }
    // The remember initializers above run only once, so these assignments copy fresh values from
    // user on each recomposition. When the reload effect saves a new user and sets SUCCESS, this
    // function recomposes, because it reads that state, and the card then shows the new date and
    // status.
    membershipDate.value = user.getMembershipDate()
    isMembershipActive.value = user.isMembershipActive()


    // Local to this page and starts at WAITING, so the plans are requested on first composition.
    // The effect below only ever sets it to SUCSSES or ERROR.
    val loadPlanesState = remember {
        mutableStateOf(ApiState.WAITING)
    }
    val showBottomSheet = remember { mutableStateOf(false) }
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = ViewPageEshterakSingletons.topBar,
        content = { innerPadding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,

                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                OutlinedCard(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    colors = CardDefaults.outlinedCardColors(contentColor = MaterialTheme.colorScheme.onBackground)
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(10.dp)
                    ) {
                        // The phone number appears only while AppData.isEnabled is true; otherwise
                        // an empty value is passed to TitledText.
                        TitledText(
                            Modifier,
                            "حساب کاربری",
                            if (AppData.isEnabled)
                                general.userProf.phoneNumber
                            else ""
                        )
                        // The relative end date is formatted and shown only when the membership is
                        // active; otherwise the inactive label is shown.
                        TitledText(
                            Modifier,
                            "اشتراک",
                            if (isMembershipActive.value)
                                "فعال تا ${membershipDate.value.toShortRelativeTime()}"
                            else "غیرفعال"
                        )
                    }

                }
                DividedClickableRow(
                    "پلن های اشتراک",
                )
                // A row, not a column: a vertical lazy list can't be measured inside the page's
                // vertical scroll. The cards fill their width, so the row gives each a fixed width
                // and lets its height follow the content (a fixed height cut off the pay strip).
                LazyRow(
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Each plan card has a fixed width of 180dp. Tapping a card passes that plan to
                    // planeSelected.
                    items(planes.value) { plan ->
                        ListItem_EshterakPLan(modifier = Modifier.width(180.dp), plan) {
                            planeSelected(plan)
                        }
                    }
                }


                HorizontalDivider()

                Text(
                    text = "کاربر گرامی : با خرید اشتراک ماهانه یا سالانه ، کلیه امکانات و خدمات برنامه برای شما فعال خواهد شد و بدون محدودیت تا پایان مدت اشتراک میتوانید از برنامه بحارالاشعار استفاده کنید.\nتوجه! لطفا در خرید اشتراک دقت کنید! پس از فعالسازی اشتراک ، امکان انتقال اشتراک به حساب دیگر یا کنسل کردن اشتراک و بازپرداخت وجه نیست.",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    style = MaterialTheme.typography.bodyMedium,
                    textAlign = TextAlign.Start
                )
                // The button only raises the flag. The sheet itself is composed at the end of this
                // function.
                Button(
                    onClick = { showBottomSheet.value = true },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    content = ViewPageEshterakSingletons.whySubscribeButtonContent
                )

            }

        },
    )
    // This is keyed on whether the state equals WAITING. It runs on first composition and restarts
    // whenever that comparison changes; it only sends the request when the state is WAITING.
    LaunchedEffect(loadPlanesState.value == ApiState.WAITING) {
        // The effect also restarts when the key turns false, for example after success or error.
        // This guard makes those restarts return without sending a request.
        if (loadPlanesState.value != ApiState.WAITING) return@LaunchedEffect
        val r = try {
            // If the call throws, the state becomes ERROR and the effect stops. That flips the key
            // to false, and the restarted effect exits at the guard above.
            Api.getApi().load_eshterak_plans("load_eshterak_plans")
        } catch (e: Exception) {
            loadPlanesState.value = ApiState.ERROR
            return@LaunchedEffect
        }
        // Both the plan list and the state change are written on the main dispatcher.
        withContext(Dispatchers.Main) {
            if (r.isSuccessful) {
                // On a successful response the body is taken as non-null and replaces the plan
                // list. The state then moves to SUCSSES.
                planes.value = r.body()!!
                loadPlanesState.value =
                    ApiState.SUCSSES
            } else {
                loadPlanesState.value =
                    ApiState.ERROR
            }
        }
    }
    // The caller owns this state. Setting it to WAITING from outside starts a user reload that
    // sends the phone number, the token and general.dataBase.countSher().
    LaunchedEffect(reloadUser_ApiState.value == ApiState.WAITING) {
        // Same guard as the plans effect: it ignores the restart that happens when the key turns
        // false.
        if (reloadUser_ApiState.value != ApiState.WAITING) return@LaunchedEffect
        val r = try {
            Api.getApi().LoadUser(
                user.phoneNumber, user.getToken(), general.dataBase.countSher()
            )
        } catch (e: Exception) {
            // An exception is reported to the caller as ERROR through its own state, and nothing
            // is saved.
            reloadUser_ApiState.value = ApiState.ERROR
            return@LaunchedEffect
        }
        withContext(Dispatchers.Main) {
            if (r.isSuccessful) {
                tempUser.value = r.body()!!
                // The user is saved before the state is set to SUCSSES. So anything that reacts to
                // SUCSSES, including this page's recomposition, already sees the saved user.
                general.userProf.saveUser(tempUser.value)
                reloadUser_ApiState.value = ApiState.SUCSSES
            } else
                reloadUser_ApiState.value = ApiState.ERROR
        }
    }

    // The sheet exists in composition only while the flag is true. Dismissing it resets the flag,
    // which removes the sheet.
    if (showBottomSheet.value) {
        ModalBottomSheet(
            onDismissRequest = { showBottomSheet.value = false },
            content = ViewPageEshterakSingletons.whySubscribeSheetContent
        )
    }
}
