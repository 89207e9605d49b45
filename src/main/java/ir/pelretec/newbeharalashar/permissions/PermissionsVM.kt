/*
 * Seeds a shared observable list with the permission entries this device needs. The companion
 * function can be called without a ViewModel instance.
 */
package ir.pelretec.newbeharalashar.permissions

import android.os.Build
import android.util.Log

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel

class PermissionsVM : ViewModel() {

    companion object {

        fun addDefaultPermissions(listPermisson:SnapshotStateList<PermissionInterface>){
            // Fills the list only when it is empty, so repeated calls add nothing. A list holding
            // any entry is left untouched.
            if (listPermisson.isEmpty()){

                listPermisson.add(PermissionFile())
                listPermisson.add(PermissionRecorder())

                // On API 32 the list gets two entries and on API 34 it gets three.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                    listPermisson.add(PermissionNotification())

                }

                Log.d("tag556", "PermitionsViewModel INIT ")

            }
        }


    }


}
