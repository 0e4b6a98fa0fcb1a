// Stand-in for Google Analytics (com.google.android.gms:play-services-analytics, which no registry
// here serves): the members the app calls. Trackers read their tracking id from the XML
// configuration resource and keep the hits they are sent in memory; nothing leaves the device.
package com.google.android.gms.analytics

import android.content.Context
import org.xmlpull.v1.XmlPullParser

class GoogleAnalytics private constructor(private val context: Context) {

    fun newTracker(configResId: Int): Tracker {
        var trackingId: String? = null
        val parser = context.resources.getXml(configResId)
        try {
            var name: String? = null
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                when (parser.eventType) {
                    XmlPullParser.START_TAG -> name = parser.getAttributeValue(null, "name")
                    XmlPullParser.TEXT -> if (name == "ga_trackingId") trackingId = parser.text.trim()
                    XmlPullParser.END_TAG -> name = null
                }
            }
        } finally {
            parser.close()
        }
        return Tracker(trackingId)
    }

    companion object {
        @Volatile
        private var instance: GoogleAnalytics? = null

        @JvmStatic
        fun getInstance(context: Context): GoogleAnalytics =
            instance ?: synchronized(this) {
                instance ?: GoogleAnalytics(context.applicationContext).also { instance = it }
            }
    }
}
