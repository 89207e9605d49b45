/*
 * Holds the home page's tab enum and starts the user load: LoadUser runs loadUserJob on the IO
 * dispatcher in viewModelScope and passes it the caller's state, so the load is cancelled when the
 * view model is cleared.
 */
package ir.pelretec.newbeharalashar.home

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.pelretec.newbeharalashar.myclass.General
import ir.pelretec.newbeharalashar.retrofit.api.ApiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The online home's view model: PageHome hands it the General; the bank tab loads the user
 * through it (loadUserJob).
 */
class HomeVM : ViewModel() {
    lateinit var general: General

    enum class HomePageMode { KETABKHANE, BAND_ASHAR, DAFTAR_MAN }

    fun LoadUser(state: MutableState<ApiState>) = viewModelScope.launch(Dispatchers.IO) { loadUserJob(state) }
}
