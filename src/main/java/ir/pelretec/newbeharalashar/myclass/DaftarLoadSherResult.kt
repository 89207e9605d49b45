/*
 * Declares an empty class that implements the MySqlite_List_HashMap_Result interface from
 * MySqlite.
 */
package ir.pelretec.newbeharalashar.myclass

class DaftarLoadSherResult : MySqlite.MySqlite_List_HashMap_Result
