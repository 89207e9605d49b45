/*
 * Starts a file download through the system DownloadManager and stores the target file name in the
 * "downloader" shared preferences under the id that enqueue returns. DownloadCompletedReceiver
 * removes that entry once the system broadcasts completion for the same id.
 */
package ir.pelretec.newbeharalashar.publicViews.my_downloadmanager

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.Log
import androidx.annotation.RequiresApi

class MyDownloadManager(
        private val context: Context,
) : Downloader {
/**
for example
saveDirectory = somefolder/
saveFileName = sample.mp3
 */
    @RequiresApi(Build.VERSION_CODES.S)
    private val downloadManager = context.getSystemService(android.app.DownloadManager::class.java)!!
    /**
     * Directory and name are joined as is, so saveDirectory needs its trailing slash: "music/"
     * with "a.mp3" saves to Documents/music/a.mp3, while "music" would give Documents/musica.mp3.
     */
    fun downloadFile(url: String, saveDirectory: String, saveFileName: String): Long {
       val id = downloadManager.enqueue(
                android.app.DownloadManager.Request(Uri.parse(url))
                        .setMimeType("file/*")

                        .setAllowedNetworkTypes(android.app.DownloadManager.Request.NETWORK_WIFI or android.app.DownloadManager.Request.NETWORK_MOBILE)
                        .setNotificationVisibility(android.app.DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_ONLY_COMPLETION)
                        .setTitle("دانلود فایل سبک")

                        .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOCUMENTS, "$saveDirectory$saveFileName") // Set Directory for Saved File
        )
        // The key is the id as text, which matches the id.toString() key that the receiver
        // removes.
        context.getSharedPreferences("downloader", Context.MODE_PRIVATE).edit().putString("$id", saveFileName).apply()
        Log.d("tag556", "downloadFile: $id")
        return id
    }

}
