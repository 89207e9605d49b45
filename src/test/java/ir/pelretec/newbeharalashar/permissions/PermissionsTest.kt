/*
 * Starts MainActivity signed in, with storage and notification permissions granted but recording
 * not, so start-up stops at the permissions page. request() waits until the activity has asked the
 * system, and the test then answers by calling onRequestPermissionsResult itself. Granting
 * everything lets the start button lead to the home page. A refusal keeps the recording card and
 * its Grant button.
 */
package ir.pelretec.newbeharalashar.permissions

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import ir.pelretec.newbeharalashar.MainActivity
import ir.pelretec.newbeharalashar.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

@RunWith(RobolectricTestRunner::class)
class PermissionsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    init {
        TestBackend.up()
        TestBackend.signIn()
        // files and notifications granted, recording not
        ShadowEnvironment.addExternalDir("sdcard")
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.POST_NOTIFICATIONS)
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private fun waitFor(text: String) =
        rule.waitUntil(30_000) { rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    /** Waits for the page's request for the runtime permissions. */
    private fun request() = shadowOf(rule.activity).let { activity ->
        rule.waitUntil(30_000) { rule.onAllNodes(hasText("x")).fetchSemanticsNodes(); activity.lastRequestedPermission != null }
        activity.lastRequestedPermission
    }

    @Test
    fun aMissingPermissionOpensThePageAndOnceGrantedTheStartGoesOn() {
        // the page asks the system for the runtime permissions; the user allows recording
        val request = request()
        assertEquals(true, Manifest.permission.RECORD_AUDIO in request.requestedPermissions)
        // Granting in the shadow application first means later permission checks see recording as
        // granted, not only the result callback.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The results array mirrors requestedPermissions entry for entry, and here every entry is
        // granted.
        rule.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })

        waitFor("شروع")
        rule.onNodeWithText("Grant").assertDoesNotExist()
        rule.onNodeWithText("شروع").performScrollTo().performClick()
        // all granted: the start page goes on to the home (its bank tab)
        waitFor("خوش آمدید")
    }

    @Test
    fun aRefusalKeepsTheCardAndItsGrantButton() {
        val request = request()
        rule.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) {
                // Only recording is denied, which matches the one permission init left out.
                if (request.requestedPermissions[it] == Manifest.permission.RECORD_AUDIO) PackageManager.PERMISSION_DENIED
                else PackageManager.PERMISSION_GRANTED
            })
        waitFor("مجوز ضبط صدا (میکروفون)")
        rule.onNodeWithText("Grant").assertExists()
        rule.onNodeWithText("شروع").assertDoesNotExist()
    }
}
