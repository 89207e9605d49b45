/*
 * Callable as an (Any) -> Unit change handler. It writes into a shared MutableState<Any> according
 * to a kind number fixed at construction. Most kinds store the value as a String, while others
 * store a Float, a list size or a true flag, and kinds 5 and 15 cap the string's length.
 */
package ir.pelretec.newbeharalashar.fish

import androidx.compose.runtime.MutableState

/**
 * Dispatches on kind to pick what the incoming value writes into state. A value of the wrong type
 * throws ClassCastException, and kinds without their own branch expect a String.
 */
class ValueChangeSetter(val state: MutableState<Any>, val kind: Int):(Any) -> Unit {
    /**
     * Kind 4, and any kind outside 0 to 17, reaches the else branch.
     */
    override fun invoke(value: Any) {
        when(kind){
            0 -> {
                state.value = value as String
            }
            1 ->{
                state.value = value as String
            }
            2 ->{
                // Kinds 2 and 3 ignore the value and only set the flag.
                state.value = true
            }
            3 ->{
                state.value= true
            }
            5 ->{
                val value = value as String
                // Strings longer than 300 characters are dropped and the previous value stays.
                // Exactly 300 is accepted.
                if (value.length <= 300) state.value = value
            }
            // Only a Float is accepted here. An Int or a Double throws ClassCastException even
            // though it is numeric.
            6 -> {
                state.value = value as Float
            }
            7 -> {
                // Stores the element count, not the list itself.
                state.value =
                    (value as ArrayList<*>).size
            }
            8 -> {
                state.value = value as String
            }
            9 -> {
                state.value = value as String
            }
            // Like kind 7, this stores the count. For example, a list of three elements sets state
            // to 3.
            10 -> {
                state.value =
                    (value as ArrayList<*>).size
            }
            11 -> {
                state.value = value as String
            }
            12 -> {
                state.value = value as String
            }
            13 -> {
                val value = value as String
                state.value = value
            }
            14 -> {
                state.value = value as String
            }
            // For example, a 12-character string is dropped, while an 11-character one is stored.
            15 -> {
                val value = value as String
                // Only strings of at most 11 characters are kept. Longer input leaves state
                // unchanged.
                if (value.length < 12) {
                    state.value = value
                }
            }
            16 -> {
                state.value = value as String


            }
            17 -> {
                state.value = value as String
            }
            else -> {
                state.value = value as String
            }
        }
    }
}
