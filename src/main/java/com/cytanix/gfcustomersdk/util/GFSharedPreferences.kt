/*
 * Keeps a private reference to GFApiClient.sharedPrefs, read once when this object initializes.
 */
package com.cytanix.gfcustomersdk.util

import android.content.SharedPreferences

import com.cytanix.gfcustomersdk.api.GFApiClient

object GFSharedPreferences {
    private val sharedPrefs: SharedPreferences = GFApiClient.sharedPrefs
}
