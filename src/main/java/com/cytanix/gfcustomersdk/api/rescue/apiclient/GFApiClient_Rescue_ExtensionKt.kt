/*
 * Saves a key and value pair into shared preferences, using a synchronous commit.
 */
package com.cytanix.gfcustomersdk.api.rescue.apiclient

import com.cytanix.gfcustomersdk.api.GFApiClient

fun GFApiClient.saveRescueRefreshTime(data: Pair<String, String>) {
    sharedPrefs.edit().putString(data.first, data.second).commit()
}
