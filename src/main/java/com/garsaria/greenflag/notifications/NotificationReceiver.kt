/*
 * Posts one fixed notification for every broadcast it receives, without reading the incoming
 * intent, inviting the user to a driving challenge. Tapping the notification opens the navigation
 * activity with cover-tab and notification extras over a synthetic back stack. onReceive builds
 * that intent, wraps it in a pending intent through a task stack, builds the notification, creates
 * a high-importance channel on Android O and later, and then posts it.
 */
package com.garsaria.greenflag.notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.media.RingtoneManager
import android.os.Build
import com.garsaria.greenflag.R
import com.garsaria.greenflag.navigation.NavigationControllerActivity
import com.fullstory.FS
import com.cytanix.uikit.bottomnavigation.menu.GFBottomNavigationMenu

class NotificationReceiver : BroadcastReceiver() {
    companion object {
        const val NOTIFICATION_TITLE = "Green Flag"
        const val NOTIFICATION_MESSAGE = "Thanks for downloading the Green Flag app. " +
                "Do you want to take the Rate My Driving challenge?"
        const val NOTIFICATION_TICKER = "New Message!"
        const val NOTIFICATION_CHANNEL_ID = "general"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val contentIntent = Intent(
            context,
            NavigationControllerActivity::class.java
        )
        contentIntent.putExtra("item", GFBottomNavigationMenu.myCoverMenu.menuItemId)

        contentIntent.putExtra("notificationflag", true)

        // The stack builder object will contain an artificial back stack for the
        // started Activity.
        // This ensures that navigating backward from the Activity leads out of
        // your application to the Home screen.
        val stackBuilder = TaskStackBuilder.create(context)
        // Adds the back stack for the Intent (but not the Intent itself)
        stackBuilder.addParentStack(NavigationControllerActivity::class.java)
        // Adds the Intent that starts the Activity to the top of the stack
        stackBuilder.addNextIntent(contentIntent)
        // With request code 0 and an identical intent each time, the system matches and reuses the
        // existing pending intent instead of creating a separate one.
        val pendingIntent = stackBuilder.getPendingIntent(
            0,
            PendingIntent.FLAG_MUTABLE
        )
        val resources: Resources? = context?.resources
        // context!! here and resources!! below throw if the receiver is called with a null
        // context, and the cast requires ic_launcher to resolve to a BitmapDrawable.
        val builder = Notification.Builder(context)
            .setContentTitle(NOTIFICATION_TITLE)
            .setContentText(NOTIFICATION_MESSAGE)
            .setTicker(NOTIFICATION_TICKER)
            .setStyle(Notification.BigTextStyle().bigText(NOTIFICATION_MESSAGE))
            .setSmallIcon(R.mipmap.notification_icon)
            .setLargeIcon(
                (FS.Resources_getDrawable(
                    context!!,
                    R.drawable.ic_launcher
                ) as BitmapDrawable).bitmap
            )
            .setContentIntent(pendingIntent)
            .setFullScreenIntent(pendingIntent, true)
            .setColor(resources!!.getColor(R.color.green))
            .setLights(Color.BLUE, 100, 100)
            .setSound(soundUri)
            .setAutoCancel(true)
        val mNotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from API 26. Creating a channel whose id already exists does not add
        // a second one, so this call can safely run on every receive. Below API 26, no channel id
        // is set and the builder's sound and lights apply directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotificationManager.createNotificationChannel(
                NotificationChannel(
                    NOTIFICATION_CHANNEL_ID,
                    NOTIFICATION_TITLE,
                    NotificationManager.IMPORTANCE_HIGH
                )
            )
            builder.setChannelId(NOTIFICATION_CHANNEL_ID)
        }
        // The fixed id 0 makes each new post replace the previous notification instead of
        // stacking.
        mNotificationManager.notify(0, builder.build())
    }
}
