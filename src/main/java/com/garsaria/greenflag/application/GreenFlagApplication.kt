/*
 * Every setting goes through setting(), which first looks for a system property named after the
 * resource entry, e.g. "policy_base_url" for R.string.policy_base_url, and otherwise uses the
 * string resource. The certificate pin list is parsed once and given to both the customer API
 * client and the auth client. navigationController is assigned last in initializeSDKS, so it is
 * set only after all the other start calls have returned.
 */
package com.garsaria.greenflag.application

import androidx.annotation.StringRes
import com.garsaria.greenflag.R
import com.garsaria.greenflag.common.analytics.google.GoogleAnalyticsManager
import com.garsaria.greenflag.common.base.application.GreenflagBaseApplication
import com.garsaria.greenflag.maps.reversegeocoding.apiclient.GFGeocodeClient
import com.garsaria.greenflag.maps.reversegeocoding.apiclient.GFGeocodeConfig
import com.garsaria.greenflag.navigation.helper.GFNavigationController
import com.cytanix.gfcognito.api_client.GFCAPIClient
import com.cytanix.gfcognito.api_client.GFCAPIConfig
import com.cytanix.gfcustomersdk.api.GFApiClient
import com.cytanix.gfcustomersdk.api.GFApiConfig
import com.cytanix.gfnotification.GFNotificationManager
import com.cytanix.segment.SegmentAnalyticsManager
import com.cytanix.uikit.bottomnavigation.menu.GFBottomNavigationMenu
import com.newrelic.agent.android.NewRelic

/**
 * The app's Application: starts the clients and SDKs the screens rely on. Base URLs, keys and ids
 * come from res/values/settings.xml; a Java system property of the same name overrides a value.
 */
open class GreenFlagApplication : GreenflagBaseApplication() {

    /**
     * Reading it before initializeSDKS has run throws UninitializedPropertyAccessException.
     */
    lateinit var navigationController: GFNavigationController

    override fun initializeSDKS() {
        // The pins are split on commas and trimmed, and blank entries are dropped: " a, b,,c "
        // gives [a, b, c], and an empty setting gives an empty list rather than one empty pin.
        val pins = setting(R.string.known_certificate_pins).split(",").map { it.trim() }.filter { it.isNotEmpty() }

        // The customer API client gets all its base URLs, the metadata key and the environment
        // from settings.
        GFApiClient.startWithConfig(
            GFApiConfig(
                context = this,
                policyBaseUrl = setting(R.string.policy_base_url),
                rescueBaseUrl = setting(R.string.rescue_base_url),
                hpiBaseUrl = setting(R.string.hpi_base_url),
                pushBaseUrl = setting(R.string.push_base_url),
                metadataUrl = setting(R.string.metadata_url),
                metadataApiKey = setting(R.string.metadata_api_key),
                privacyPolicyUrl = setting(R.string.privacy_policy_url),
                knownCertificatesPins = pins,
                environment = setting(R.string.api_environment)
            )
        )

        // Uses the same pin list as the customer API client above.
        GFCAPIClient.startWithConfig(
            GFCAPIConfig(
                context = this,
                clientId = setting(R.string.auth_client_id),
                secretKey = setting(R.string.auth_secret_key),
                authBaseUrl = setting(R.string.auth_base_url),
                authPath = setting(R.string.auth_path),
                knownCertificatesPins = pins
            )
        )

        SegmentAnalyticsManager.start(this, setting(R.string.segment_write_key))

        GFBottomNavigationMenu.start(this)

        GFNotificationManager.createNotificationChannel(this)

        NewRelic.withApplicationToken(setting(R.string.new_relic_key)).start(this)

        GFGeocodeClient.start(GFGeocodeConfig(setting(R.string.map_base_url), setting(R.string.map_api_key), this))

        GoogleAnalyticsManager.initialize(this)

        navigationController = GFNavigationController()
    }

    /**
     * A value of settings.xml, or the Java system property named like it when that is set.
     */
    private fun setting(@StringRes id: Int): String =
        System.getProperty(resources.getResourceEntryName(id)) ?: getString(id)
}
