/*
 * A value holder for four Int time parts; data-class equality compares all four.
 */
package com.cytanix.gfcustomersdk.extensions

internal data class GFNotificationDateTime(
        val day: Int,
        val hourOfTheDay: Int,
        val hour: Int,
        val minute: Int
)
