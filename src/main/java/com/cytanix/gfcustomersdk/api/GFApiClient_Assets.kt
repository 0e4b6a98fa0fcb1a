package com.cytanix.gfcustomersdk.api

/**
 * Reads a file bundled in the app's assets, e.g. the fallback metadata.json.
 */
fun GFApiClient.loadJSONFromAssets(fileName: String): String {
    return mConfig.context.assets.open(fileName).bufferedReader().use { it.readText() }
}
