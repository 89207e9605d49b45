package ir.pelretec.newbeharalashar.bankashar

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableState

import ir.pelretec.newbeharalashar.myclass.Fish
import ir.pelretec.newbeharalashar.myclass.General
import ir.pelretec.newbeharalashar.retrofit.objects.SherMatn

class AddSherToFishAction(
    private val general: General,
    private val sherState: MutableState<SherMatn>,
    private val context: Context,
    private val dialogVisibleState: MutableState<Boolean>
) : Function1<Fish, Unit> {
    /**
     * Copies the poem in sherState into jalaseMatn under the chosen fish, then shows a toast and
     * closes the dialog.
     */
    override fun invoke(fish: Fish) {
        val sher = sherState.value.sher
        val dataBase = general.dataBase
        // Every text value goes through escapeSql and sits inside single quotes. fish.id is
        // written as a bare number, and sort is always 1000. If execSql throws, the toast and the
        // dialog close are skipped.
        dataBase.execSql("insert into jalaseMatn (id_feh,id_site , feh, matn ,f2 , f1 , sort , sabk)values ( ${fish.id} , '${dataBase.escapeSql(sher.id.toString())}' , '${dataBase.escapeSql(sher.feh.toString())}', '${dataBase.escapeSql(sher.matn)}' , '${dataBase.escapeSql(sher.f2.toString())}' , '${dataBase.escapeSql(sher.f1.toString())}' , 1000 , '${dataBase.escapeSql(sher.fileSabk.toString())}' )")
        Toast.makeText(context, "شعر به فیش انتخابی اضافه شد.", Toast.LENGTH_SHORT).show()
        dialogVisibleState.value = false
    }
}
