/*
 * Implements Function1<Any?, Any?> once and picks the body by an integer selector fixed at
 * construction. That lets one class act as list key functions, a day-picked handler, a null test
 * and serializer lookups. Each caller must pass the argument type its selector expects. Results
 * come back as Any?, so callers cast them to what they need.
 */
package ir.pelretec.newbeharalashar.fish

import android.util.Log
import androidx.compose.ui.geometry.Offset
import ir.huri.jcal.JalaliCalendar
import ir.pelretec.newbeharalashar.myclass.F1Daftar
import ir.pelretec.newbeharalashar.myclass.F2Daftar
import ir.pelretec.newbeharalashar.myclass.Fish_Cat
import ir.pelretec.newbeharalashar.myclass.Fish_Matn
import ir.pelretec.newbeharalashar.myclass.Tagvim_bani
import kotlin.reflect.KClass
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.serializerOrNull
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

/** Shared lambda implementation; [selector] chooses which body runs. */
@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
class ItemIdKey(private val selector: Int) : Function1<Any?, Any?> {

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
            // Selectors 1 and 2 run the same body: both take a Fish_Cat and return its id.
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
                // The picked day is converted to the Gregorian calendar, and its time in
                // milliseconds is what gets logged.
                Log.d("tag556", "onSelectDay: ${selectedDate.toGregorian().getTimeInMillis()}")
                return Unit
            }
            8 -> {
                // The cast is the only work here. Any Tagvim_bani yields Unit, and anything else
                // throws.
                p1 as Tagvim_bani
                return Unit
            }
            9 -> {
                // Returns true only for null input.
                return (p1 == null)
            }
            10 -> {
                arrayOf<Any?>(null).contains(p1)
                throw NullPointerException()
            }
            11 -> {
                val it = p1 as KClass<Any>
                // The lookup returns null rather than throwing when the class has no serializer,
                // which leaves the interface check to decide the result.
                val found = it.serializerOrNull()
                // The fallback is a PolymorphicSerializer for an interface; otherwise
                // the result is null.
                return found ?: if (it.java.isInterface) {
                    PolymorphicSerializer(it)
                } else {
                    null
                }
            }
            12 -> {
                val it = p1 as KClass<Any>
                val found = it.serializerOrNull()
                val kSerializer = found ?: if (it.java.isInterface) {
                    PolymorphicSerializer(it)
                } else {
                    null
                }
                // This is the same lookup as selector 11, but a found serializer is made
                // nullable. A null lookup stays null.
                return kSerializer?.let { it.nullable }
            }
            else -> {
                // Every other selector value, including negative ones, lands here and expects a
                // ClassSerialDescriptorBuilder.
                p1 as ClassSerialDescriptorBuilder
                // Only the type is checked; the builder itself is left untouched.
                return Unit
            }
        }
    }
}
