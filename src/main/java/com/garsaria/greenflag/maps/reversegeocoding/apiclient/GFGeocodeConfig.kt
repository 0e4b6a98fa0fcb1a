/*
 * Base URL, key and context that start and handleException read.
 */
package com.garsaria.greenflag.maps.reversegeocoding.apiclient

import android.content.Context

data class GFGeocodeConfig(
        val mapBaseUrl: String,
        val mapApiKey: String,
        val context: Context
)
