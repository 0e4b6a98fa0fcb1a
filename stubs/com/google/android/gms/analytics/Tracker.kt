// Stand-in for Google Analytics' Tracker (see GoogleAnalytics.kt): hits are kept in memory.
package com.google.android.gms.analytics

class Tracker internal constructor(val trackingId: String?) {

    private var screenName: String? = null

    /** The hits sent through this tracker, each with the tracking id and screen name added. */
    val sentHits = mutableListOf<Map<String, String>>()

    fun setScreenName(screenName: String?) {
        this.screenName = screenName
    }

    fun send(params: Map<String, String>) {
        val hit = LinkedHashMap(params)
        trackingId?.let { hit["&tid"] = it }
        screenName?.let { hit["&cd"] = it }
        sentHits.add(hit)
    }
}
