package ir.pelretec.newbeharalashar.publicViews

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState

// Keeps a text state in sync and forwards new text or keyboard actions to a callback
class TextFieldChangeHandler {
    private var state: MutableState<String>
    private var callback: (String) -> Unit

    constructor(state: MutableState<String>, callback: (String) -> Unit) {
        this.state = state
        this.callback = callback
    }

    /**
     * Same as the other constructor with the arguments swapped, so callers may pass them in either
     * order.
     */
    constructor(callback: (String) -> Unit, state: MutableState<String>) {
        this.state = state
        this.callback = callback
    }

    /**
     * The state is written before the callback runs, so the callback sees the new text.
     */
    operator fun invoke(value: String) = run { state.value = value;callback(value) }

    /**
     * A keyboard action sends the current text again without changing it.
     */
    operator fun invoke(action: KeyboardActionScope) = run { val value = state.value; callback(value) }

}
