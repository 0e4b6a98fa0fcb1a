/*
 * Lists the two New Relic event type names as constants.
 */
package com.garsaria.greenflag.common.analytics.newrelic

enum class GFNewRelicEvent {
    GFMobileAndroidInvestigation,
    MobileCustomEvent
}
