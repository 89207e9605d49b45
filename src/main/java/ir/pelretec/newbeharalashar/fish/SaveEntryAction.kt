/*
 * Saves the form of one of two add/edit pages into the database and then leaves the page. The
 * private constructor stores every state untyped together with caseIndex. The first public
 * constructor sets case 0, a jalaseMatn text whose entryId is a String. The second sets case 1, a
 * tbl_tagvim row whose tozih state travels in entryId. invoke casts the states back to the types
 * those constructors accepted, runs an insert or an update, marks that a backup is needed, shows a
 * toast and pops the back stack.
 */
package ir.pelretec.newbeharalashar.fish

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import ir.pelretec.newbeharalashar.myclass.F2Daftar
import ir.pelretec.newbeharalashar.myclass.Fish_Matn
import ir.pelretec.newbeharalashar.myclass.General
import ir.pelretec.newbeharalashar.myclass.Tagvim_bani

/**
 * entryId holds different things in each case: the text's id as a String for case 0, and the tozih
 * MutableState for case 1.
 */
class SaveEntryAction private constructor(
    private val caseIndex: Int,
    private val itemId: Int,
    private val general: General,
    private val daftarState: MutableState<*>,
    private val firstState: MutableState<*>,
    private val secondState: MutableState<*>,
    private val thirdState: MutableState<*>,
    private val fourthState: MutableState<*>,
    private val context: Context,
    private val navController: NavHostController,
    private val entryId: Any?
) : Function0<Any> {

    constructor(
        itemId: Int,
        context: Context,
        daftarState: MutableState<F2Daftar>,
        firstState: MutableState<String>,
        secondState: MutableState<String>,
        thirdState: MutableState<String>,
        fourthState: MutableState<Fish_Matn>,
        navController: NavHostController,
        general: General,
        entryId: String
    ) : this(0, itemId, general, daftarState, firstState, secondState, thirdState, fourthState, context, navController, entryId)

    constructor(
        itemId: Int,
        general: General,
        daftarState: MutableState<Tagvim_bani>,
        firstState: MutableState<String>,
        secondState: MutableState<String>,
        thirdState: MutableState<String>,
        fourthState: MutableState<String>,
        tozihState: MutableState<String>,
        context: Context,
        navController: NavHostController
    ) : this(1, itemId, general, daftarState, firstState, secondState, thirdState, fourthState, context, navController, tozihState)

    override fun invoke(): Any {
        when (caseIndex) {
            0 -> {
                // Without a chosen template (id "-1"), only a toast is shown; nothing is written
                // and the page stays open.
                if ((daftarState.value as F2Daftar).id == "-1") {
                    Toast.makeText(context, "قالب شعر را انتخاب کنید.", Toast.LENGTH_SHORT).show()
                } else {
                    // An entryId of "-1" means a new text. Any other value updates the row whose
                    // id is taken from fourthState's Fish_Matn, not from entryId.
                    val isNew = (entryId as String) == "-1"
                    val dataBase = general.dataBase
                    if (!isNew) {
                        val f2 = (daftarState.value as F2Daftar).title
                        val f1 = firstState.value as String
                        val matn = secondState.value as String
                        val feh = thirdState.value as String
                        val fishMatn = fourthState.value as Fish_Matn
                        // The text is written as returned by encryptText, not as typed.
                        val matnText = dataBase.encryptText(matn)
                        // Each string value has its single quotes doubled so it fits in a SQL
                        // string literal, so it's becomes it''s. Ids are appended unquoted.
                        dataBase.execute("update jalaseMatn set feh = '" + feh.replace("'", "''") + "' , f1 = '" + f1.replace("'", "''") + "' , f2 = '" + f2.replace("'", "''") + "'  , matn = '" + matnText.replace("'", "''") + "' where id =  " + fishMatn.id)
                        dataBase.settingProf.setNeedBackup(true)
                        Toast.makeText(context, "تغییرات ذخیره شد.", Toast.LENGTH_SHORT).show()
                    } else {
                        val feh = thirdState.value as String
                        val matn = secondState.value as String
                        val f1 = firstState.value as String
                        val f2 = (daftarState.value as F2Daftar).title
                        val matnText = dataBase.encryptText(matn)
                        // itemId becomes id_feh, which links the new text to its parent; sort
                        // starts at 0 and sabk at '0'.
                        dataBase.execute("insert into jalaseMatn (id_feh , feh, matn ,f2 , f1 , sort , sabk)values ( " + itemId + "  , '" + feh.replace("'", "''") + "', '" + matnText.replace("'", "''") + "' , '" + f2.replace("'", "''") + "' , '" + f1.replace("'", "''") + "' , 0 , '0' )")
                        // The row with the largest id is taken as the one just inserted. Its id is
                        // then written into id_site with an F_ prefix, so id 57 gives 'F_57'.
                        val lastRows = dataBase.rawQueryToList("select * from jalaseMatn order by id desc limit 1")
                        val newId = lastRows[0]["id"]
                        dataBase.execute("update jalaseMatn set id_site = 'F_" + newId + "' where id = " + lastRows[0]["id"] + " ")
                        dataBase.settingProf.setNeedBackup(true)
                        Toast.makeText(context, "متن جدید اضافه شد.", Toast.LENGTH_SHORT).show()
                    }
                    // Reached after either the update or the insert, so the page closes only once
                    // something has been saved.
                    navController.popBackStack()
                }
                return Unit
            }
            else -> {
                val dataBase = general.dataBase
                val tozihState = entryId as MutableState<*>
                // An itemId of -1 inserts a new session; any other value updates the tbl_tagvim
                // row with that id.
                if (itemId != -1) {
                    val baniId = (daftarState.value as Tagvim_bani).id
                    val startTime = firstState.value as String
                    val endTime = secondState.value as String
                    val mozo = thirdState.value as String
                    // The generic states map as first to time_s, second to time_e, third to mozo
                    // and fourth to adress, so callers must pass them in that order.
                    val adress = fourthState.value as String
                    val tozih = tozihState.value as String
                    dataBase.execute("update tbl_tagvim set bani_id = " + baniId + " , time_s = '" + startTime.replace("'", "''") + "' , time_e = '" + endTime.replace("'", "''") + "' , adress = '" + adress.replace("'", "''") + "' , mozo = '" + mozo.replace("'", "''") + "' , tozih = '" + tozih.replace("'", "''") + "' where id = " + itemId + "  ")
                    dataBase.settingProf.setNeedBackup(true)
                    Toast.makeText(context, "جلسه با موفقیت ویرایش شد.", Toast.LENGTH_SHORT).show()
                    navController.popBackStack()
                } else {
                    val baniId = (daftarState.value as Tagvim_bani).id
                    val startTime = firstState.value as String
                    val endTime = secondState.value as String
                    val mozo = thirdState.value as String
                    val adress = fourthState.value as String
                    val tozih = tozihState.value as String
                    dataBase.execute("insert into  tbl_tagvim (bani_id , time_s , time_e , adress , mozo , tozih) values (" + baniId + " , '" + startTime.replace("'", "''") + "' , '" + endTime.replace("'", "''") + "' , '" + adress.replace("'", "''") + "' , '" + mozo.replace("'", "''") + "' , '" + tozih.replace("'", "''") + "')    ")
                    dataBase.settingProf.setNeedBackup(true)
                    Toast.makeText(context, "جلسه با موفقیت ثبت شد.", Toast.LENGTH_SHORT).show()
                    navController.popBackStack()
                }
                return Unit
            }
        }
    }
}
