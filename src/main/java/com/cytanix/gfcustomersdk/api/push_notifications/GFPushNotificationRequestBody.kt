package com.cytanix.gfcustomersdk.api.push_notifications

/**
 * This class represents the request sent to the GreenFlag backend push notification services
 */
data class GFPushNotificationRequestBody(
    val token: String,
    val platform: String = "GCM"
)
