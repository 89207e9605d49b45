package ir.pelretec.newbeharalashar.login

import androidx.compose.runtime.MutableState

/**
 * محدودیت ورودی استوارسازی شده داخل کادر شماره تلفن
 */
class DigitInputFilter(private val regex: Regex, private val state: MutableState<String>, private val mode: Int) :
    Function1<String,Unit>{
    /**
     * Rejected input is dropped, keeping the last accepted text. Empty input passes so the field
     * can be cleared.
     */
    override fun invoke(ins: String) {
        when(mode){
            // Mode 0 allows up to 5 digits, any other mode up to 11.
            0->{
                //محدودیت ورودی - حداکثر پنج عدد
                if (ins.length < 6 && (ins.isEmpty() || ins.matches(regex))) {
                    state.value = ins
                }
            }
            else->{
                //محدودیت ورودی - فقط یازده عدد
                if (ins.length < 12 && (ins.isEmpty() || ins.matches(regex))) {
                    state.value = ins
                }
            }
        }
    }
}
