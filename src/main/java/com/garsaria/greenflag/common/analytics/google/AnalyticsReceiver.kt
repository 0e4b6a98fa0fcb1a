/*
 * Receives a broadcast carrying a referrer string and reports it to Google Analytics as campaign
 * parameters on a screen view hit. The referrer is also URL-decoded and split into key and value
 * pairs before the hit is sent.
 */
package com.garsaria.greenflag.common.analytics.google

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.google.android.gms.analytics.HitBuilders

import java.net.URLDecoder

class AnalyticsReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent) {
        val bundle = intent.extras
        // With no extras or no referrer key, only the screen name is set and no hit is sent.
        val rawReferrerString = bundle?.getString("referrer")
        val tracker = GoogleAnalyticsManager.getTracker()

        tracker.setScreenName("Analytics")

        if (rawReferrerString != null) {
            sendDownloadCampaign(rawReferrerString)
            tracker.send(HitBuilders.ScreenViewBuilder().setCampaignParamsFromUrl(rawReferrerString).build())
        }
    }

    fun sendDownloadCampaign(refferedString: String) {
        val normalString = URLDecoder.decode(refferedString, "UTF-8")

        val paramsList = normalString.split("&")
            .map {
                val params = it.split("=")
                // A piece without '=' gets an empty value, so 'utm_source' becomes (utm_source,
                // ""); any '%20' left after decoding becomes a space.
                params[0] to params.getOrElse(1) { "" }.replace("%20", " ")
            }

        paramsList.forEach {
            when (it.first) {
                "utm_campaign" -> it.second
                "utm_medium" -> it.second
                "utm_source" -> it.second
            }
        }
    }
}
