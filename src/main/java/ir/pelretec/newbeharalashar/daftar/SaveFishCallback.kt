/*
 * Copies a text entry into a chosen Fish by inserting one jalaseMatn row, then shows a short toast
 * and sets the dialog state false. The constructor used picks the source: mode 0 copies from a
 * SherDaftar, and any other mode from an existing Fish_Matn. Only the Fish_Matn path marks a
 * backup as needed. The Fish passed to invoke supplies id_feh, and both inserts use a fixed sort
 * of 1000.
 */
package ir.pelretec.newbeharalashar.daftar

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import ir.pelretec.newbeharalashar.myclass.Fish
import ir.pelretec.newbeharalashar.myclass.Fish_Matn
import ir.pelretec.newbeharalashar.myclass.General
import ir.pelretec.newbeharalashar.myclass.SherDaftar

/**
 * The primary constructor is private. The two public ones differ only in whether context or
 * dialogState comes third, which selects mode 0 or 1.
 */
class SaveFishCallback private constructor(
    private val mode: Int,
    private val general: General,
    private val selectedState: MutableState<Any?>,
    private val context: Context,
    private val dialogState: MutableState<Boolean>,
) : (Fish) -> Unit {
    constructor(
        general: General,
        selectedState: MutableState<Any?>,
        context: Context,
        dialogState: MutableState<Boolean>,
    ) : this(0, general, selectedState, context, dialogState)

    constructor(
        general: General,
        selectedState: MutableState<Any?>,
        dialogState: MutableState<Boolean>,
        context: Context,
    ) : this(1, general, selectedState, context, dialogState)

    // text values have single quotes doubled so each stays one SQL literal
    override fun invoke(fish: Fish) {
        when (mode) {
            // For sabk, this branch stores "D_" plus the sher id when sabk is "0" or "sabk", or
            // when siteId is "-1". For example, id 42 with siteId "-1" gives "D_42". Otherwise it
            // stores sabk unchanged.
            0 -> {
                (selectedState.value as SherDaftar).let { sher ->
                    general.dataBase.execute(
                        "insert into jalaseMatn " +
                            "(id_feh,id_site , feh, matn ,f2 , f1 , sort , sabk)" +
                            "values ( ${fish.id} , '${sher.siteId.toString().replace("'", "''")}' , '${sher.feh.toString().replace("'", "''")}', '${sher.matn.toString().replace("'", "''")}' , '${sher.field2.toString().replace("'", "''")}' , '${sher.field1.toString().replace("'", "''")}' , 1000 , '${(if (sher.sabk == "0" || sher.sabk == "sabk" || sher.siteId == "-1") "D_${sher.id}" else sher.sabk).toString().replace("'", "''")}' )"
                    )
                }
                // The toast and the dialog flag change follow the insert. Mode 1 does the same two
                // steps in the opposite order.
                Toast.makeText(context, "شعر در فیش انتخابی ذخیره شد.", Toast.LENGTH_SHORT).show()
                dialogState.value = false
            }

            else -> (selectedState.value as Fish_Matn).let { sher ->
                general.dataBase.apply {
                    // Copies the Fish_Matn's fields, including its sabk, into a new row under the
                    // chosen Fish. The source row is left in place.
                    execute(
                        "insert into jalaseMatn " +
                            "(id_feh,id_site , feh, matn ,f2 , f1 , sort , sabk)" +
                            "values ( ${fish.id} , '${sher.idSite.toString().replace("'", "''")}' , '${sher.feh.toString().replace("'", "''")}', '${sher.matn.toString().replace("'", "''")}' , '${sher.f2Value.toString().replace("'", "''")}' ,'${sher.f1Value.toString().replace("'", "''")}', 1000 , '${sher.sabk.toString().replace("'", "''")}' )"
                    )
                    // Only mode 1 sets the backup-due flag after the insert.
                    settingProf.setNeedBackup(true)
                }
                dialogState.value = false
                Toast.makeText(context, "شعر در فیش انتخابی ذخیره شد.", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
