package com.cytanix.gfcustomersdk.api.metadata.forceupdate.model

// MARK: Version Support
data class GFVersionSupport(
    val minSupportedVersion: String,
    val title: String,
    val message: String,
    val markelUrl: String,
)
