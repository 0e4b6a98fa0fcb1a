@file:JvmName("GFSmartSymptomKt")

package com.cytanix.gfcustomersdk.api.metadata.smartsymptoms

/**
 * The ZAPP smart symptom prefix, which comes before every smart symptom label.
 */
internal val GFSmartSymptom.Companion.zappPrefix: String
    get() {
        // The trailing space is part of the prefix, so answer returns the text without a leading
        // space.
        return "ZAPP - "
    }
