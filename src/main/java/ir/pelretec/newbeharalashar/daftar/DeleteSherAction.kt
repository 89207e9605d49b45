/*
 * Deletes the SherDaftar held in sherState: first its tbl_sher row by id, then the ffSet rows that
 * refer to it, and finally it runs onDone.
 */
package ir.pelretec.newbeharalashar.daftar

import androidx.compose.runtime.MutableState
import ir.pelretec.newbeharalashar.myclass.General
import ir.pelretec.newbeharalashar.myclass.SherDaftar

class DeleteSherAction(
    private val general: General,
    private val sherState: MutableState<Any?>,
    private val onDone: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        val sherId = (sherState.value as SherDaftar).id
        general.dataBase.apply {
            execute("delete from tbl_sher where id =  $sherId")
            execute("delete from ffSet where sherID =  $sherId")
        }
        // onDone runs only after both delete statements have returned.
        onDone()
    }
}
