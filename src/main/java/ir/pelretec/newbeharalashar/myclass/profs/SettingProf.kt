/*
 * Reads and writes app settings in the private "setting" SharedPreferences file; each setter opens
 * its own editor and applies one boolean asynchronously.
 */
package ir.pelretec.newbeharalashar.myclass.profs

import android.content.Context
import android.content.SharedPreferences
import ir.pelretec.newbeharalashar.MainActivity

class SettingProf(mainActivity: MainActivity) {
    val prefs: SharedPreferences = mainActivity.getSharedPreferences("setting", Context.MODE_PRIVATE)

    fun getSitePageUrl() : String {
        // The built-in URL is returned only while the key has never been stored.
        return prefs.getString("site_page_app", "https://www.poetry-app.example/blog/download") !!
    }

    fun setDarkTheme(isDark: Boolean) {
        prefs.edit()
            .putBoolean("isDarkTheme", isDark)
            .apply()
    }

    fun setNeedBackup(needBackup: Boolean) {
        prefs.edit()
            .putBoolean("need_backup", needBackup)
            .apply()
    }

}
