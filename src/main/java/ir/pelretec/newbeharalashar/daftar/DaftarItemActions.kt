/*
 * Bundles two list-item actions as a no-argument callback whose branch is fixed by the constructor
 * used. Mode 0 handles a selection: it records the position, passes it to one callback, loads the
 * full row of the given SherDaftar and hands that to a second callback. Any other mode deletes the
 * selected Fish_Matn row, shows a toast, reloads the list and sets a flag false. The fields
 * context, listState and sherState are typed Any? because they hold callbacks in mode 0 but a
 * Context and states in mode 1.
 */
package ir.pelretec.newbeharalashar.daftar

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import ir.pelretec.newbeharalashar.myclass.Fish_Matn
import ir.pelretec.newbeharalashar.myclass.General
import ir.pelretec.newbeharalashar.myclass.SherDaftar

class DaftarItemActions private constructor(
    private val mode: Int,
    private val general: General,
    private val selectedState: MutableState<Any?>,
    private val position: Int,
    private val context: Any?,
    private val listState: Any?,
    private val sherState: Any?,
) : () -> Unit {
    /**
     * Mode 0 stores onSelect and onDone in the context and listState slots, and invoke casts them
     * back to functions.
     */
    constructor(
        selectedState: MutableState<Any?>,
        position: Int,
        onSelect: (Any?) -> Unit,
        onDone: (Any?) -> Unit,
        general: General,
        sherState: SherDaftar,
    ) : this(0, general, selectedState, position, onSelect, onDone, sherState)

    /**
     * In mode 1, position is not a list index; it is passed to getMatnList to reload the list
     * after the delete.
     */
    constructor(
        general: General,
        selectedState: MutableState<Any?>,
        context: Context,
        listState: MutableState<Any?>,
        position: Int,
        sherState: MutableState<Any?>,
    ) : this(1, general, selectedState, position, context, listState, sherState)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (mode) {
            0 -> {
                // The selection state is set before onSelect runs, so the callback receives the
                // new position.
                selectedState.value = position
                (context as (Any?) -> Unit).invoke(selectedState.value)
                // The !! throws if the row is gone, so onDone only ever receives a freshly loaded
                // row.
                val selectedSher = general.dataBase.getSherById((sherState as SherDaftar).id)!!
                (listState as (Any?) -> Unit).invoke(selectedSher)
            }

            else -> {
                // Here selectedState holds a Fish_Matn rather than a position, and its id picks
                // the row to delete.
                val deleteId = (selectedState.value as Fish_Matn).id
                general.dataBase.execute("delete from jalaseMatn where id = $deleteId")
                Toast.makeText(
                    context as Context,
                    "شعر با موفقیت حذف شد.",
                    Toast.LENGTH_SHORT
                ).show()
                (listState as MutableState<Any?>).value = general.dataBase.getMatnList(position)
                (sherState as MutableState<Any?>).value = false
            }
        }
    }
}
