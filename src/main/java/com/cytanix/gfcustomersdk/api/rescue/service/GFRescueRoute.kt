/*
 * Builds the rescue path from the mutable global version. A null version gives "v2/rescues", and
 * "v1" maps to a service-prefixed path.
 */
package com.cytanix.gfcustomersdk.api.rescue.service

object GFRescueRoute {
    var version: String? = null

    val endpoint
        get() = when (GFRescueRoute.version) {
            "v1" -> "gfdtv-platform-ms-rescues-customer-service/v1/rescues"
            null -> "v2/rescues"
            else -> "${GFRescueRoute.version}/rescues"
        }
}
