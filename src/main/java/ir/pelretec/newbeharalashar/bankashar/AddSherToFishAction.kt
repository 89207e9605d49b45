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
        // Every text value has its quotes doubled and sits inside single quotes. fish.id is
        // written as a bare number, and sort is always 1000. A failing insert shows its own toast.
        dataBase.execute("insert into jalaseMatn (id_feh,id_site , feh, matn ,f2 , f1 , sort , sabk)values ( ${fish.id} , '${sher.id.toString().replace("'", "''")}' , '${sher.feh.replace("'", "''")}', '${sher.matn.replace("'", "''")}' , '${sher.F2.replace("'", "''")}' , '${sher.F1.replace("'", "''")}' , 1000 , '${sher.file_sabk.replace("'", "''")}' )")
        Toast.makeText(context, "شعر به فیش انتخابی اضافه شد.", Toast.LENGTH_SHORT).show()
        dialogVisibleState.value = false
    }
}
