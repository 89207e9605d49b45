/*
 * Saves a poem to the local database when invoked, with the mode choosing between adding from a
 * site, adding a new poem, or editing an existing one. Each branch reads the text and the f1/f2
 * selections from the shared states, stores the body through db.encryptText, and writes two ffSet
 * rows linking the poem to the f1 and f2 IDs with db.f1Mode and db.f2Mode. A finished save marks a
 * backup as needed and then calls onSaved.
 */
package ir.pelretec.newbeharalashar.daftar

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import ir.pelretec.newbeharalashar.myclass.F1Daftar
import ir.pelretec.newbeharalashar.myclass.F2Daftar
import ir.pelretec.newbeharalashar.myclass.General

/**
 * Implements () -> Unit, so an instance can be passed anywhere a no-argument callback is expected.
 */
class SaveSherAction(
    private val mode: Daftar_AddEdit_MODE,
    private val general: General,
    private val f1State: MutableState<F1Daftar>,
    private val f2State: MutableState<F2Daftar>,
    private val onSaved: () -> Unit,
    private val context: Context,
    private val fehState: MutableState<String>,
    private val matnState: MutableState<String>,
    private val siteIdState: MutableState<Int>,
    private val sabkState: MutableState<String>
) : () -> Unit {

    override fun invoke() {
        val db = general.dataBase
        when (mode) {
            is Daftar_AddEdit_MODE.AddSherFromSite -> {

                val f1ID = f1State.value.id
                val f2ID = f2State.value.id
                val feh = fehState.value
                val matn = matnState.value
                // Turns the Int state into text such as "42", so it can be compared with "-1"
                // below and placed into the SQL.
                val siteID = siteIdState.value.toInt().toString()
                val sabk = sabkState.value

                // An existing row with this site_id means the poem is already stored, and that
                // blocks a second insert.
                val query = db.rawQueryToList("select * from  tbl_sher where site_id = $siteID")

                // Only save once per site poem
                if (siteID != "-1" && query.isEmpty()) {
                    db.execute("insert  into tbl_sher (site_id , feh , matn , sabk) values ( '$siteID' , '${sqlText(feh)}' , '${sqlText(db.encryptText(matn))}' , '${sqlText(sabk)}')")
                    Toast.makeText(context, "شعر با موفقیت ذخیره شد.", Toast.LENGTH_SHORT).show()

                    // The new row's id is taken as the highest id in the table, so this must run
                    // right after the insert, before anything else inserts into tbl_sher.
                    val kk = db.rawQueryToList("select * from  tbl_sher order by id desc limit 1")[0]
                    val sherID = kk["id"]

                    db.execute(" insert into ffSet (sherID , ffID , ffMode) values ($sherID , ${f1ID} , ${db.f1Mode} ) , ($sherID , ${f2ID} , ${db.f2Mode} ) ")
                    db.settingProf.setNeedBackup(true)
                    // Called once the row and its links are stored, so the reload it starts sees them.
                    onSaved()

                }

            }
            is Daftar_AddEdit_MODE.NewSher_Daftar -> {

                // An id of "-1" means nothing is selected; each check shows a message and returns
                // before anything is written.
                if (f1State.value.id == "-1") {
                    Toast.makeText(context, "پوشه شعر انتخاب نشده است.", Toast.LENGTH_SHORT).show()
                    return
                }
                if (f2State.value.id == "-1") {
                    Toast.makeText(context, "قالب شعر انتخاب نشده است.", Toast.LENGTH_SHORT).show()
                    return
                }

                val f1 = f1State.value
                val f2 = f2State.value

                val feh = fehState.value
                val matn = matnState.value

                db.execute("insert  into tbl_sher (site_id , feh , matn , sabk) values ('-1' , '${sqlText(feh)}' , '${sqlText(db.encryptText(matn))}' , '0')")
                Toast.makeText(context, "شعر با موفقیت ذخیره شدو", Toast.LENGTH_SHORT).show()

                val kk = db.rawQueryToList("select * from  tbl_sher order by id desc limit 1")[0]
                val sherID = kk["id"]

                // A poem created here gets "D_" plus its own id as its site_id, so id 17 becomes
                // 'D_17'.
                db.execute("update tbl_sher set site_id = 'D_$sherID' where id =  ${kk["id"]}")
                db.execute(" insert into ffSet (sherID , ffID , ffMode) values ($sherID , ${f1.id} , ${db.f1Mode} ) , ($sherID , ${f2.id} , ${db.f2Mode} ) ")


                db.settingProf.setNeedBackup(true)
                onSaved()

            }
            is Daftar_AddEdit_MODE.EditSher_Daftar -> {

                val f1 = f1State.value
                val f2 = f2State.value

                val matn = matnState.value
                val feh = fehState.value
                val shID = mode.sherDaftar.id
                db.execute("update tbl_sher set matn = '${sqlText(db.encryptText(matn))}' , feh = '${sqlText(feh)}' where id =  $shID")
                // The old links are removed first, so the insert below leaves only the current f1
                // and f2 links instead of adding duplicates.
                db.execute("delete from ffSet where sherID = ${shID}")
                db.execute(" insert into ffSet (sherID , ffID , ffMode) values ($shID , ${f1.id} , ${db.f1Mode} ) , ($shID , ${f2.id} , ${db.f2Mode} ) ")
                db.settingProf.setNeedBackup(true)
                onSaved()
            }
        }
    }

    /**
     * Doubles single quotes so the text stays inside its quoted SQL literal, so it's becomes
     * it''s.
     */
    private fun sqlText(value: String): String = value.replace("'", "''")
}
