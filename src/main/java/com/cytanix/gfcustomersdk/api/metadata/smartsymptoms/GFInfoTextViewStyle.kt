/*
 * Defines five style values: three severity levels plus success and error.
 */
package com.cytanix.gfcustomersdk.api.metadata.smartsymptoms

enum class GFInfoTextViewStyle {
    CRITICAL,
    WARNING,
    INFO,
    SUCCESS,
    ERROR
}
