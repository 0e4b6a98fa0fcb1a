/*
 * Holds shared notification state in a companion object and uses it to set up, schedule, cancel
 * and remove notifications. createNotificationChannel stores the context and the channel strings,
 * registers a high-importance channel on Android 8.0 and up, and caches the NotificationManager on
 * every version. All other methods read the stored context, so it must run first, or the lateinit
 * access throws UninitializedPropertyAccessException. scheduleNotification and
 * dismissScheduledNotification must get the same intent and request code so that they build
 * matching PendingIntents.
 */
package com.cytanix.gfnotification

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.service.notification.StatusBarNotification

import com.fullstory.FS

class GFNotificationManager {
    companion object {
        val NOTIFICATION_TITLE = "Green Flag"
        val NOTIFICATION_TICKER = "New Message!"
        lateinit var context: Context
        lateinit var notificationManager: NotificationManager
        /**
         * Only assigned on Android 8.0 and up, so reading it on older versions throws.
         */
        lateinit var channel : NotificationChannel
        lateinit var gfChannelName: String
        lateinit var gfChannelDescription : String
        lateinit var gfChannelId: String
        var importance: Int? = null


        /**
         * Must be called before any other method here, since they all read the context stored on
         * the next line.
         */
        fun createNotificationChannel(context: Context) {
            this.context = context
            gfChannelName = context.getString(R.string.channel_name)
            gfChannelDescription = context.getString(R.string.channel_description)
            gfChannelId = context.getString(R.string.channel_id)
            /**A notification channel is for Android 8.0 and up.**/
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                importance = NotificationManager.IMPORTANCE_HIGH
                channel = NotificationChannel(gfChannelId, gfChannelName, importance ?: NotificationManager.IMPORTANCE_MAX)
                channel.description = gfChannelDescription
                notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.createNotificationChannel(channel)
            }else{
                notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            }
        }

        fun scheduleNotification(notificationIntent: Intent, requestCode: Int, alarmTimeInMilliSecond: Long) {
            /** For alarms to be displayed at the right time, we use AlarmManager,
             * which allows us to wake the notifier at the right moment using RTC_WAKEUP. */
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // FLAG_UPDATE_CURRENT reuses a PendingIntent that has the same request code and an
            // equal intent (extras are not compared) and replaces its extras. Scheduling that pair
            // again therefore replaces the earlier alarm rather than adding a second one.
            val pendingIntent = PendingIntent.getBroadcast(context, requestCode, notificationIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            // The time is wall-clock milliseconds since the epoch, and RTC_WAKEUP wakes the device
            // to deliver the broadcast.
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, alarmTimeInMilliSecond, pendingIntent)
        }

        fun dismissScheduledNotification(notificationIntent: Intent, requestCode: Int) {
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            try {
                // Matching ignores extras, so only the intent's action, data, component and the
                // request code need to equal those used in scheduleNotification.
                val pendingIntent = PendingIntent.getBroadcast(context, requestCode, notificationIntent, PendingIntent.FLAG_IMMUTABLE)
                FS.log_v("GFNotification","Pending Intent exist $requestCode")
                /** If cancel fails here, we will log an error message.**/
                alarmManager.cancel(pendingIntent)
                // Also voids the PendingIntent itself, so a later getBroadcast with the same key
                // builds a new one.
                pendingIntent.cancel()
            } catch (exception: Exception) {
                FS.log_v("GFNotification","Alarm with request code: $requestCode not cancelled \n ${exception.localizedMessage}")
            }
        }

        fun dismissNotificationFromStatusBar(notificationId: Int) {
            val notificationManager =
                (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            // Collects every active notification whose id matches; a match on id alone is enough,
            // whatever its tag.
            val newActiveNotifications: MutableList<StatusBarNotification> = mutableListOf()
            for (element in notificationManager.activeNotifications) {
                if(element.id == notificationId){
                    newActiveNotifications.add(element)
                }
            }
            // Cancels only when a notification with that id is showing, so an unknown id does
            // nothing.
            if (newActiveNotifications.isNotEmpty()) {
                notificationManager.cancel(notificationId)
            }
        }
    }
}
