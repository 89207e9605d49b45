/*
 * Loads a list of MatlabFF entries from the API and shows them as a three-column grid of image
 * cards, each navigating to that entry's Pages.matlabList route with its id and ff title. The
 * apiState value picks what is drawn, and the LaunchedEffect at the bottom fills matlabFFList and
 * moves apiState to SUCSSES or ERROR.
 */
package ir.pelretec.newbeharalashar.home

import android.annotation.SuppressLint

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import ir.pelretec.newbeharalashar.myclass.General
import ir.pelretec.newbeharalashar.nav.Pages
import ir.pelretec.newbeharalashar.publicViews.ErrorView
import ir.pelretec.newbeharalashar.publicViews.ImageTextCard
import ir.pelretec.newbeharalashar.publicViews.LoadingView
import ir.pelretec.newbeharalashar.retrofit.api.Api
import ir.pelretec.newbeharalashar.retrofit.api.ApiState
import ir.pelretec.newbeharalashar.retrofit.objects.MatlabFF

@SuppressLint("MutableCollectionMutableState")
@Composable
fun Home_ketabkhane(navHostController: NavHostController, general: General) {

    // Results are published by assigning a new list to the state, which triggers recomposition.
    var matlabFFList = remember { mutableStateOf(ArrayList<MatlabFF>()) }
    var apiState = remember { mutableStateOf(ApiState.WAITING) }


    // WAITING draws nothing, so the screen stays blank until the request sets SUCSSES or ERROR.
    when(apiState.value){
        ApiState.WAITING -> {}
        ApiState.SUCSSES -> {
            Column(
                Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {


                LazyVerticalGrid(
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(1f),
                    contentPadding = PaddingValues(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 10.dp),
                    columns = GridCells.Fixed(3),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                )
                {
                    items(matlabFFList.value) { ff ->
                        // "-1" marks an entry without an image
                        ImageTextCard(modifier = Modifier.fillMaxWidth(), title = ff.ff, image_model = if (ff.icon != "-1") "https://www.poetry-app.example/image/ff/${ff.icon}" else "", onClick = {
                            navHostController.navigate(Pages.matlabList(ff.id, ff.ff))

                        })
                    }
                }


            }
        }
        ApiState.ERROR -> {
            // Setting WAITING flips the effect key below from false back to true, which relaunches
            // the request.
            ErrorView(onRetry = { apiState.value = ApiState.WAITING }, onBack = {}, showBack = false)
        }
        ApiState.LOADING -> {
            LoadingView(Modifier.fillMaxSize() )
        }
        else -> {}
    }



    // The key is a Boolean, so the effect restarts only when the state moves into or out of
    // WAITING, not on every state change.
    LaunchedEffect(key1 = apiState.value == ApiState.WAITING) {
        try {

            val response = Api.api.LoadMatlabFF("LoadMatlabFF")
            if (response.isSuccessful) {
                // A null body throws here, and the catch below turns that into ERROR.
                matlabFFList.value = response.body()!!
                apiState.value = ApiState.SUCSSES
            } else {
                apiState.value = ApiState.ERROR
            }

        }catch (ex : Exception){
            // Network and parsing failures also end in the error view, which offers a retry.
            apiState.value = ApiState.ERROR
        }
    }

}
