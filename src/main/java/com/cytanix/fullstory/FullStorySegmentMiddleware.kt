package com.cytanix.fullstory

import android.content.Context
import com.fullstory.FS
import com.segment.analytics.Middleware
import com.segment.analytics.integrations.ScreenPayload
import com.segment.analytics.integrations.TrackPayload

/**
 * Segment source middleware that links Segment events to the FullStory session: the session URL is
 * added to the properties of the track events it lets through (all of them with
 * allowlistAllTrackEvents, otherwise those named in allowlistedEvents) and, with
 * enableSendScreenAsEvents, of screen calls. Every payload then goes on to Segment.
 */
class FullStorySegmentMiddleware(
    private val context: Context,
    private val writeKey: String,
    private val allowlistedEvents: List<String>
) : Middleware {

    var enableFSSessionURLInEvents = false
    var enableGroupTraitsAsUserVars = false
    var enableSendScreenAsEvents = false
    var allowlistAllTrackEvents = false

    override fun intercept(chain: Middleware.Chain) {
        val payload = chain.payload()
        val sessionUrl = FS.getCurrentSessionURL()
        if (!enableFSSessionURLInEvents || sessionUrl == null) {
            chain.proceed(payload)
            return
        }
        val properties = when {
            payload is TrackPayload && (allowlistAllTrackEvents || payload.event() in allowlistedEvents) ->
                payload.properties()
            payload is ScreenPayload && enableSendScreenAsEvents -> payload.properties()
            else -> null
        }
        properties?.putValue(FS_URL_PROPERTY, sessionUrl)
        chain.proceed(payload)
    }

    private companion object {
        const val FS_URL_PROPERTY = "fullstoryUrl"
    }
}
