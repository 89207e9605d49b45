/*
 * Runs one of several local-database actions as a no-argument callback. The integer mode, fixed
 * when the object is built, picks one branch of invoke. Each branch reads its input from a Compose
 * state, works on general.dataBase, and writes results or flags back into the other states. The
 * three states have no fixed roles: each branch casts them to the types it expects, so the caller
 * must fill them with matching values before invoking. Modes 1 and 2 step through a list by index.
 * Modes 0, 3 and the default branch end by setting status to WAITING and the flag to false.
 */
package ir.pelretec.newbeharalashar.daftar

import androidx.compose.runtime.MutableState
import ir.pelretec.newbeharalashar.myclass.F1Daftar
import ir.pelretec.newbeharalashar.myclass.F2Daftar
import ir.pelretec.newbeharalashar.myclass.Fish
import ir.pelretec.newbeharalashar.myclass.General
import ir.pelretec.newbeharalashar.myclass.SherDaftar
import ir.pelretec.newbeharalashar.myclass.Tagvim_jalase
import ir.pelretec.newbeharalashar.publicViews.View_Select_F1_F2.PageF1_Mode
import ir.pelretec.newbeharalashar.publicViews.View_Select_F1_F2.PageF2_Mode
import ir.pelretec.newbeharalashar.retrofit.api.ApiState

/**
 * The primary constructor is private. The public ones differ only in parameter order, and that
 * order selects the mode: two fix it at 2 or 1, and two take it explicitly.
 */
class DaftarDbActions private constructor(
    private val mode: Int,
    private val inputState: MutableState<Any?>,
    private val statusState: MutableState<Any?>,
    private val modeState: MutableState<Any?>,
    private val general: General,
) : () -> Unit {
    /**
     * Builds mode 2 (step forward). Here statusState holds the list and modeState receives the
     * reloaded item.
     */
    constructor(
        inputState: MutableState<Any?>,
        statusState: MutableState<Any?>,
        modeState: MutableState<Any?>,
        general: General,
    ) : this(2, inputState, statusState, modeState, general)

    /**
     * Builds mode 1 (step back). It differs from the mode-2 constructor only by where general
     * sits. Here modeState holds the list and statusState receives the reloaded item.
     */
    constructor(
        inputState: MutableState<Any?>,
        statusState: MutableState<Any?>,
        general: General,
        modeState: MutableState<Any?>,
    ) : this(1, inputState, statusState, modeState, general)

    /**
     * Takes the mode explicitly. This constructor and the next differ only in where general is
     * placed.
     */
    constructor(
        inputState: MutableState<Any?>,
        general: General,
        statusState: MutableState<Any?>,
        modeState: MutableState<Any?>,
        mode: Int,
    ) : this(mode, inputState, statusState, modeState, general)

    constructor(
        general: General,
        inputState: MutableState<Any?>,
        statusState: MutableState<Any?>,
        modeState: MutableState<Any?>,
        mode: Int,
    ) : this(mode, inputState, statusState, modeState, general)

    override fun invoke() {
        when (mode) {
            0 -> {
                // Replaces the SherDaftar in inputState with the full row loaded by its id. The !!
                // throws if that id is no longer in the database.
                inputState.value = general.dataBase.getSherById((inputState.value as SherDaftar).id)!!
                statusState.value = ApiState.WAITING
                modeState.value = false
            }

            1 -> {
                // Steps back only when the index is above 0, so index 0 does nothing. For example,
                // index 3 becomes 2, and element 2 of the list in modeState is reloaded by id into
                // statusState.
                if ((inputState.value as Number).toInt() > 0) {
                    inputState.value = (inputState.value as Number).toInt() - 1
                    // The index is read again after the decrement, so the row fetched is the one
                    // at the new position.
                    statusState.value = general.dataBase.getSherById(
                        ((modeState.value as ArrayList<*>)[(inputState.value as Number).toInt()] as SherDaftar).id
                    )!!
                }
            }

            2 -> {
                // Steps forward only while the index is below size - 1. With a list of 5, index 4
                // stays put, while index 2 becomes 3 and element 3 is reloaded into modeState. An
                // empty list gives a limit of -1, so nothing happens.
                if ((inputState.value as Number).toInt() < (statusState.value as ArrayList<*>).size - 1) {
                    inputState.value = (inputState.value as Number).toInt() + 1
                    modeState.value = general.dataBase.getSherById(
                        ((statusState.value as ArrayList<*>)[(inputState.value as Number).toInt()] as SherDaftar).id
                    )!!
                }
            }

            3 -> {
                // Deletes the selected Fish in three statements: its jalaseFeh row by id, then the
                // jalaseMatn and jalaseCatSet rows that refer to that id.
                val fishID = (inputState.value as Fish).id
                general.dataBase.apply {
                    execute("delete from jalaseFeh where id =  $fishID ")
                    execute("delete from jalaseMatn where id_feh =  $fishID ")
                    execute("delete from jalaseCatSet where fishID = $fishID ")
                }
                statusState.value = ApiState.WAITING
                modeState.value = false
            }

            4 -> {
                // Empty text skips the insert but still returns the page to SelectMode. Otherwise
                // the new F1 is added and the whole F1 list is reloaded into statusState.
                if (inputState.value != "") {
                    general.dataBase.addF1(inputState.value as String)
                    statusState.value = general.dataBase.getAllF1()
                    modeState.value = PageF1_Mode.SelectMode
                } else {
                    modeState.value = PageF1_Mode.SelectMode
                }
            }

            5 -> {
                if (inputState.value != "") {
                    // In this mode statusState holds the F1Daftar being edited, not a list. Its id
                    // selects the row to rename.
                    val id = (statusState.value as F1Daftar).id
                    // single quotes are doubled so the typed text stays one SQL literal
                    general.dataBase.execute(
                        "update f1 set f1 = '${(inputState.value as String).replace("'", "''")}' where id = $id"
                    )
                    // The backup-due flag is set after the rename, and the input is cleared so the
                    // edit field starts empty next time.
                    general.dataBase.settingProf.setNeedBackup(true)
                    inputState.value = ""
                    modeState.value = PageF1_Mode.SelectMode
                } else {
                    modeState.value = PageF1_Mode.SelectMode
                }
            }

            6 -> {
                // Same as mode 4, for F2 entries and PageF2_Mode.
                if (inputState.value != "") {
                    general.dataBase.addF2(inputState.value as String)
                    statusState.value = general.dataBase.getAllF2()
                    modeState.value = PageF2_Mode.SelectMode
                } else {
                    modeState.value = PageF2_Mode.SelectMode
                }
            }

            7 -> {
                if (inputState.value != "") {
                    // Mirrors mode 5 for F2: the F2Daftar in statusState gives the row id, and the
                    // backup flag and input are reset in the same way afterwards.
                    val id = (statusState.value as F2Daftar).id
                    // single quotes are doubled so the typed text stays one SQL literal
                    general.dataBase.execute(
                        "update f2 set f2 = '${(inputState.value as String).replace("'", "''")}' where id = $id"
                    )
                    general.dataBase.settingProf.setNeedBackup(true)
                    inputState.value = ""
                    modeState.value = PageF2_Mode.SelectMode
                } else {
                    modeState.value = PageF2_Mode.SelectMode
                }
            }

            else -> {
                // Any mode not listed above, such as 8 or a negative value, lands here. It deletes
                // the Tagvim_jalase held in inputState from tbl_tagvim.
                val tagvimId = (inputState.value as Tagvim_jalase).id
                general.dataBase.execute("delete from tbl_tagvim where id = $tagvimId ")
                statusState.value = ApiState.WAITING
                modeState.value = false
            }
        }
    }
}
