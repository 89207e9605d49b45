/*
 * Holds the states of an online category list and, invoked as a plain () -> Unit, resets them for
 * a new pick.
 */
package ir.pelretec.newbeharalashar.daftar

import androidx.compose.runtime.MutableState
import ir.pelretec.newbeharalashar.retrofit.api.ApiState
import ir.pelretec.newbeharalashar.retrofit.objects.F1
import ir.pelretec.newbeharalashar.retrofit.objects.Sher

/**
 * Tap on an F1 card of the online daftar: toggles the selected F1 id, clears the poems and the F2
 * selection, and sets WAITING so the poems and the F2 chips of that folder are loaded again.
 */
class F1ClickAction(
    private val sherItems: MutableState<ArrayList<Sher>>,
    private val selectedF1: MutableState<Int>,
    private val expandedIndex: MutableState<Int>,
    private val item: F1,
    private val selectedF2: MutableState<Int>,
    private val sherState: MutableState<ApiState>,
    private val f2State: MutableState<ApiState>
) : () -> Unit {
    override fun invoke() {
        sherItems.value.clear()
        // -1 collapses any expanded card, the same value used below for no selection.
        expandedIndex.value = -1
        // Tapping the selected item again deselects it: with selectedF1 = 5 and item.id = 5 the
        // value becomes -1; any other id replaces it.
        selectedF1.value = if (selectedF1.value == item.id) -1 else item.id
        selectedF2.value = -1
        sherState.value = ApiState.WAITING
        f2State.value = ApiState.WAITING
    }
}
