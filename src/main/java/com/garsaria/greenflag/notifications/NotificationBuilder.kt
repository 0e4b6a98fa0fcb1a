package com.garsaria.greenflag.notifications

import android.content.Context
import androidx.core.app.NotificationManagerCompat

object NotificationBuilder {

    /**
     * Removes every notification the app has posted (used at logout).
     */
    fun cancelNotification(context: Context) {
        NotificationManagerCompat.from(context).cancelAll()
    }
}
