/*
 * Shows a list of Matlab entries loaded from the API for the given pageId, inside a scaffold whose
 * top bar shows the title and a back arrow that pops the back stack. A LaunchedEffect makes the
 * network call and stores the result in the matlabs state, which recomposes the LazyColumn so each
 * entry is drawn by MatlabItem. Tapping a row records its id as the selected one and navigates to
 * the route built by Pages.matlabMatn from that id and the title. apiState records whether the
 * load is waiting, succeeded or failed.
 */
package ir.pelretec.newbeharalashar.ketabkhane

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.navigation.NavHostController
import ir.pelretec.newbeharalashar.myclass.General
import ir.pelretec.newbeharalashar.nav.Pages
import ir.pelretec.newbeharalashar.publicViews.InnerShadowCard
import ir.pelretec.newbeharalashar.publicViews.MatlabItem
import ir.pelretec.newbeharalashar.retrofit.api.Api
import ir.pelretec.newbeharalashar.retrofit.api.ApiState
import ir.pelretec.newbeharalashar.retrofit.objects.Matlab

@OptIn(ExperimentalMaterial3Api::class)
@SuppressLint("MutableCollectionMutableState")
@Composable
fun PageMatlab_List(pageId: Int, title: String?, navHostController: NavHostController, general: General) {

    // Held with remember rather than rememberSaveable, so the list starts empty whenever this
    // composable is recreated, and the effect below fills it again.
    var matlabs by remember { mutableStateOf(ArrayList<Matlab>()) }
    // Saved across recreation; its comparison with WAITING is the effect's key.
    var apiState by rememberSaveable { mutableStateOf(ApiState.WAITING) }
    // Starts at 0, so no row is highlighted unless an item's id is 0.
    var selectedMatlab by rememberSaveable { mutableIntStateOf(0) }

    Scaffold(
        modifier = Modifier.fillMaxSize(), topBar = {
            TopAppBar(
                title = { Text(text = title.orEmpty(), overflow = TextOverflow.Ellipsis, maxLines = 1) },
                navigationIcon = {
                    IconButton(onClick = { navHostController.popBackStack() })
                    { Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
                })
        }) { padding ->

        InnerShadowCard(modifier = Modifier
            .fillMaxSize()
            .padding(padding),
            content = {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(), content = {
                        items(matlabs, itemContent = { item ->
                            MatlabItem(
                                matlab = item,
                                selected = selectedMatlab == item.id,
                                onClick = {
                                    selectedMatlab = item.id
                                    val page = Pages.matlabMatn(item.id, title.orEmpty())
                                    navHostController.navigate(page)
                                }
                            )
                        })
                    }
                )
            }
        )
    }


    // The key is a Boolean, so the block runs on first composition and again whenever the
    // comparison with WAITING changes value.
    LaunchedEffect(apiState == ApiState.WAITING) {
        try {
            val response =
                Api.api.LoadMatlabFeh(st = "LoadMatlabFeh", ffID = pageId)
            if (response.isSuccessful) {
                // The !! throws if the body is null, and the catch below turns that into ERROR.
                // Assigning the new list replaces the state value, which triggers recomposition.
                matlabs = response.body()!!
                apiState = ApiState.SUCSSES

            } else apiState = ApiState.ERROR

        } catch (ex: Exception) {
            // Network failures and other exceptions only set ERROR; the list keeps whatever it
            // held before.
            apiState = ApiState.ERROR
        }
    }


}
