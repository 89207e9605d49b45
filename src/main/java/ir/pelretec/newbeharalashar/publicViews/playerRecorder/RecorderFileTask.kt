/*
 * Runs one action on a melody file for a PlayerRecorderVM: kind 0 starts a download and polls
 * until it finishes, while any other kind deletes the local copy. What extra holds depends on
 * kind: a String save name for the download, or a MutableState<Boolean> flag for the delete.
 */
package ir.pelretec.newbeharalashar.publicViews.playerRecorder

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import ir.pelretec.newbeharalashar.myclass.AppData
import ir.pelretec.newbeharalashar.publicViews.my_downloadmanager.MyDownloadManager
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class RecorderFileTask(
    private val vm: PlayerRecorderVM,
    private val name: String,
    private val extra: Any?,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // extra must be a String here; any other type throws ClassCastException.
                val saveFileName = extra as String
                vm.downloadState.value = AudioRecorderDownloadState.WAITING
                val manager = MyDownloadManager(vm.context)
                val downloadId = manager.downloadFile(name, AppData.sabkDir + "/", saveFileName)
                vm.viewModelScope.launch {
                    var downloadComplete = false
                    if (!isActive) return@launch
                    // Poll every 500 ms until the preference entry for this download id is gone
                    while (!downloadComplete && isActive) {
                        // The loop ends when no preference is stored under the download id, that
                        // is, when getString falls back to its default.
                        val status = vm.preferences.getString(downloadId.toString(), "not found")
                        Log.d("tag556", "check download Complete: $status")
                        downloadComplete = status == "not found"
                        delay(500)
                    }
                    vm.downloadState.value = AudioRecorderDownloadState.COMPLETED
                }
            }

            else -> {
                // Drops the preference stored under the file name before the file itself is
                // deleted.
                vm.preferences.edit().remove(name).apply()
                val filePath = AppData.externalDocumentsDir + AppData.sabkDir + "/" + name
                val file = File(filePath)
                // The flag is cleared only when delete returns true; a missing file leaves it
                // unchanged.
                if (file.delete()) (extra as MutableState<Boolean>).value = false
            }
        }
    }
}
