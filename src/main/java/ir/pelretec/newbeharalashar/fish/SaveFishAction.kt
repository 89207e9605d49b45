/*
 * Validates the fish form, writes a jalaseFeh row plus its single jalaseCatSet link, then calls
 * onSaved. On a missing category or an empty name, only a toast is shown and onSaved is not
 * called.
 */
package ir.pelretec.newbeharalashar.fish

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import ir.pelretec.newbeharalashar.myclass.Fish
import ir.pelretec.newbeharalashar.myclass.Fish_Cat
import ir.pelretec.newbeharalashar.myclass.General

class SaveFishAction(
    private val context: Context,
    private val catState: MutableState<Fish_Cat>,
    private val nameState: MutableState<String>,
    private val fish: Fish,
    private val general: General,
    private val onSaved: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        val selectedCat = catState.value
        val dataBase = general.dataBase
        if (selectedCat.id == -1) {
            Toast.makeText(context, "دسته بندی فیش را انتخاب کنید.", Toast.LENGTH_SHORT).show()
            return
        }
        // Only an empty name is rejected; a name made only of spaces passes.
        if (nameState.value == "") {
            Toast.makeText(context, "نام فیش را تایپ کنید.", Toast.LENGTH_SHORT).show()
            return
        }
        // An id of -1 marks a new fish. It is inserted with sort -1, and the row with the largest
        // id is taken as that fish so it can be linked to the category.
        if (fish?.id == -1) {
            val name = nameState.value
            val cat = selectedCat
            dataBase.execute("insert into jalaseFeh (feh , sort) values ('${name.replace("'", "''")}' , -1) ")
            val lastFish = dataBase.rawQueryToList("select * from jalaseFeh order by id desc limit 1")
            dataBase.execute("insert into jalaseCatSet (fishID , catID) values (${(lastFish[0] as HashMap<String, Any?>)["id"]} , ${cat.id}) ")
            dataBase.settingProf.setNeedBackup(true)
            Toast.makeText(context, "فیش جدید ذخیره شد.", Toast.LENGTH_SHORT).show()
        } else {
            val name = nameState.value
            val cat = selectedCat
            dataBase.execute("update jalaseFeh set feh = '${name.replace("'", "''")}' where id = ${fish?.id}")
            // Deleting every link first leaves the fish with exactly the one category inserted
            // next, whatever it had before.
            dataBase.execute("delete from jalaseCatSet where fishID =  ${fish?.id}")
            dataBase.execute("insert into jalaseCatSet (fishID , catID) values (${fish?.id} , ${cat.id}) ")
            dataBase.settingProf.setNeedBackup(true)
            Toast.makeText(context, "فیش بروزرسانی شد.", Toast.LENGTH_SHORT).show()
        }
        onSaved()
    }
}
