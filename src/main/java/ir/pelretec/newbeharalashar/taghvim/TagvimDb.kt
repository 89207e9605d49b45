/*
 * Each call opens the database with openAndUpgrade, runs one statement with its values bound as
 * SQL parameters, and closes it again. query returns each row as a map from column name to text.
 */
package ir.pelretec.newbeharalashar.taghvim

import ir.pelretec.newbeharalashar.myclass.General

/**
 * rawQueryToList and execute of DataBase_Adapter, with the values passed as SQL parameters.
 */
internal fun General.query(sql: String, vararg args: String): ArrayList<HashMap<String, String>> {
    val list = arrayListOf<HashMap<String, String>>()
    dataBase.openAndUpgrade()
    dataBase.database!!.rawQuery(sql, args).use { cursor ->
        while (cursor.moveToNext()) {
            val map = HashMap<String, String>()
            // NULL columns are left out, as rawQueryToList does.
            for (i in 0 until cursor.columnCount) cursor.getString(i)?.let { map[cursor.getColumnName(i)] = it }
            list.add(map)
        }
    }
    dataBase.database!!.close()
    return list
}

internal fun General.exec(sql: String, vararg args: Any) {
    dataBase.openAndUpgrade()
    dataBase.database!!.execSQL(sql, args)
    dataBase.database!!.close()
}
