/*
 * Handles incoming Firebase data messages. Each message's data map is wrapped in NotifData, and
 * its status picks how the message is stored through PayamProf or shared preferences. Most
 * statuses then raise a system notification through showNotification. That notification reopens
 * MainActivity in a fresh task. Every notification shares one channel id, the package name, and
 * one fixed notification id.
 */
package ir.pelretec.newbeharalashar.myclass

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.content.edit

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import ir.pelretec.newbeharalashar.MainActivity
import ir.pelretec.newbeharalashar.R
import ir.pelretec.newbeharalashar.myclass.profs.PayamProf

class Fcm_service : FirebaseMessagingService() {


    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val payamProf = PayamProf(this)

        val data = remoteMessage.data

        val TAG = "fcm"
        // The raw data map goes to NotifData, and only its status, title, body and link fields are
        // read below.
        val notifData = NotifData(data)
        Log.d(TAG, "onMessageReceived: پیام جدید دریافت شد ")
        // A status matching no branch is dropped silently, with nothing stored and no notification
        // shown.
        when (notifData.status) {
            "09000000000" -> {
                payamProf.savePayam(notifData, true)
                showNotification(notifData.title, notifData.body, packageName, "پیام جدید")
            }

            "noEshterak" -> {
                // The "payam" preferences hold just one message, so each such message overwrites
                // the one before it and is marked unread again.
                getSharedPreferences("payam", MODE_PRIVATE).edit()
                    .putString("title", notifData.title)
                    .putString("body", notifData.body)
                    .putString("link", notifData.link)
                    .putString("link_pic", notifData.linkPic)
                    .putString("link_text", notifData.linkText)
                    .putBoolean("isRead", false)
                    .apply()
                showNotification(notifData.title, notifData.body, packageName, "پیام جدید")
            }

            "payam" -> {
                payamProf.savePayam(notifData, true)
                showNotification(notifData.title, notifData.body, packageName, "پیام جدید")
            }

            "admin" -> {
                payamProf.saveAdminPayam(notifData, true)
                showNotification(notifData.title, notifData.body, packageName, "پاسخ پشتیبانی")
            }

            "new_sher" -> {
// تنظیم فلگ شعر جدید
                payamProf.prefs.edit {
                    // Only a flag is set here and no content is saved, so the notification is the
                    // only place the message text appears.
                    putBoolean("NewSher_IsNew", true)
                }
                showNotification(notifData.title, notifData.body, packageName, "اشعار جدید")
            }

        }
    }


    /**
     * Builds a high-priority, auto-cancelling, big-text notification whose tap opens MainActivity.
     * On Android O and later it first registers a high-importance channel with vibration off.
     */
    fun showNotification(title: String, body: String, channel_id: String, channel_name: String) {
        val notificationManager =
            this.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val notif = NotificationCompat.Builder(this, channel_id)
        val intent = Intent(this, MainActivity::class.java)
        // CLEAR_TASK together with NEW_TASK starts MainActivity in a new task and discards any
        // existing back stack.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

        // The fixed request code 101 combined with FLAG_UPDATE_CURRENT reuses a single
        // PendingIntent for every notification.
        val pendingIntent =
            PendingIntent.getActivity(this, 101, intent, pendingIntentFlags)


        notif.setSmallIcon(R.drawable.ic_notif)
        notif.setStyle(NotificationCompat.BigTextStyle())
        notif.setAutoCancel(true)
        notif.setContentTitle(title)
        notif.setContentText(body)

        //Action
        notif.setContentIntent(pendingIntent)
        notif.setPriority(NotificationCompat.PRIORITY_MAX)

        // Channels exist only from API 26. Older versions ignore the channel, and the priority set
        // above applies instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = channel_id
            val channel = NotificationChannel(channelId, channel_name, NotificationManager.IMPORTANCE_HIGH)

            channel.enableVibration(false)

            notificationManager.createNotificationChannel(channel)

            notif.setChannelId(channelId)
        }


        // The id is fixed, so each new notification replaces the previous one in the tray rather
        // than stacking.
        notificationManager.notify(1105 /* ID of notification */, notif.build())

    }

    /**
     * Android 12 (API 31) and later require an explicit mutability flag, so FLAG_IMMUTABLE is
     * added only there.
     */
    private val pendingIntentFlags: Int
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }


}
