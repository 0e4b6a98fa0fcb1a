// Stand-in for Google Analytics' HitBuilders (see GoogleAnalytics.kt): hits as parameter maps.
package com.google.android.gms.analytics

import android.net.Uri

class HitBuilders {

    class ScreenViewBuilder {
        private val params = LinkedHashMap<String, String>().apply { put("&t", "screenview") }

        /** Reads the utm_* campaign parameters of a referrer query ("utm_source=a&utm_medium=b"). */
        fun setCampaignParamsFromUrl(utmParams: String?): ScreenViewBuilder {
            if (utmParams.isNullOrEmpty()) return this
            val query = if (utmParams.contains("?")) utmParams else "?$utmParams"
            val uri = Uri.parse("http://campaign/$query")
            CAMPAIGN_KEYS.forEach { (utm, key) -> uri.getQueryParameter(utm)?.let { params[key] = it } }
            return this
        }

        fun build(): Map<String, String> = LinkedHashMap(params)
    }

    private companion object {
        val CAMPAIGN_KEYS = listOf(
            "utm_campaign" to "&cn", "utm_source" to "&cs", "utm_medium" to "&cm",
            "utm_term" to "&ck", "utm_content" to "&cc"
        )
    }
}
