/*
 * Turns a picked item into state updates. The mode, passed straight to the constructor, decides
 * what type the item is cast to and what goes into the target state; each branch then writes a
 * fixed value to the status state. Most modes store the item as is and set status to WAITING.
 * Modes 2 and 8 set a boolean status instead, and mode 6 keeps only a Fish_Cat id. Any other mode
 * turns a JalaliCalendar into a Gregorian millisecond timestamp string stored in both states. An
 * item of the wrong type makes the cast throw ClassCastException.
 */
package ir.pelretec.newbeharalashar.daftar

import android.util.Log
import androidx.compose.runtime.MutableState
import ir.huri.jcal.JalaliCalendar
import ir.pelretec.newbeharalashar.myclass.F1Daftar
import ir.pelretec.newbeharalashar.myclass.F2Daftar
import ir.pelretec.newbeharalashar.myclass.Fish_Cat
import ir.pelretec.newbeharalashar.myclass.SherDaftar
import ir.pelretec.newbeharalashar.myclass.Tagvim_bani
import ir.pelretec.newbeharalashar.retrofit.api.ApiState

class DaftarSelectCallback(
    private val mode: Int,
    private val targetState: MutableState<Any?>,
    private val statusState: MutableState<Any?>,
) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        when (mode) {
            0 -> {
                targetState.value = item as F1Daftar
                statusState.value = ApiState.WAITING
            }

            1 -> {
                targetState.value = item as F2Daftar
                statusState.value = ApiState.WAITING
            }

            2 -> {
                targetState.value = item as SherDaftar
                statusState.value = true
            }

            3 -> {
                targetState.value = item as String
                statusState.value = ApiState.WAITING
            }

            4 -> {
                targetState.value = item as Fish_Cat
                statusState.value = ApiState.WAITING
            }

            5 -> {
                targetState.value = item as String
                statusState.value = ApiState.WAITING
            }

            6 -> {
                // Only the id is kept, so the target holds that id instead of the Fish_Cat.
                targetState.value = (item as Fish_Cat).id
                statusState.value = ApiState.WAITING
            }

            7 -> {
                targetState.value = item as String
                statusState.value = ApiState.WAITING
            }

            8 -> {
                targetState.value = item as Tagvim_bani
                statusState.value = false
            }

            else -> {
                // Any unlisted mode, for example 9, expects a JalaliCalendar. Its Gregorian epoch
                // milliseconds, as a decimal string, go into both states.
                val jalaliCalendar = item as JalaliCalendar
                // Debug log of the same timestamp before it is stored.
                Log.d("tag556", "onConfirm: ${jalaliCalendar.toGregorian().timeInMillis}")
                targetState.value = jalaliCalendar.toGregorian().timeInMillis.toString()
                statusState.value = jalaliCalendar.toGregorian().timeInMillis.toString()
            }
        }
    }
}
