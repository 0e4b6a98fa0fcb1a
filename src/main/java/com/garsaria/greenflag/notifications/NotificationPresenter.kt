/*
 * Registers the device's push token with the customer API. updateNotificationToken launches a
 * coroutine in the presenter's own scope, made of a private Job plus the given context (IO by
 * default), and that coroutine calls the SDK's sendDeviceToken.
 */
package com.garsaria.greenflag.notifications

import com.cytanix.gfcustomersdk.api.GFApiClient
import com.cytanix.gfcustomersdk.api.push_notifications.sendDeviceToken
import com.cytanix.gfcustomersdk.api.result.GFApiResult
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NotificationPresenter (private val asyncContext : CoroutineContext = Dispatchers.IO) : CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = job + asyncContext

    private var job = Job()

    /**
     * Returns the Job at once; the API result is not passed back to the caller.
     */
    fun updateNotificationToken(token : String) = launch {
        updateNotificationTokenAsync(token)
    }

    private suspend fun updateNotificationTokenAsync(token : String) = withContext(asyncContext) {
        return@withContext GFApiClient.sendDeviceToken(token)
    }
}
