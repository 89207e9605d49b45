/*
 * Feeds data messages straight into a newly created Fcm_service, then checks the "payam"
 * preferences and the posted notifications. Every push carries a title and body, and st chooses
 * the kind. Extra pairs are listed after the defaults and override them, because mapOf keeps the
 * last value for a duplicate key.
 */
package ir.pelretec.newbeharalashar.myclass

import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import ir.pelretec.newbeharalashar.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val payam = context.getSharedPreferences("payam", Context.MODE_PRIVATE)
    private val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))

    /**
     * Each push builds and creates a new service through Robolectric, so no service state carries
     * over between pushes.
     */
    private fun push(vararg data: Pair<String, String>) =
        Robolectric.buildService(Fcm_service::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("app").setData(mapOf("title" to "t", "body" to "b", *data)).build())

    @Test
    fun eachKindSavesItsFlagAndPostsANotificationThatOpensTheApp() {
        push("st" to "payam")
        assertTrue(payam.getBoolean("payam_IsNew", false))
        // The "title" pair here replaces the default "t", and it is what gets saved as the admin
        // title.
        push("st" to "admin", "title" to "reply")
        assertTrue(payam.getBoolean("AdminPayam_IsNew", false))
        assertEquals("reply", payam.getString("AdminPayam_title", ""))
        push("st" to "noEshterak")
        assertEquals(false, payam.getBoolean("isRead", true))
        push("st" to "new_sher")
        assertTrue(payam.getBoolean("NewSher_IsNew", false))

        // single() passes only if the four pushes left one notification, with each push replacing
        // the previous one.
        val posted = notifications.allNotifications.single()
        // The notification's PendingIntent wraps an intent that must target MainActivity.
        val opens = shadowOf(posted.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opens.component!!.className)
    }

    @Test
    fun anUnknownKindSavesNothingAndStaysSilent() {
        push("st" to "other")
        // For an unknown st, the preferences stay empty and nothing is posted.
        assertTrue(payam.all.isEmpty())
        assertNull(notifications.allNotifications.firstOrNull())
    }
}
