package com.cytanix.gfnotification

import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Build

import androidx.core.app.NotificationCompat

import com.fullstory.FS

class GFNotificationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.also {
            it.extras?.also {
                // The "property" extra is required. A missing one fails the cast, and an
                // unresolvable class name makes Class.forName throw ClassNotFoundException.
                val pushNotificationProperty = it.getParcelable<GFNotificationProperty>("property") as GFNotificationProperty
                /**  Getting handler class*/
                val cls = Class.forName(pushNotificationProperty.pendingIntentClassName)
                val mainActivityIntent = Intent(context, cls)
                // Category goes into the same bundle, so the activity receives both "property" and
                // "category".
                it.putSerializable("category", pushNotificationProperty.category)
                mainActivityIntent.putExtras(it)
                /** This ensures that navigating backward from the Activity leads out of your app to the Home screen. **/
                val stackBuilder = TaskStackBuilder.create(GFNotificationManager.context)
                /** Adds the back stack for the Intent.  **/
                stackBuilder.addParentStack(cls)
                /** Adds the Intent that starts the Activity to the top of the stack. **/
                stackBuilder.addNextIntent(mainActivityIntent)
                // Request code is the low 32 bits of the time, e.g. 4294967301 becomes 5, so times
                // 2^32 ms apart share one. An existing match has its extras
                // replaced.
                val notificationPendingIntent: PendingIntent? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    stackBuilder.getPendingIntent(
                        pushNotificationProperty.whenTimeInMillisecond.toInt(), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                }else {
                    stackBuilder.getPendingIntent(
                        pushNotificationProperty.whenTimeInMillisecond.toInt(), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                }
                /** Creates a notification and sets the notification channel on Android 8.0 or higher. **/
                val notification =  NotificationCompat.Builder(
                    GFNotificationManager.context,
                    GFNotificationManager.gfChannelId
                ).setContentTitle(GFNotificationManager.NOTIFICATION_TITLE)
                    .setContentText(pushNotificationProperty.message)
                    .setTicker(GFNotificationManager.NOTIFICATION_TICKER)
                    .setStyle(NotificationCompat.BigTextStyle().bigText(pushNotificationProperty.message))
                    .setSmallIcon(R.mipmap.notification_icon)
                    .setLargeIcon((FS.Resources_getDrawable(GFNotificationManager.context,R.drawable.ic_launcher) as BitmapDrawable).bitmap)
                    .setContentIntent(notificationPendingIntent)
                    .setColor(GFNotificationManager.context.getColor(R.color.green))
                    .setAutoCancel(true)
                    .setShowWhen(true)
                    .setWhen(pushNotificationProperty.whenTimeInMillisecond)
                    .build()
                FS.log_v("GFNotification", "id: ${pushNotificationProperty.id}")
                // Posting with an id already shown replaces that notification.
                GFNotificationManager.notificationManager.notify(pushNotificationProperty.id, notification)
            }

        }
    }
}
