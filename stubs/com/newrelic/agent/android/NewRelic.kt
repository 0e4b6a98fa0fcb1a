// Stand-in for the New Relic Android agent (com.newrelic.agent.android), which no registry here serves.
// Only the members the app calls. There is no collector to send to: custom events and session
// attributes are kept in memory and logged.
package com.newrelic.agent.android

import android.util.Log

object NewRelic {

    private const val TAG = "NewRelic"

    private val attributes = mutableMapOf<String, Any>()

    @JvmStatic
    fun recordCustomEvent(eventType: String, eventName: String, eventAttributes: Map<String, Any?>?): Boolean {
        Log.i(TAG, "$eventType/$eventName ${eventAttributes ?: emptyMap<String, Any?>()} $attributes")
        return true
    }

    @JvmStatic
    fun setAttribute(name: String, value: String?): Boolean {
        if (value == null) return false
        attributes[name] = value
        return true
    }

    @JvmStatic
    fun removeAttribute(name: String): Boolean = attributes.remove(name) != null
}
