/*
 * Wraps one SQLite database file of the activity: each public call opens the file, brings its
 * schema and data up to version 4 if needed, runs SQL and then closes it again. openAndUpgrade is
 * the shared first step, so execute and rawQueryToList always work on the migrated schema. Because
 * both close the connection when done, the next call reopens it and repeats the version check,
 * which skips every step already applied. databaseName and activity must be assigned before any
 * call.
 */
package ir.pelretec.newbeharalashar.myclass

import android.annotation.SuppressLint
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import android.widget.Toast
import ir.pelretec.newbeharalashar.MainActivity

open class MySqlite {
    /**
     * Must be set before the first call; it names a file that already exists in the app's database
     * directory, because the open below passes no create flag.
     */
    lateinit var databaseName: String
    lateinit var activity: MainActivity
    /**
     * Shared connection: null until first opened, and closed at the end of each execute or
     * rawQueryToList, which is why the check below tests isOpen as well as null.
     */
    var database: SQLiteDatabase? = null

    interface MySqlite_List_Result<T>

    interface MySqlite_List_HashMap_Result

    interface MySqlite_Result<T>

    // Opens the database when needed and applies pending schema upgrades by version.
    fun openAndUpgrade() {
        if (database == null || !database!!.isOpen) {
            val path = activity.getDatabasePath(databaseName).path
            database = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE)
            // Each block below runs only while the stored version is below its number and then
            // raises the version, so steps apply in order and once each; a file at version 2, for
            // example, runs only the steps for 3 and 4.
            val database_ver: Int = database!!.getVersion()

            if (database_ver < 1) {
                database!!.execSQL("ALTER TABLE jalaseMatn ADD COLUMN isShowMatn TEXT DEFAULT 1  ")
                database!!.execSQL("ALTER TABLE jalaseMatn ADD COLUMN f1 TEXT DEFAULT ''  ")
                database!!.setVersion(1)
                Log.d(
                        "TAG",
                        "update_database_ver: DB UPDATE TO VER 1."
                )

            }
            if (database!!.getVersion() < 2) {


                database!!.execSQL("ALTER TABLE jalaseCat ADD COLUMN visible INTEGER DEFAULT 1  ")

                //jalaseMatn
                database!!.execSQL("Update jalaseMatn set sabk = replace(sabk, 'https://www.poetry-site.example/Sabk/', '' ) ")
                database!!.execSQL("Update jalaseMatn set sabk = replace(sabk, 'http://dl.downloads.example/PoemApp/Sabk/', '' ) ")
                database!!.execSQL("Update jalaseMatn set sabk = replace(sabk, 'https://dl.downloads.example/PoemApp/Sabk/', '' ) ")
                database!!.execSQL("Update jalaseMatn set sabk = replace(sabk, 'https://www.poetry-site.example/Sabk/', '' ) ")
                database!!.execSQL("Update jalaseMatn set sabk = replace(sabk, 'http://www.poetry-site.example/Sabk/', '' ) ")

                database!!.execSQL("Update jalaseMatn set sabk = '0' where  sabk = '' or  sabk = 'sabk' ")

                //tbl_sher
                database!!.execSQL("Update tbl_sher set sabk = replace(sabk, 'https://www.poetry-site.example/Sabk/', '' ) ")
                database!!.execSQL("Update tbl_sher set sabk = replace(sabk, 'http://dl.downloads.example/PoemApp/Sabk/', '' ) ")
                database!!.execSQL("Update tbl_sher set sabk = replace(sabk, 'https://dl.downloads.example/PoemApp/Sabk/', '' ) ")
                database!!.execSQL("Update tbl_sher set sabk = replace(sabk, 'https://www.poetry-site.example/Sabk/', '' ) ")
                database!!.execSQL("Update tbl_sher set sabk = replace(sabk, 'http://www.poetry-site.example/Sabk/', '' ) ")
                database!!.execSQL("Update tbl_sher set sabk = '0' where  sabk = '' or  sabk = 'sabk' ")


                database!!.execSQL(
                        "CREATE TABLE tbl_doa_new (id INTEGER PRIMARY KEY,siteID TEXT NOT NULL,name TEXT NOT NULL,sort TEXT NOT NULL,ver TEXT NOT NULL ,data TEXT NOT NULL )"
                )
                database!!.setVersion(2)
                Log.d(
                        "TAG",
                        "update_database_ver: DB UPDATE TO VER 2."
                )
            }
            if (database!!.getVersion() < 3) {
                // Gives rows whose id_site is '-1' a distinct value built from their own id; for
                // example, id 17 becomes 'F_17'.
                database!!.execSQL(
                        "Update jalaseMatn set id_site = 'F_'||id  where id_site = '-1'  "
                )
                database!!.setVersion(3)
                Log.d(
                        "TAG",
                        "update_database_ver: DB UPDATE TO VER 3."
                )

            }


            if (database!!.getVersion() < 4) {
                database!!.execSQL("ALTER TABLE tbl_doa_new ADD COLUMN nSort INTEGER DEFAULT 1  ")
                database!!.setVersion(4)
                Log.d(
                        "TAG",
                        "update_database_ver: DB UPDATE TO VER 4."
                )

            }
        }
    }

    fun execute(query: String) {
        openAndUpgrade()
        // Failures are caught here and not rethrown, so callers learn of them only through the
        // toast and the log; the connection is closed in either case.
        try {
            database!!.execSQL(query)
        } catch (t: Exception) {
            Toast.makeText(
                    activity, "عملیات با شکست مواجه شد!!!", Toast.LENGTH_SHORT
            ).show()
            Log.e("TAG", "ERROR query: ${t.message} ")
        }
        database!!.close()
    }

    @SuppressLint("Range", "Recycle", "SuspiciousIndentation")
    fun rawQueryToList(query: String): ArrayList<HashMap<String, String>> {
        // Returns one map per row, from column name to text value, in cursor order; a query with
        // no rows gives an empty list.
        val list = arrayListOf<HashMap<String, String>>()
        openAndUpgrade()
        val curser = database!!.rawQuery(query, null)
        while (curser.moveToNext()) {
            val map = HashMap<String, String>()

            // Columns that hold NULL are skipped, so their key is absent from the row map; if two
            // columns share a name, the later one overwrites the earlier.
            for (columnName in curser.columnNames) {
                if (curser.getString(
                                curser.getColumnIndex(
                                        columnName
                                )
                        ) != null
                )
                    map[columnName] = curser.getString(
                            curser.getColumnIndex(
                                    columnName
                            )
                    )

            }

            list.add(map)

        }
        curser.close()
        database!!.close()
        return list
    }

    companion object
}
