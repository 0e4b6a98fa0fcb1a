/*
 * Turns every incoming Firebase push message, whatever its content, into an in-app broadcast
 * asking listeners to refresh rescue requests.
 */
package com.garsaria.greenflag.notifications

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.cytanix.gfnotification.GFPushCategory

/**
 * Listens for push messages and broadcasts a rescue refresh to local listeners.
 */
class RescueMeMessagingService : FirebaseMessagingService(){
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val refreshMyRescuesIntent = Intent(BroadcastActions.ACTION_REFRESH_RESCUE).apply {
            // Marks the broadcast with the REFRESH_RESCUE category's string form as a true flag.
            putExtra(GFPushCategory.REFRESH_RESCUE.toString(), true)
        }
        // LocalBroadcastManager delivers only inside this app's process, so other apps never see
        // it.
        LocalBroadcastManager.getInstance(this).sendBroadcast(refreshMyRescuesIntent)
    }
}
