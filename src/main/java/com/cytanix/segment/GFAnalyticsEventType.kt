/*
 * Analytics event kinds, each holding its title-cased string as event name.
 */
package com.cytanix.segment

enum class GFAnalyticsEventType(val type: String) {
    ObjectTapped("Object Tapped"),
    PolicyAdded("Policy Added"),
    BookRescueRequested("Book Rescue Requested"),
    PolicyRetrieved("Policy Retrieved")
}
