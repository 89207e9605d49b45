/*
 * Runs once per request result. Every permission in the map gets a new state on its card in the
 * shared list, and permissions with no card are skipped. The page state is set only after the
 * whole map is handled, so the checked cards show all results together.
 */
package ir.pelretec.newbeharalashar.permissions

import android.app.Activity
import android.os.Build
import android.text.TextUtils
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * The permission request's result: each card in the list becomes Allowed, Deni (the system still
 * shows a rationale, so it can be asked again) or GotoSetting (only the settings page can grant
 * it); then the page shows the checked cards.
 */
fun Activity.RequestMultiplePermissionsResultCallback(
    state: MutableState<PermissionCheck_State>,
    list: SnapshotStateList<PermissionInterface>
): (Map<String, Boolean>) -> Unit = { map ->
    for (permission in map.keys) {
        // A false or missing value counts as denied.
        val permissionState = if (map[permission] == true) {
            Permission_state.Allowed
        } else {
            // POST_NOTIFICATIONS became a runtime permission in API 33, so below that no
            // rationale is shown.
            val showRationale = !(Build.VERSION.SDK_INT < 33 && TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission)) &&
                shouldShowRequestPermissionRationale(permission)
            // As a result, a denied POST_NOTIFICATIONS below API 33 always becomes GotoSetting.
            if (!showRationale) Permission_state.GotoSetting else Permission_state.Deni
        }
        // Only the first card with a matching permission is updated.
        list.firstOrNull { it.permission == permission }?.state = permissionState
    }
    state.value = PermissionCheck_State.onCompleteCheck
}
