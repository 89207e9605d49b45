/*
 * Opens the app's SQLite database, copying the bundled asset file into place on first
 * construction, and offers queries over poems (tbl_sher), their two grouping tables f1 and f2,
 * session categories, texts and prayers. Most methods build an SQL string, run it through the
 * inherited rawQueryToList or execute helpers, and wrap each returned column-to-text map in a
 * model object such as SherDaftar or Fish. A poem is linked to its f1 and f2 rows through ffSet,
 * told apart by ffMode. The constructor must finish before any query, since it sets activity and
 * databaseName.
 */
package ir.pelretec.newbeharalashar.myclass

import android.database.sqlite.SQLiteException
import android.util.Log


import ir.pelretec.newbeharalashar.MainActivity
import ir.pelretec.newbeharalashar.myclass.profs.SettingProf

import java.io.FileOutputStream
import java.io.IOException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DataBase_Adapter(activity: MainActivity , val settingProf: SettingProf) : MySqlite() {

    interface DataBase_OnComplete_Query
    interface Jalase_Edit_Feh_Complete


    /**
     * ffMode values used in the ffSet subqueries: "1" selects a poem's f1 link and "2" its f2
     * link.
     */
    val f1Mode = "1"
    val f2Mode = "2"
    /**
     * Decrypts tbl_sher.matn for text search and encrypts text in encryptText.
     */
    val encryption = MyEncryption()



    init {

        this.activity = activity
        databaseName = "db.db"
        activity.getDatabasePath(databaseName).absolutePath
        val exist = try {
            activity.getDatabasePath(databaseName).exists()
        } catch (e: SQLiteException) {
            System.out.println("Database doesn't exist")
            false
        }
        if (!exist) {
            // copy the bundled database from assets on first run, into a databases folder that a
            // fresh install doesn't have yet
            activity.getDatabasePath(databaseName).parentFile?.mkdirs()
            try {
                val input = activity.assets.open(databaseName)
                val output = FileOutputStream(activity.getDatabasePath(databaseName).absolutePath)
                val buffer = ByteArray(1024)
                // Copies in 1024-byte chunks until read returns -1 at end of stream.
                while (true) {
                    val length = input.read(buffer)
                    if (length <= 0) {
                        break
                    }
                    output.write(buffer, 0, length)
                }
                output.flush()
                output.close()
                input.close()
            } catch (e: IOException) {
                Log.e("TAG", "Copy DataBase Err = " + e.message)
                // a partial copy is removed, so the next start copies again, and the failure is
                // not hidden behind a missing or half-written database
                activity.getDatabasePath(databaseName).delete()
                throw e
            }
        }
    }


    /**
     * Builds one select that pulls each poem's f1 and f2 names and ids through correlated ffSet
     * subqueries, orders it by date, newest first, and passes the matching SherDaftar list to
     * function on the calling thread.
     */
    fun filterSher(f1: F1Daftar , f2: F2Daftar , search: String, function: (ArrayList<SherDaftar>) -> Unit){
        var filter : String
        filter  = "select tbl_sher.id , tbl_sher.feh  , tbl_sher.matn , tbl_sher.site_id , " +
                "tbl_sher.sabk , tbl_sher.date , ( select f1 from f1 where f1.id = " +
                "(select ffID from ffSet where ffSet.sherID = tbl_sher.id and ffMode = $f1Mode )  ) " +
                "as f1 , (select ffID from ffSet where ffSet.sherID = tbl_sher.id and ffMode = $f1Mode ) " +
                "  as f1ID , " +
                " ( select f2 from f2 where f2.id = " +
                "(select ffID from ffSet where ffSet.sherID = tbl_sher.id and ffMode = $f2Mode )  ) " +
                "as f2 , " +
                " (select ffID from ffSet where ffSet.sherID = tbl_sher.id and ffMode = $f2Mode ) as f2ID " +
                "from tbl_sher where 1=1  "

        // An id of "-1" means no filter; for f1.id "3" and f2.id "-1" the query ends "where 1=1
        // and f1ID = '3' order by date desc".
        if (f1.id != "-1"){
            filter = "$filter and f1ID = '${f1.id}' "
        }

        if (f2.id != "-1"){
            filter = "$filter and f2ID = '${f2.id}' "
        }
        filter += " order by date desc "

        val result = rawQueryToList(filter)
        val temp : ArrayList<SherDaftar> = ArrayList()

        for (item in result){

            val sherItem = SherDaftar(item)
            if (search.isBlank()){

                temp.add(sherItem)
            }else{

                // With a search term, each row is read again through getSherById, which also fills
                // in a missing site id, and the row must still exist.
                val sher =   getSherById(sherItem.id)!!
                val matn = try {
                    // Text that fails to decrypt counts as empty, so only feh can match it.
                    encryption.decrypt(sher.matn)
                }catch (ex: Exception){
                    ""
                }

                // Plain case-sensitive substring match against either the decrypted text or feh.
                if (matn.contains(search ) || sher.feh.contains(search )){

                    temp.add(sherItem)
                }

            }

        }

        function.invoke(temp)

    }

    /**
     * Reads the poem twice: first a plain select that detects a site id of "-1" and stores
     * "D_<id>" instead, then the joined select whose first row is returned, so the result already
     * holds the new site id. For id 42 with site_id "-1", the stored value becomes "D_42". id goes
     * into the SQL without quotes and must be numeric text; returns null when no row matches.
     */
    fun getSherById(id : String): SherDaftar?{
        val filter: String = "select * from tbl_sher where id = $id"
        val query = "select tbl_sher.id , tbl_sher.feh , tbl_sher.matn , tbl_sher.site_id , " +
                "tbl_sher.sabk , tbl_sher.date , ( select f1 from f1 where f1.id = " +
                "(select ffID from ffSet where ffSet.sherID = tbl_sher.id and ffMode = $f1Mode )  ) " +
                "as f1 , (select ffID from ffSet where ffSet.sherID = tbl_sher.id and ffMode = $f1Mode ) " +
                "  as f1ID , " +
                " ( select f2 from f2 where f2.id = " +
                "(select ffID from ffSet where ffSet.sherID = tbl_sher.id and ffMode = $f2Mode )  ) " +
                "as f2 , " +
                " (select ffID from ffSet where ffSet.sherID = tbl_sher.id and ffMode = $f2Mode " +
                "  ) as f2ID from tbl_sher where tbl_sher.id = $id"
        val result: ArrayList<HashMap<String, String>> = ArrayList()
        openAndUpgrade()
        val cursor = database!!.rawQuery(filter, null)
        while (cursor.moveToNext()) {
            val dt: HashMap<String, String> = HashMap()
            for (colName in cursor.columnNames) {
                // A column that cannot be read as a string is logged and left out of the map.
                try {
                    dt.put(
                        colName,
                        cursor.getString(cursor.getColumnIndex(colName))
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            result.add(dt)
        }
        // This cursor is read by hand rather than through rawQueryToList, so it and the
        // connection are closed here.
        cursor.close()
        database!!.close()

        if (result.size > 0){

            val sher = SherDaftar(result[0])
            // give records without a site id a local one
            if(sher.siteId=="-1")
            {
                val query = "update tbl_sher set site_id = 'D_${sher.id}' where id = ${sher.id}"
                execute(query)
            }
        }

        val result2 = rawQueryToList(query)
        if (result2.isNotEmpty()){
            val item = SherDaftar(result2[0])


            return item

        }

        return null
    }
    /**
     * Both a null input and an encryption failure return an empty string.
     */
    fun encryptText(text: String?) : String{
        return  try {
            encryption.encrypt(text!!)
        }catch (ex :Exception){
            ""
        }
    }
    /**
     * Inserts the name only if no f1 row already has it, with single quotes doubled for the SQL
     * literal, and flags that a backup is needed. A duplicate name is logged, and nothing changes.
     * The sort of -1 places the new row before any row with a larger sort in getAllF1.
     */
    fun addF1(newF1Name: String){
        val filter = "select * from f1 where f1 = '${newF1Name.replace("'", "''")}' "

        val result = rawQueryToList(filter)
        if (result.isEmpty() ){
            val query = "insert into f1  (f1 , sort) values ('${newF1Name.replace("'", "''")}' , -1) "
            execute(query)
            settingProf.setNeedBackup(true)
        }else{
            Log.i("TAG", "ff_add_new_f1: پوشه تکراری است ")
        }
    }

    /**
     * Same rule as addF1, for the f2 table.
     */
    fun addF2(newF2Name: String){
        val filter = "select * from f2 where  f2 = '${newF2Name.replace("'", "''")}' "

        val result = rawQueryToList(filter)
        if (result.isEmpty() ){
            val query = "insert into f2  (f2 , sort) values ('${newF2Name.replace("'", "''")}' , -1) "
            execute(query)
            settingProf.setNeedBackup(true)
        }else{
            Log.i("TAG", "ff_add_new_f1: قالب تکراری است ")
        }
    }

    /**
     * Returns every f1 row in ascending sort order.
     */
    fun getAllF1() : ArrayList<F1Daftar>{
        val result = rawQueryToList("select * from f1 order by sort ")
        val list = ArrayList<F1Daftar>()
        for (item in result) {
            list.add(F1Daftar(item))
        }
        return list
    }

    /**
     * Exact name match; returns the first matching row, or null if none.
     */
    fun getF1ByName(f1: String) : F1Daftar?{
        val result = rawQueryToList("select * from f1 where f1 = '${f1.replace("'", "''")}' ")
        if (result.size>0) {
            val item = F1Daftar(result[0])
            return item
        }
        return null
    }
    fun getAllF2() : ArrayList<F2Daftar>{
        val result = rawQueryToList("select * from f2 order by sort ")
        val list = ArrayList<F2Daftar>()
        for (item in result) {
            list.add(F2Daftar(item))
        }
        return list
    }
    fun getF2ByName(f2: String) : F2Daftar?{
        val result = rawQueryToList("select * from f2 where f2 = '${f2.replace("'", "''")}' ")
        if (result.size>0) {
            val item = F2Daftar(result[0])
            return item
        }
        return null
    }

    /**
     * Stores each item's list index as its sort, so the stored order follows the list; for [cat 7,
     * cat 2], cat 7 gets 0 and cat 2 gets 1. An empty list changes nothing.
     */
    fun updateCatSort(listData : ArrayList<Fish_Cat>) {
        for (position in 0 until listData.size ) {
            execute("update jalaseCat set sort = $position where id = ${listData[position].id} ")
        }
    }

    /**
     * Runs on the IO dispatcher and calls onDone on the main thread. The first two deletes
     * find their rows through jalaseCatSet, so the links must be removed after them and the
     * category last. A fish is deleted even if it is also linked to another category.
     */
    fun deleteCat(cat: Fish_Cat, onDone: () -> Unit){
        CoroutineScope(Dispatchers.IO).launch {

            var query = "delete from jalaseMatn where id_feh in (select fishID  from jalaseCatSet where catID = ${cat.id}) "
            execute(query)

            query = "delete from jalaseFeh where id in (select fishID  from jalaseCatSet where catID = ${cat.id}) "
            execute(query)

            query = "delete  from jalaseCatSet where catID = ${cat.id}"
            execute(query)

            query = "delete from jalaseCat where id = ${cat.id}  "
            execute(query)

            // Reached only after all four deletes succeed; if one throws, the coroutine fails and
            // onDone is not called.
            withContext(Dispatchers.Main){
                onDone()
            }


        }

    }


    /**
     * Returns the texts of one fish in sort order, or an empty list.
     */
    fun getMatnList(fishId: Int) : ArrayList<Fish_Matn>
    {
        val query = "select * from jalaseMatn where id_feh  = $fishId order by sort "
        val result = rawQueryToList(query)
        val newResult = ArrayList<Fish_Matn>()
        for (i in result){
            newResult.add(Fish_Matn(i))
        }



        return newResult
    }
    /**
     * When filter is true every category is returned; when false only rows with visible = 1 are
     * returned. Both are in sort order.
     */
    fun getCats(filter : Boolean) : ArrayList<Fish_Cat>
    {

        val query = "select * from jalaseCat ${if (filter) "" else "where visible = 1"} " +
                " order by sort  "
        val result = rawQueryToList(query)
        val newResult = ArrayList<Fish_Cat>()
        for (i in result){
            newResult.add(Fish_Cat(i))
        }

        return newResult
    }
    /**
     * A catId of -1 means all categories. The inner joins drop fish with no category link, and
     * they return a fish once for each category it is linked to.
     */
    fun searchFish(catId: Int, search:String) : ArrayList<Fish>
    {
        val temp : ArrayList<Fish> = ArrayList()

        var query: String

        if (catId != -1) {
            query = "SELECT jalaseFeh.id, jalaseFeh.feh, jalaseFeh.sort, jalaseCat.cat " +
                    "FROM jalaseFeh  " +
                    "INNER JOIN jalaseCatSet ON jalaseFeh.id = jalaseCatSet.fishID " +
                    "INNER JOIN jalaseCat ON jalaseCatSet.catID = jalaseCat.id " +
                    " where jalaseCat.id = ${catId} "

        }else{
            query =  "SELECT jalaseFeh.id, jalaseFeh.feh, jalaseFeh.sort, jalaseCat.cat " +
                    "FROM jalaseFeh  " +
                    "INNER JOIN jalaseCatSet ON jalaseFeh.id = jalaseCatSet.fishID " +
                    "INNER JOIN jalaseCat ON jalaseCatSet.catID = jalaseCat.id  "

        }



        // Without a where clause, this "and" becomes part of the last join's ON clause, which for
        // an inner join filters the same way. Quotes are doubled, but % and _ in search still act
        // as LIKE wildcards.
        if (search.isNotBlank()) {
            query += " and jalaseFeh.feh like '%${search.replace("'", "''")}%' "
        }
        // Groups by category name, then orders by fish sort within each category.
        query += " order by jalaseCat.cat , jalaseFeh.sort    "
        val result = rawQueryToList(query )

        for (i in result){
            temp.add(Fish(i))
        }

        return temp


    }
    /**
     * Binds args instead of inserting them into the text, opening and closing the connection on
     * every call.
     */
    fun execute(query: String, args: Array<out Any?>) { openAndUpgrade(); database!!.execSQL(query, args); database!!.close() }

    fun setMatnShowState(isShow : Int , matnId : String ){
        val query = "update jalaseMatn set isShowMatn = $isShow  where id =  $matnId"
        execute(query)
    }


    /**
     * Substring match on name, or every prayer when search is blank, in nSort order; the result is
     * passed to function on the calling thread.
     */
    fun searchDoa(search : String, function: (ArrayList<DoaDaftar>) -> Unit) {
        var query = if (search.isNotBlank()) 
            "select * from tbl_doa_new where name like '%${search.replace("'", "''")}%' " 
        else
            "select * from tbl_doa_new"
        
        query += " order by nSort "
        val result = rawQueryToList(query )
        val temp : ArrayList<DoaDaftar> = ArrayList()
        for (i in result){
            temp.add(DoaDaftar(i))
        }

        function.invoke(temp)
        
    }

    /**
     * count(*) always yields exactly one row, so result[0] exists; its text value is parsed to
     * Int.
     */
    fun countSher(): Int {
        val result = rawQueryToList("select count(*) as count from tbl_sher ")
        return result[0]["count"].toString().toInt()

    }
}
