/*
 * Holds one shared GoogleAnalytics instance and hands out trackers configured from an XML
 * resource; initialize must run before getTracker, because reading the lateinit field while unset
 * throws.
 */
package com.garsaria.greenflag.common.analytics.google

import android.content.Context
import android.util.Log

import com.garsaria.greenflag.common.R
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker

import java.io.UnsupportedEncodingException

object GoogleAnalyticsManager {

    lateinit var sAnalytics: GoogleAnalytics

    fun initialize(ctx: Context) {
        sAnalytics = GoogleAnalytics.getInstance(ctx.applicationContext)
    }

    fun getTracker() : Tracker {
        return sAnalytics.newTracker(R.xml.global_tracker)
    }

    @Throws(UnsupportedEncodingException::class)
    fun getListFromQuery(query: String): List<String> {
        // Splits on the encoded ampersand without decoding first, so 'a%26b' gives [a, b].
        val list = query.split("%26")
        Log.i("AnalyticsManager", list.toString())
        return list
    }
}
