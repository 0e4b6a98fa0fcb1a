// Stand-in for the New Relic Android agent (com.newrelic.agent.android), which no registry here serves.
// Only the members the app calls. There is no collector to send to: custom events and session
// attributes are kept in memory and logged.
package com.newrelic.agent.android

import android.content.Context
import android.util.Log

object NewRelic {

    private const val TAG = "NewRelic"

    private val attributes = mutableMapOf<String, Any>()

    private var applicationToken: String? = null

    /** Keeps the app's token for start(); there is no collector to send it to. */
    @JvmStatic
    fun withApplicationToken(token: String): NewRelic {
        applicationToken = token
        return this
    }

    fun start(context: Context) {
        Log.i(TAG, "agent started for ${context.packageName} (token ${applicationToken?.take(4)}...)")
    }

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
