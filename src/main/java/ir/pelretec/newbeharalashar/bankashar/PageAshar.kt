/*
 * A composable screen that shows a list of Sher items or, when showMatn is true, the PageAsharMatn
 * detail view for one of them. The list, selected index, paging offset and load status live in
 * remembered state that the child views read and change. One effect scrolls to the index held in
 * matnIndex whenever it changes. Another effect calls the view model's LoadFehSher each time state
 * becomes WAITING, using the current search text and filters from opt. It scrolls back to the
 * first item after a successful load if takeLoading is set.
 */
package ir.pelretec.newbeharalashar.bankashar

import android.annotation.SuppressLint
import android.util.Log
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import ir.pelretec.newbeharalashar.myclass.General
import ir.pelretec.newbeharalashar.retrofit.api.ApiState
import ir.pelretec.newbeharalashar.retrofit.objects.PageAshar_Opt
import ir.pelretec.newbeharalashar.retrofit.objects.Sher

@SuppressLint("MutableCollectionMutableState")
@Composable
fun PageAshar(opt: PageAshar_Opt, general: General, navHostController: NavHostController) {
    val state = remember { mutableStateOf(ApiState.WAITING) }
    val listSher = remember { mutableStateOf(ArrayList<Sher>()) }
    // A value of -1 means no item is selected.
    val matnIndex = remember { mutableStateOf(-1) }
    val offsetID = remember { mutableIntStateOf(-1) }
    val showMatn = remember { mutableStateOf(false) }
    val titleState = remember { mutableStateOf(opt.title) }
    val selectedSher = remember { mutableStateOf(Sher(0)) }
    val searchText = remember { mutableStateOf("") }
    val selectedF2ID = remember { mutableIntStateOf(-1) }

    val listState= rememberLazyListState()
    val takeLoading = remember { mutableStateOf(false) }
    val scrollState = rememberScrollState()
    val context = LocalContext.current
    val vm = viewModel<BankSherVM>()

    Log.d("tag556", "PageAshar: $opt")

    //main layer
    if (showMatn.value) PageAsharMatn(listSher, matnIndex.value, { matnIndex.value = it }, general = general, navHostController = navHostController) { showMatn.value = false }
    else PageAsharListFeh(titleState, listSher, matnIndex, state, listState, showMatn, offsetID, takeLoading, searchText,selectedF2ID, opt) { navHostController.popBackStack() }

    //goto specifieditem
    LaunchedEffect(matnIndex.value) {
        // Returning on -1 keeps listSher from being indexed with a negative value.
        if (matnIndex.value == -1) return@LaunchedEffect
        selectedSher.value = listSher.value[matnIndex.value]
        listState.animateScrollToItem(matnIndex.value)
        scrollState.animateScrollTo(0)

    }

    //load more content
    LaunchedEffect(state.value) {
        // The effect is keyed on state.value, so setting state back to WAITING anywhere starts the
        // next load.
        if (state.value == ApiState.WAITING) {
            val userToken = general.userProf.getToken()
            val searchText = searchText.value
            vm.LoadFehSher(searchText, opt.f1id, selectedF2ID.value, userToken, offsetID, opt.tagID, opt.markID, opt.monasebatID, opt.liked, state, listSher)
        }

        //move to first item Load
        if(state.value == ApiState.SUCSSES && takeLoading.value){
            listState.scrollToItem(0)
            takeLoading.value = false
        }
    }
}
