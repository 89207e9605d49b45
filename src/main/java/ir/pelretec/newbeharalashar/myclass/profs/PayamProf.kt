/*
 * Keeps two notification messages, an admin one and a regular one, in the private "payam"
 * SharedPreferences file. Each is stored as five strings and a new flag under its own key prefix.
 * Each load builds a fresh NotifData from an empty HashMap and fills it from the stored keys. Each
 * save writes all six keys through one editor with apply, so the write finishes asynchronously. A
 * load only sees what its matching save wrote while both use the same key names.
 */
package ir.pelretec.newbeharalashar.myclass.profs

import android.content.Context
import android.content.ContextWrapper
import ir.pelretec.newbeharalashar.myclass.NotifData

class PayamProf(mainActivity: ContextWrapper) {
    val prefs = mainActivity.getSharedPreferences("payam", Context.MODE_PRIVATE)

    fun loadAdminPayam(): NotifData {
        val r = NotifData(HashMap())

        // Missing keys fall back to empty strings and false, so loading before any save gives a
        // blank, not-new message.
        r.title =  prefs.getString("AdminPayam_title", "") !!
        r.body = prefs.getString("AdminPayam_body", "") !!
        r.link = prefs.getString("AdminPayam_link", "") !!
        r.linkPic = prefs.getString("AdminPayam_link_pic", "") !!
        r.linkText = prefs.getString("AdminPayam_link_text", "") !!
        r.is_new= prefs.getBoolean("AdminPayam_IsNew", false)

        return r
    }

    fun loadPayam(): NotifData {
        val r = NotifData(HashMap())

        r.title =  prefs.getString("payam_title", "") !!
        r.body = prefs.getString("payam_body", "") !!
        r.link = prefs.getString("payam_link", "") !!
        r.linkPic = prefs.getString("payam_link_pic", "") !!
        r.linkText = prefs.getString("payam_link_text", "") !!
        r.is_new= prefs.getBoolean("payam_IsNew", false)

        return r
    }

    /**
     * The stored flag comes from isNew, not from nowPayam.is_new.
     */
    fun saveAdminPayam(nowPayam: NotifData, isNew: Boolean) {

        prefs.edit()
            .putString("AdminPayam_title", nowPayam.title)
            .putString("AdminPayam_body", nowPayam.body)
            .putString("AdminPayam_link", nowPayam.link)
            .putString("AdminPayam_link_pic", nowPayam.linkPic)
            .putString("AdminPayam_link_text", nowPayam.linkText)
            .putBoolean("AdminPayam_IsNew", isNew)
            .apply()

    }

    fun savePayam(nowPayam: NotifData, isNew: Boolean) {

        prefs.edit()
            .putString("payam_title", nowPayam.title)
            .putString("payam_body", nowPayam.body)
            .putString("payam_link", nowPayam.link)
            .putString("payam_link_pic", nowPayam.linkPic)
            .putString("payam_link_text", nowPayam.linkText)
            .putBoolean("payam_IsNew", isNew)
            .apply()

    }

}
