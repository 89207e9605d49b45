package ir.pelretec.newbeharalashar.daftar

import ir.pelretec.newbeharalashar.myclass.DataBase_Adapter

/**
 * Callback for a database query completed by the save action.
 */
internal class FirstSaveSherQueryCallback :
    DataBase_Adapter.DataBase_OnComplete_Query
