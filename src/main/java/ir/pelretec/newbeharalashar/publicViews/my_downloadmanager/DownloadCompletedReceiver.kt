/*
 * Reacts to the system's download-complete broadcast by deleting the entry that MyDownloadManager
 * stored under the download id in the "downloader" shared preferences.
 */
package ir.pelretec.newbeharalashar.publicViews.my_downloadmanager

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

class DownloadCompletedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == intent?.action) {
            val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
            // -1 is the fallback when the broadcast carries no id, so nothing is removed in that
            // case.
            if (id != -1L) {
                context?.getSharedPreferences("downloader",
                        Context.MODE_PRIVATE)?.edit()?.remove(id.toString())?.apply()
                Log.d("tag556", "download: $id Completed ")
            }
        }
    }

}
