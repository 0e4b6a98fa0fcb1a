/*
 * Identifies one reminder by type and registration for the cache key. Its id parses the stored
 * URI's last path segment, or gives -1 when there is none.
 */
package com.cytanix.mygarage.calendar

import android.net.Uri
import java.util.Date

data class GFEvent(
    val vehicleRegistration: String,
    val type: GFEventType,
    val creationDate: Date = Date(),
) {
    val eventID: String
        get() {
            return "${type.name},${vehicleRegistration}"
        }

    /**
     * Declared in the body, so equals and copy ignore it, but Gson still caches it.
     */
    var uri: String? = null

    val id: Long
        get() {
            uri?.let { Uri.parse(it) }?.apply {
                lastPathSegment?.let {
                    return it.toLong()
                }
            }
            return -1L
        }
}
