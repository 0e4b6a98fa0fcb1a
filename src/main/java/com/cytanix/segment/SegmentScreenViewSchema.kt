/*
 * Describes a screen by name, app section and optional extra data.
 */
package com.cytanix.segment

interface SegmentScreenViewSchema {
    val pageName: String
    val appSection: String
    val extraData: Map<String, Any>?
}
