/*
 * Drives the home drawer's backup flow through MainActivity while signed in against TestBackend:
 * saving a backup, finding it in the archive, then restoring, sharing and deleting it, and
 * refusing a backup stamped with another phone. Each instance points Robolectric's external
 * storage at the root AppData already uses and empties the backup folder before the rule launches
 * the activity, so every test starts with no backups on disk. The helpers wait on toasts and
 * drawer items because the app does this work asynchronously.
 */
package ir.pelretec.newbeharalashar.home

import android.content.Intent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import ir.pelretec.newbeharalashar.MainActivity
import ir.pelretec.newbeharalashar.TestBackend
import ir.pelretec.newbeharalashar.grantPermissions
import ir.pelretec.newbeharalashar.myclass.AppData
import java.io.File
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.model.ZipParameters
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeBackupTest {
    /**
     * Backup folder under AppData's documents root; backups() narrows its listing to names
     * containing "BackUp".
     */
    private val dir = File(AppData.externalDocumentsDir + AppData.backupDir)

    init {
        grantPermissions(); TestBackend.signIn()
        // AppData keeps the storage root of the first test in this JVM; the share's FileProvider
        // reads the current one, so both are made the same here
        ShadowEnvironment.setExternalStorageDirectory(File(AppData.externalDocumentsDir).parentFile!!.toPath())
        dir.mkdirs()
        // This runs in init, before the compose rule starts the activity, so the archive never
        // lists files left by an earlier test.
        dir.listFiles()?.forEach { it.delete() }
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private fun backups() = dir.listFiles()!!.filter { it.name.contains("BackUp") }

    /**
     * Polls the latest Robolectric toast on the idle UI thread for up to 30 seconds; a toast with
     * any other text keeps the wait going.
     */
    private fun waitForToast(text: String) =
        rule.waitUntil(30_000) { rule.runOnIdle { ShadowToast.getTextOfLatestToast() } == text }

    private fun openDrawerItem(text: String) {
        rule.waitForText("خوش آمدید")
        rule.onNodeWithContentDescription("menu item").performClick()
        rule.onNodeWithText(text).performScrollTo().performClick()
    }

    @Test
    fun backupFromTheDrawerAppearsInTheArchiveAndRestores() {
        // The flag is set before saving so the assertion below shows that saving clears it.
        settingPrefs().edit().putBoolean("need_backup", true).commit()
        openDrawerItem("ذخیره فایل پشتیبان")
        waitForToast("فایل پشتیبان جدید ذخیره شد")
        assertFalse(settingPrefs().getBoolean("need_backup", true))
        val backup = backups().single()
        // The zip comment carries the signed-in phone, which the second test shows is compared on
        // restore.
        assertEquals("09121234567", ZipFile(backup).comment)

        rule.onNodeWithText("آرشیو فایل های پشتیبان").performScrollTo().performClick()
        rule.waitForText(backup.name)
        rule.onNodeWithText("بازگردانی").performClick()
        waitForToast("فایل پشتیبان بازیابی شد")

        rule.onNodeWithText("ارسال به فضای مجازی").performClick()
        // The share button starts an ACTION_SEND whose stream must be a content URI, served
        // through the FileProvider root that init aligns.
        val sent = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("content", (sent.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM))!!.scheme)

        rule.onNodeWithText("حذف").performClick()
        rule.onNodeWithText("حذف فایل Backup").performClick()
        rule.waitForText("فایل پشتیبان ذخیره نشده است.")
        assertEquals(0, backups().size)
    }

    @Test
    fun anotherPhonesBackupIsRefused() {
        val other = "09350000000"
        // Builds an AES-encrypted zip whose password and comment use another phone, so restoring
        // it reaches the phone mismatch.
        ZipFile(File(dir, "BackUp_1403_1_1_10_0.zip"), ("BnTaqbW4PQ_$other").toCharArray()).apply {
            addFile(File.createTempFile("other", ".db"), ZipParameters().apply { isEncryptFiles = true
                encryptionMethod = net.lingala.zip4j.model.enums.EncryptionMethod.AES })
            comment = other
        }
        openDrawerItem("آرشیو فایل های پشتیبان")
        rule.waitForText("BackUp_1403_1_1_10_0.zip")
        rule.onAllNodesWithText("بازگردانی")[0].performClick()
        waitForToast("فایل پشتیبان مربوط به حساب کاربری شما نیست!")
    }
}
