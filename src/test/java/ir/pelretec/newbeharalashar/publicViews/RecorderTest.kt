package ir.pelretec.newbeharalashar.publicViews

import androidx.activity.ComponentActivity
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import ir.pelretec.newbeharalashar.grantPermissions
import ir.pelretec.newbeharalashar.myclass.AppData
import ir.pelretec.newbeharalashar.publicViews.playerRecorder.PlayerRecorderVM
import ir.pelretec.newbeharalashar.publicViews.playerRecorder.ViewAudioPlayerRecorder
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RecorderTest {
    init { grantPermissions() }
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun recordStopAndDeleteTheLocalFile() {
        val path = AppData.externalDocumentsDir + AppData.sabkDir + "/D_5"
        rule.setContent { MaterialTheme { ViewAudioPlayerRecorder("0", "D_5") } }
        rule.onNodeWithContentDescription("Start Recording").performClick()
        val vm = ViewModelProvider(rule.activity)[PlayerRecorderVM::class.java]
        assertTrue(vm.isRecording)
        assertEquals(path, vm.audioUrl)
        rule.onNodeWithContentDescription("Stop Recording").performClick()
        assertFalse(vm.isRecording)
        assertNull(vm.recorder)
        File(path).writeText("m4a") // Robolectric's MediaRecorder writes no bytes
        rule.onNodeWithContentDescription("Start Recording").performClick()
        rule.onNodeWithContentDescription("Stop Recording").performClick()
        rule.onNodeWithContentDescription("حذف فایل سبک").performClick()
        assertFalse(File(path).exists())
    }
}
