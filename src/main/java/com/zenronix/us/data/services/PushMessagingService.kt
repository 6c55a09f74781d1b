/*
 * Turns Firebase data messages into a high-priority notification that opens SplashActivity, and
 * forwards refreshed tokens to the push service taken from appComponent. onMessageReceived ignores
 * messages whose data map is empty. It ensures the channel exists on Android O and later, then
 * builds the notification from the title, body, type_screen_link and system_push_id entries and
 * posts it under a fixed id. The channel id and the token sender are both resolved lazily on first
 * use.
 */
package com.zenronix.us.data.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.zenronix.us.R
import com.zenronix.us.ui.splash.SplashActivity
import di.appComponent
import java.util.GregorianCalendar

class PushMessagingService : FirebaseMessagingService() {

    /**
     * Deferred because reading a string resource needs the service context, which a plain property
     * initializer would touch too early.
     */
    private val channelId by lazy { getString(R.string.default_notification_channel_id) }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        if (data.isNotEmpty()) {
            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // Channels exist only from API 26; creating one again with the same id on every
            // message is allowed and keeps settings the user changed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val mChannel = NotificationChannel(
                    channelId,
                    getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_HIGH
                )
                mChannel.enableVibration(true)
                mChannel.enableLights(true)
                notificationManager.createNotificationChannel(mChannel)
            }
            val notificationBuilder =
                NotificationCompat.Builder(this, channelId)
            notificationBuilder.setAutoCancel(true)
            // A missing title or body becomes an empty string rather than null.
            notificationBuilder.setContentTitle(data["title"].orEmpty())
            notificationBuilder.setContentText(data["body"].orEmpty())
            notificationBuilder.priority = NotificationCompat.PRIORITY_HIGH
            notificationBuilder.setDefaults(NotificationCompat.DEFAULT_SOUND or
                NotificationCompat.DEFAULT_VIBRATE or
                NotificationCompat.DEFAULT_LIGHTS)
            notificationBuilder.setOnlyAlertOnce(true)
            notificationBuilder.setWhen(GregorianCalendar.getInstance().timeInMillis)
            notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
            notificationBuilder.setSmallIcon(R.drawable.ic_moon)
            notificationBuilder.color = ContextCompat.getColor(this, R.color.azureRadiance)
            val intentPush = Intent(this, SplashActivity::class.java)
            // A missing or non-numeric system_push_id becomes 0: for example, "12" gives 12 and
            // "abc" gives 0.
            intentPush.putExtra("type_screen_link", data["type_screen_link"].orEmpty())
            intentPush.putExtra(
                "system_push_id",
                data["system_push_id"]?.toIntOrNull() ?: 0
            )
            // NEW_TASK with CLEAR_TASK replaces any existing task, so a tap restarts from the
            // splash screen.
            intentPush.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or
                    Intent.FLAG_ACTIVITY_NO_ANIMATION
            // The fixed request code 106 with FLAG_UPDATE_CURRENT makes each push overwrite the
            // previous pending intent's extras instead of adding another.
            val intentPushPendingIntent = PendingIntent.getActivity(
                this,
                106,
                intentPush,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            notificationBuilder.setContentIntent(intentPushPendingIntent)
            notificationBuilder.setSound(
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            )
            val bigTextStyle = NotificationCompat.BigTextStyle()
            bigTextStyle.setBigContentTitle(data["title"].orEmpty())
            bigTextStyle.bigText(data["body"])
            notificationBuilder.setStyle(bigTextStyle)
            // Fixed id 106 replaces any shown notification rather than stacking, and
            // setOnlyAlertOnce keeps such a replacement silent.
            notificationManager.notify(106, notificationBuilder.build())
        }
    }

    override fun onNewToken(token: String) {
        tokenSender.sendUpdatedTokenIfAuthorized(token)
    }

    private val tokenSender by lazy { appComponent.pushService() }
}
