package com.cytanix.gfcognito.api_client

import android.content.Context

data class GFCAPIConfig(
    val context: Context,
    val clientId: String,
    val secretKey: String,
    val authBaseUrl: String,
    val authPath: String,
    val knownCertificatesPins: List<String> // Known certificate pins to verify API host
)
