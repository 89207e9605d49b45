/*
 * Sets up the Robolectric shadows before an activity starts: one external storage folder and three
 * granted permissions on the shadowed application.
 */
package ir.pelretec.newbeharalashar

import android.Manifest
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

/** Grants what the permissions page asks for, as a user would (files, recording, notifications). */
fun grantPermissions() {
    val app = ApplicationProvider.getApplicationContext<Application>()
    // Environment.isExternalStorageManager reads the first external storage folder
    ShadowEnvironment.addExternalDir("sdcard")
    // Called from each test class's init, before its compose rule starts MainActivity.
    shadowOf(app).grantPermissions(
        Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS,
        Manifest.permission.MANAGE_EXTERNAL_STORAGE
    )
}
