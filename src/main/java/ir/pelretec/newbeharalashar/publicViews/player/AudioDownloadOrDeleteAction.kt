/*
 * Serves as a button's onClick for one audio file, choosing download or delete by mode. In mode 0,
 * key is the source address and payload is the saved file name. In any other mode, key is the
 * saved file name and payload is the downloaded flag.
 */
package ir.pelretec.newbeharalashar.publicViews.player

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import ir.pelretec.newbeharalashar.myclass.AppData
import ir.pelretec.newbeharalashar.publicViews.my_downloadmanager.MyDownloadManager
import java.io.File
import kotlinx.coroutines.launch

class AudioDownloadOrDeleteAction(
    private val vm: PlayerVM,
    private val key: String,
    private val payload: Any,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                val saveFileName = payload as String

                // This is set before the download is queued, so the view swaps the download button
                // for its spinner.
                vm.downLoadState.value = AudioDownloadState.WAITING
                val downloadManager = MyDownloadManager(vm.cx)
                val downloadId = downloadManager.downloadFile(
                    key, AppData.sabkDir + "/", saveFileName
                )
                vm.viewModelScope.launch {
                    vm.download_Audio(downloadId)
                }
            }

            else -> {
                vm.prof.edit().remove(key).apply()

                val filepath =
                    AppData.externalDocumentsDir + AppData.sabkDir + "/" + key
                // The flag is cleared only when the file was actually removed. The preference
                // entry is dropped either way.
                if (File(filepath).delete()){

                    @Suppress("UNCHECKED_CAST")
                    (payload as MutableState<Boolean>).value=false

                }
            }
        }
    }
}
