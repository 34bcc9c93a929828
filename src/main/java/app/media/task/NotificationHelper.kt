/*
 * Builds a status notification on one fixed channel, posts it under one fixed id, and returns a
 * second notification built from the same builder for the caller to use. Each call looks up the
 * NotificationManager again and stores it in the public manager field. On Android 8 and newer the
 * channel is created before posting.
 */
package app.media.task

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import androidx.core.app.NotificationCompat
import com.pelvavex.savevideos.deleted.R

object NotificationHelper {

    /**
     * Null until the first showNotification call, then overwritten on every call.
     */
    @JvmField
    var manager: NotificationManager? = null
    /**
     * Passed to both the builder and the channel; on Android 8+ the notification appears only if
     * these two ids match.
     */
    const val CHANNEL_ID = "Status Service Channel"
    /**
     * A fixed id, so each new call replaces the notification already shown instead of adding
     * another.
     */
    const val NOTIFICATION_ID = 101


    @JvmStatic
    fun showNotification(
        context: Context,
        title: String,
        description: String,
    ): Notification {

        // Initialize the NotificationManager, falling back to a lookup by service name
        manager = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // getSystemService(Class) exists only from API 23; on older versions the null falls
            // through to the lookup by name.
            context.getSystemService(NotificationManager::class.java)
        } else {
            null
        }) ?: context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Create a notification builder
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setContentTitle(title)
            .setContentText(description)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)

        // Calling createNotificationChannel again with an existing id does not reset the channel's
        // importance or its light and vibration settings, so repeating it on every call is
        // harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val notificationChannel = NotificationChannel(
                CHANNEL_ID,
                "StatusServiceChannel",
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                enableLights(true) // Enable notification light
                lightColor = Color.RED // Set notification light color
                enableVibration(true) // Enable vibration
                setVibrationPattern(longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)) // Set vibration pattern
            }

            builder.setChannelId(CHANNEL_ID)
            manager!!.createNotificationChannel(notificationChannel)
        }
        manager!!.notify(NOTIFICATION_ID, builder.build())

        // Built a second time from the same builder: the content matches what was posted, but it
        // is a separate object.
        return builder.build()
    }
}
