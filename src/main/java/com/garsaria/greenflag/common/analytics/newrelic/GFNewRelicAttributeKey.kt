/*
 * Holds one attribute key name for New Relic analytics.
 */
package com.garsaria.greenflag.common.analytics.newrelic

enum class GFNewRelicAttributeKey {
    SmartSymptomExists
}
