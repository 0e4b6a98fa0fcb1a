/*
 * Lists feature names, each paired with its lowercase string value.
 */
package com.cytanix.gfcustomersdk.api.metadata.metadata.model

// MARK: Feature Name

enum class FeatureName(val feature: String) {
    RENEWALS("renewals"),
    CHAT("chat"),
    UNKNOWN("unknown")
}
