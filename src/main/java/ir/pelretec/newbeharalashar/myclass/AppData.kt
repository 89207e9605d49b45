/*
 * Holds fixed storage path strings for documents and backups, plus an isEnabled flag that always
 * returns true.
 */
package ir.pelretec.newbeharalashar.myclass

import android.os.Environment

object AppData {

    val externalDocumentsDir = Environment.getExternalStorageDirectory().absolutePath + "/Documents"

    val backupDir = "/beharalAshar_backUp/"

    val sabkDir = backupDir + "/sabk"

    val isEnabled: Boolean
        get(){
            return true
        }

}
