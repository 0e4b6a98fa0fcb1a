/*
 * Lists three New Relic event names as enum constants.
 */
package com.garsaria.greenflag.common.analytics.newrelic

enum class GFNewRelicEventName {
    SmartSymptoms,
    ForgotPasswordResponse,
    CreateUserResponse
}
