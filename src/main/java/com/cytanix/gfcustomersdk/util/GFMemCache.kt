/*
 * Holds one in-memory value with the time it was set. The value counts as valid for
 * seconds_to_cache seconds, 120 by default and adjustable through defaultCacheTime. setObject
 * stamps the time, getObject returns null once the value has expired unless validation is skipped,
 * and invalidate clears both.
 */
package com.cytanix.gfcustomersdk.util

import java.util.Date
import java.util.concurrent.TimeUnit

class GFMemCache<T> {
    private var object_to_cache: T? = null
    private var seconds_to_cache: Int = 120

    var defaultCacheTime: Int
        get() = seconds_to_cache
        set(value) {
            seconds_to_cache = value
        }

    /**
     * Only lastCachedDate's accessors are synchronized.
     */
    @get:Synchronized
    @set:Synchronized
    var lastCachedDate: Date? = null
        set(value) {
            field = value
        }
        get() {
            return field
        }

    init {
        print("initialized")
    }

    val isValid: Boolean
        get() {
            if (object_to_cache == null || lastCachedDate == null) { return false }
            val diff: Long = Date().time - lastCachedDate!!.time
            // Seconds are truncated, so a value set 119.9 s ago is still valid at the default 120,
            // while one set 120 s ago is not. The absolute value makes a future timestamp count by
            // its distance.
            return Math.abs(TimeUnit.MILLISECONDS.toSeconds(diff)) < seconds_to_cache
        }

    fun setObject(objectToCache: T) {
        with(this) {
            object_to_cache = objectToCache
            lastCachedDate = Date()
        }
    }

    fun getObject(shouldValidate: Boolean = true): T? {
        // getObject(false) returns the stored value even after expiry; after invalidate it returns
        // null either way.
        return when (shouldValidate && !isValid) {
            true -> null
            false -> object_to_cache
        }
    }

    fun invalidate() {
        with(this) {
            object_to_cache = null
            lastCachedDate = null
        }
    }
}
