/*
 * Describes the microphone permission entry used for saving audio. It has Persian texts and a
 * status label that tracks its mutable state.
 */
package ir.pelretec.newbeharalashar.permissions

import android.Manifest

class PermissionRecorder : PermissionInterface {
    override var state: Permission_state = Permission_state.NeedCheck

    override val title: String
        get() = "مجوز ضبط صدا (میکروفون)"

    override val description: String
        get() = "برنامه بحارالاشعار در بعضی از بخش ها امکان ذخیره صوت به عنوان سبک شعر دارد. به همین منظور لازم است که مجوز ضبط صدا (میکروفون) را تایید (Allow) کنید تا برنامه بتواند این خدمات را در اختیار شما قرار دهد."

    /**
     * RECORD_AUDIO is a runtime permission on all supported levels. So unlike the file and
     * notification entries, this one needs no API-level branch.
     */
    override val permission: String
        get() = Manifest.permission.RECORD_AUDIO

    /**
     * The label changes whenever state is reassigned, since it is not stored.
     */
    override val statusText: String
        get() = when (state) {
            Permission_state.NeedCheck -> "نیاز به بررسی"
            Permission_state.Allowed -> "تایید شده"
            Permission_state.Deni -> "تایید نشده!!!"
            Permission_state.GotoSetting -> "نیاز به تایید از طریق تنظیمات!!!"
        }
}
