/*
 * Shows a searchable grid of F1 items loaded through the view model, and opens the matching poem
 * page when one is tapped. The composable keeps three remembered states (the item list, the search
 * text and the load state) and hands the list and load state to vm.loadListF1. The screen then
 * redraws from whatever values those states hold, with the load state choosing between a loading
 * view, the filtered grid and an error view. The search text changes only when a search is
 * submitted or the bar is closed, not while typing.
 */
package ir.pelretec.newbeharalashar.bankashar

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import ir.pelretec.newbeharalashar.nav.Pages
import ir.pelretec.newbeharalashar.publicViews.ErrorView
import ir.pelretec.newbeharalashar.publicViews.ImageTextCard
import ir.pelretec.newbeharalashar.publicViews.LoadingView
import ir.pelretec.newbeharalashar.publicViews.SearchBar
import ir.pelretec.newbeharalashar.retrofit.api.ApiState
import ir.pelretec.newbeharalashar.retrofit.objects.F1

/**
 * Compose recomposes only when a state's value is replaced, so changing the ArrayList in place
 * would not redraw the grid.
 */
@SuppressLint("MutableCollectionMutableState")
@Composable
fun PageAsharF1(navHostController: NavHostController, vm: BankSherVM, paddingValues: PaddingValues) {

    val f1List = remember {
        mutableStateOf(ArrayList<F1>())
    }
    val search = remember { mutableStateOf("") }
    val state = remember { mutableStateOf(ApiState.WAITING) }

    // Keyed on Unit, so the load starts once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(key1 = Unit, block = {
        vm.loadListF1(state, f1List)
    })


    Column(
        modifier = Modifier.fillMaxSize().padding(paddingValues),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        SearchBar(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            onValueChange = {},
            onSearch = {
                search.value = it
            },
            onClose = {
                search.value = ""
            }
        )
        when (state.value) {
            ApiState.WAITING -> {
                LoadingView()
            }

            ApiState.SUCSSES -> {
                // The filter is a case-sensitive substring match on the title and runs again on
                // each recomposition; a search for "Ab" keeps the title "Abc" but drops "abc".
                val list = f1List.value.filter {
                    it.F1.contains(search.value)
                }
                LazyVerticalGrid(
                    columns = GridCells.Adaptive(minSize = 120.dp),
                    contentPadding = PaddingValues(horizontal = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(20.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    items(list.size) { index ->
                        val f1 = list[index]

                        ImageTextCard(
                            modifier = Modifier.fillMaxSize(),
                            title = f1.F1,
                            image_model = "https://www.poems-bank.example/image/ff/" + f1.icon,
                            onClick = { navHostController.navigate(Pages.PageAshar(title = f1.F1, f1id = f1.id)) }
                        )
                    }
                }

            }

            ApiState.ERROR -> {
                ErrorView(
                    onRetry = { state.value = ApiState.WAITING; vm.loadListF1(state, f1List) },
                    onBack = {
                        //TODO implement this action
                    },
                )
            }
            // Nothing but the search bar is drawn in the other states.
            else -> {}
        }
    }
}
