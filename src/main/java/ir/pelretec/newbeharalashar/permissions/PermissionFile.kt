/*
 * Describes the file-storage permission entry: which string to request for the running API level,
 * Persian title and description, and a status label that follows the mutable state.
 */
package ir.pelretec.newbeharalashar.permissions

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.os.Build
import android.provider.Settings

class PermissionFile : PermissionInterface {


    /**
     * Evaluated once per instance. From API 30 this is a Settings intent action rather than a
     * manifest permission name, so it cannot be passed to a runtime permission request as is.
     */
    val permissionName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
        Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION // for API level 30 or higher
     else
        WRITE_EXTERNAL_STORAGE


    override var state: Permission_state = Permission_state.NeedCheck

    override val title: String
        get() = "مجوز ذخیره فایل"

    override val description: String
        get() = "برنامه بحارالاشعار برای ذخیره فایل پشتیبان و همچنین ذخیره فایلهای صوتی (سبک اشعار) به این مجوز نیاز دارد. پس لازم است که مجوز ذخیره فایل را تایید (Allow) کنید."

    override val permission: String
        get() = permissionName

    /**
     * Recomputed on every read from the current state. The when covers all four states, so there
     * is no else branch.
     */
    override val statusText: String
        get() = when (state) {
            Permission_state.NeedCheck -> "نیاز به بررسی"
            Permission_state.Allowed -> "تایید شده"
            Permission_state.Deni -> "تایید نشده!!!"
            Permission_state.GotoSetting -> "نیاز به تایید از طریق تنظیمات!!!"
        }
}
