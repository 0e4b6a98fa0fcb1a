/*
 * Environment settings passed to GFApiClient.startWithConfig: the context for preferences and
 * caches, each service's base URL, and other environment values.
 */
package com.cytanix.gfcustomersdk.api

import android.content.Context

data class GFApiConfig(
    val context: Context,
    val policyBaseUrl: String,
    val rescueBaseUrl: String,
    val hpiBaseUrl: String,
    val pushBaseUrl: String,
    val metadataUrl: String,
    val metadataApiKey: String,
    val privacyPolicyUrl: String,
    val knownCertificatesPins: List<String>,
    val environment: String
)
