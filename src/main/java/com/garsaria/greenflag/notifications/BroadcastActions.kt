package com.garsaria.greenflag.notifications

/**
 * Intent actions for local broadcasts; senders and receivers must use identical strings.
 */
object BroadcastActions {
    /**
     * Action to refresh information about rescue requests.
     */
    const val ACTION_REFRESH_RESCUE = "ACTION_REFRESH_RESCUE"
}
