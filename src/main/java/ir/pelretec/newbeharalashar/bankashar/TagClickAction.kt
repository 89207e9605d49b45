/*
 * Turns a tag click into one of two actions, fixed by which constructor built the object. The
 * first marks the clicked index and hands the tag at that index to a callback. The second opens
 * the PageAshar page for a tag. Fields are stored as Any and cast back in invoke, so each cast
 * relies on the mode.
 */
package ir.pelretec.newbeharalashar.bankashar

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import ir.pelretec.newbeharalashar.nav.Pages
import ir.pelretec.newbeharalashar.retrofit.objects.Tag

class TagClickAction : Function0<Unit> {
    /**
     * Set to 0 by the first constructor and 1 by the second; invoke treats any non-zero value as
     * navigation.
     */
    private val mode: Int
    private val _onItemClick: MutableState<Any?>
    private val index: Int
    private val _listState: Any
    private val selectedState: Any

    constructor(
        index: Int,
        _onItemClick: MutableState<Any?>,
        _listState: MutableState<*>,
        selectedState: Function1<*, *>
    ) {
        this.mode = 0
        this._onItemClick = _onItemClick
        this.index = index
        this._listState = _listState
        this.selectedState = selectedState
    }

    constructor(
        _listState: NavHostController,
        selectedState: Tag,
        _onItemClick: MutableState<*>,
        index: Int
    ) {
        this.mode = 1
        this._listState = _listState
        this.selectedState = selectedState
        @Suppress("UNCHECKED_CAST")
        this._onItemClick = _onItemClick as MutableState<Any?>
        this.index = index
    }

    override fun invoke() {
        when (mode) {
            0 -> {
                _onItemClick.value = index
                // Throws if the state's value is not an ArrayList or index is out of range.
                val tags = (_listState as MutableState<*>).value as ArrayList<*>
                val tagRow = tags[index]
                (selectedState as Function1<Any?, Unit>).invoke(tagRow)
            }

            else -> {
                // The title comes from the selectedState tag, but tagID is read from the element
                // at index in the list held in _onItemClick; for example, index 2 reads the third
                // tag's id.
                val pageAshar = Pages.PageAshar(
                    title = (selectedState as Tag).tag,
                    tagID = ((_onItemClick.value as ArrayList<*>)[index] as Tag).id
                )
                (_listState as NavHostController).navigate(pageAshar)
            }
        }
    }
}
