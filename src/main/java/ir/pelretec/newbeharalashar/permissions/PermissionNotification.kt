/*
 * Describes the notification permission entry, with Persian title and description and a status
 * label derived from the mutable state. The permission name exists only from API 33, which
 * PermissionsVM enforces by adding this entry only on such devices.
 */
package ir.pelretec.newbeharalashar.permissions

import android.Manifest
import android.os.Build

import androidx.annotation.RequiresApi

class PermissionNotification : PermissionInterface {
    /**
     * Every entry starts unchecked until some check updates it.
     */
    override var state: Permission_state = Permission_state.NeedCheck

    override val title: String
        get() = "مجوز نمایش اعلان (نوتیفیکیشن)"

    override val description: String
        get() = "برای نمایش اعلان انتشار اشعار جدید ، پیام ها و اطلاعیه های فوری و اعلان بروزرسانی و دریافت نسخه های جدید برنامه ، نیاز است که مجوز نمایش اعلان (نوتیفیکیشن) را تایید (Allow) کنید."

    /**
     * POST_NOTIFICATIONS is defined only from API 33, so lint flags reads of this getter on lower
     * levels unless they are guarded.
     */
    @get:RequiresApi(Build.VERSION_CODES.TIRAMISU)
    override val permission: String
        get() = Manifest.permission.POST_NOTIFICATIONS

    /**
     * Gives the same four labels as the other entries, read fresh from state each time.
     */
    override val statusText: String
        get() = when (state) {
            Permission_state.NeedCheck -> "نیاز به بررسی"
            Permission_state.Allowed -> "تایید شده"
            Permission_state.Deni -> "تایید نشده!!!"
            Permission_state.GotoSetting -> "نیاز به تایید از طریق تنظیمات!!!"
        }
}
