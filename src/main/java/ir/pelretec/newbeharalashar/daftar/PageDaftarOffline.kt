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
fun PageDaftarOffline(navHostController: NavHostController, general: General) {
    val daftarSherList = remember {
        mutableStateOf(ArrayList<SherDaftar>())
    }
    val fehrestUiState: MutableState<ApiState> = remember {
        mutableStateOf(ApiState.WAITING)
    }
    // Only this value is saveable, so it survives configuration changes while the other states
    // here reset to their defaults.
    val selectedPosition = rememberSaveable { mutableIntStateOf(0) }
    val sherListSize = remember { mutableStateOf(0) }
    // A SherDaftar(null) placeholder keeps this non-null, and openSherMatn replaces it
    // before the text view can open.
    val selectedSherDaftar = remember { mutableStateOf(SherDaftar(null)) }
    val showSherMatn = remember { mutableStateOf(false) }

    // Selecting an item remembers it and opens the text view
    val openSherMatn =
        { daftar: SherDaftar ->
            selectedSherDaftar.value = daftar
            showSherMatn.value = true
        }

    val onPositionChange = { it: Int -> selectedPosition.intValue = it }

    DaftarOffline_listFeh(
        general,
        { count: Int -> sherListSize.value = count },
        onPositionChange,
        openSherMatn,
        selectedPosition,
        daftarSherList,
        { navHostController.navigateUp() },
        fehrestUiState)
    // The text view stays composed only while this flag is true, and both of its callbacks clear
    // the flag.
    if (showSherMatn.value)
        DaftarOffline_Matn(
            general,
            daftarSherList,
            selectedSherDaftar,
            selectedPosition,
            {
                // Both callbacks set the list state back to WAITING, so a delete or an edit made
                // in the text view shows in the list.
                fehrestUiState.value = ApiState.WAITING
                showSherMatn.value = false
            },
            { fehrestUiState.value = ApiState.WAITING; showSherMatn.value = false }
        )
}
