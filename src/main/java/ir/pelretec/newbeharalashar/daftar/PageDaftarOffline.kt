package ir.pelretec.newbeharalashar.daftar

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.navigation.NavHostController
import ir.pelretec.newbeharalashar.myclass.General
import ir.pelretec.newbeharalashar.myclass.SherDaftar
import ir.pelretec.newbeharalashar.retrofit.api.ApiState

@SuppressLint("MutableCollectionMutableState", "UnrememberedMutableState")
@Composable
fun PageDaftarOffline(navHostController: NavHostController, king: General) {
    val predictionResult = remember {
        mutableStateOf(ArrayList<SherDaftar>())
    }
    val fehrestUiState: MutableState<ApiState> = remember {
        mutableStateOf(ApiState.WAITING)
    }
    // Only this value is saveable, so it survives configuration changes while the other states
    // here reset to their defaults.
    val listState = rememberSaveable { mutableIntStateOf(0) }
    val daftarNumber = remember { mutableStateOf(0) }
    // A SherDaftar(null) placeholder keeps this non-null, and contextClickMethod replaces it
    // before the text view can open.
    val selectedDaftar = remember { mutableStateOf(SherDaftar(null)) }
    val isContextMenuVisible = remember { mutableStateOf(false) }

    // Selecting an item remembers it and opens the text view
    val contextClickMethod =
        { daftar: SherDaftar ->
            selectedDaftar.value = daftar
            isContextMenuVisible.value = true
        }

    val addToDaftar = { it: Int -> listState.intValue = it }

    DaftarOffline_listFeh(
        king,
        { index: Int -> daftarNumber.value = index },
        addToDaftar,
        contextClickMethod,
        listState,
        predictionResult,
        { navHostController.navigateUp() },
        fehrestUiState)
    // The text view stays composed only while this flag is true, and both of its callbacks clear
    // the flag.
    if (isContextMenuVisible.value)
        DaftarOffline_Matn(
            king,
            predictionResult,
            selectedDaftar,
            listState,
            {
                // Both callbacks set the list state back to WAITING, so a delete or an edit made
                // in the text view shows in the list.
                fehrestUiState.value = ApiState.WAITING
                isContextMenuVisible.value = false
            },
            { fehrestUiState.value = ApiState.WAITING; isContextMenuVisible.value = false }
        )
}
