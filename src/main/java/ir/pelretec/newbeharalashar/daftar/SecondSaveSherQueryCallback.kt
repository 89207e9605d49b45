/*
 * Declares an internal class that implements the database query-completion callback interface and
 * adds no members of its own.
 */
package ir.pelretec.newbeharalashar.daftar

import ir.pelretec.newbeharalashar.myclass.DataBase_Adapter

internal class SecondSaveSherQueryCallback :
    DataBase_Adapter.DataBase_OnComplete_Query
