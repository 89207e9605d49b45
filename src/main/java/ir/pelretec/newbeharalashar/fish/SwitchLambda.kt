package ir.pelretec.newbeharalashar.fish

import android.util.Log
import androidx.compose.ui.geometry.Offset
import ir.huri.jcal.JalaliCalendar
import ir.pelretec.newbeharalashar.myclass.F1Daftar
import ir.pelretec.newbeharalashar.myclass.F2Daftar
import ir.pelretec.newbeharalashar.myclass.Fish_Cat
import ir.pelretec.newbeharalashar.myclass.Fish_Matn
import ir.pelretec.newbeharalashar.myclass.Tagvim_bani
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

/** Shared lambda implementation; [selector] chooses which body runs. */
class SwitchLambda(private val selector: Int) : Function1<Any?, Any?> {

    /**
     * Selectors 0, 1, 2, 5 and 6 return the item's id for use as a list key. An argument of
     * another type than the selector expects throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        when (selector) {
            0 -> {
                val item = p1 as Fish_Matn
                return item.id
            }
            1 -> {
                val item = p1 as Fish_Cat
                return item.id
            }
            2 -> {
                val item = p1 as Fish_Cat
                return item.id
            }
            3 -> {
                p1 as Offset
                throw NullPointerException()
            }
            4 -> {
                p1 as Offset
                throw NullPointerException()
            }
            5 -> {
                val item = p1 as F1Daftar
                return item.id
            }
            6 -> {
                val item = p1 as F2Daftar
                return item.id
            }
            7 -> {
                // This only logs; the picked day is not stored here.
                val selectedDate = p1 as JalaliCalendar
                Log.d("tag556", "onSelectDay: ${selectedDate.toGregorian().getTimeInMillis()}")
                return Unit
            }
            8 -> {
                p1 as Tagvim_bani
                return Unit
            }
            9 -> {
                // Returns true only for null input.
                return (p1 == null)
            }
            else -> {
                // Every other selector value, including negative ones, lands here and expects a
                // ClassSerialDescriptorBuilder.
                p1 as ClassSerialDescriptorBuilder
                return Unit
            }
        }
    }
}
