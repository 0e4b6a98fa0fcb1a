package com.garsaria.greenflag.rescueme

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.cytanix.gfcognito.api_client.GFCAPIClient
import com.cytanix.gfcognito.api_client.GFCAPIConfig
import com.cytanix.gfcognito.endpoints.initiate_auth.signin.signIn
import com.cytanix.gfcognito.util.GFCResult
import com.cytanix.gfcustomersdk.api.GFApiClient
import com.cytanix.gfcustomersdk.api.GFApiConfig
import com.cytanix.gfcustomersdk.api.metadata.metadata.api.getMetadata
import com.cytanix.gfcustomersdk.api.policy.apiclient.getPolicies
import com.cytanix.gfcustomersdk.api.rescue.apiclient.rescueRequest
import com.cytanix.gfcustomersdk.api.rescue.model.rescuerequest.GFFaultLocation
import com.cytanix.gfcustomersdk.api.rescue.model.rescuerequest.GFRescueRequestBuilder
import com.cytanix.gfcustomersdk.api.result.GFApiResult
import com.cytanix.gfcustomersdk.api.hpi.getVehicleDetails
import com.cytanix.mygarage.HostActivity
import com.cytanix.mygarage.descendants
import com.cytanix.segment.SegmentAnalyticsManager
import com.garsaria.greenflag.common.helper.Route
import com.garsaria.greenflag.common.navigation.GFNavigationController
import com.garsaria.greenflag.maps.reversegeocoding.apiclient.GFGeocodeClient
import com.garsaria.greenflag.maps.reversegeocoding.apiclient.GFGeocodeConfig
import com.garsaria.greenflag.rescueme.navigation.controller.RescueMeNavigationItemController
import com.segment.analytics.Analytics
import com.segment.analytics.ConnectionFactory
import devicestandin.StandInAndroidKeyStore
import devicestandin.StandInGoogleMaps
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.CustomerApiServer
import standin.GeocodingServer
import standin.SignInServer
import standin.StandInData
import standin.StandInDefaults

/**
 * The rescue jobs' world in a test: the customer-API (optionally on other data files), sign-in and
 * geocoding stand-ins on free ports, the app's clients pointed at them as the start points them,
 * location and notification permissions granted and the Play-services map stand-in installed.
 */
class RescueStandIns(dataDir: File = StandInData.dir()) {
    val app: Application = ApplicationProvider.getApplicationContext()
    val signIn = SignInServer()
    val customerApi = CustomerApiServer(dataDir)
    val geocoding = GeocodingServer()
    /** The routes the Rescue tab asked the shell for. */
    val routes = mutableListOf<Route>()

    init {
        StandInAndroidKeyStore.install()
        StandInGoogleMaps.install(app)
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData
            .putInt("com.google.android.gms.version",
                app.resources.getInteger(com.google.android.gms.common.R.integer.google_play_services_version))
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        startSegment()
        val api = customerApi.start()
        GFApiClient.startWithConfig(
            GFApiConfig(app, api, api, api, api, api, StandInDefaults.API_KEY, api + "privacy-policy.html", emptyList(), "standin")
        )
        GFApiClient.policiesCache.invalidate()
        GFCAPIClient.startWithConfig(GFCAPIConfig(app, StandInDefaults.CLIENT_ID, StandInDefaults.CLIENT_SECRET, signIn.start(), "/", emptyList()))
        GFGeocodeClient.start(GFGeocodeConfig(geocoding.start(), StandInDefaults.MAPS_API_KEY, app))
    }

    /** A Segment client of this test's own (one an earlier test left may wait for a dropped task). */
    private fun startSegment() {
        Analytics::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
        SegmentAnalyticsManager.start(app, Analytics.Builder(app, "test-write-key").tag("rescue-${++segmentClients}")
            .connectionFactory(object : ConnectionFactory() {
                override fun openConnection(url: String): HttpURLConnection = throw IOException("no analytics server in tests")
            }))
        val integrations = Analytics::class.java.getDeclaredField("integrations").apply { isAccessible = true }
        waitFor("the Segment client") { integrations.get(Analytics.with(app)) != null }
    }

    fun signIn(email: String = "jane.driver@example.com") {
        val result = runBlocking { GFCAPIClient.signIn(email, "Rescue2024") }
        check(result is GFCResult.Success) { "sign-in failed: $result" }
        runBlocking { GFApiClient.getMetadata() }
    }

    /** A rescue for Jane's first policy at Whitehall, as the request wizard sends one. */
    fun submitRescue() = runBlocking {
        val policies = ok(GFApiClient.getPolicies(usingCache = false))
        val builder = GFRescueRequestBuilder(
            customerPolicy = policies,
            selectedPolicy = policies.policies.first { it.identifier == "pol-100001" },
            firstName = "Jane", lastName = "Driver", phoneNumber = "07700900123",
            faultLocation = GFFaultLocation("10 Whitehall", null, null, "London", null, null, "SW1A 2ER", "51.5045,-0.1265"),
            pets = 0, petDetails = "", restrictedHeadroom = false,
            vehicleDetails = ok(GFApiClient.getVehicleDetails("AB12CDE")), registration = "AB12CDE"
        )
        ok(GFApiClient.rescueRequest(builder.getRescueRequest()!!)).single()
    }

    /** The customer API's clock moved on by [seconds] (the rescue's timeline follows it). */
    fun later(seconds: Long) {
        customerApi.clock = { System.currentTimeMillis() + seconds * 1000 }
    }

    /** The Rescue tab as the bottom navigation opens it, in a host like the main shell. */
    fun openRescueTab(): NavHostFragment {
        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        host.currentRoute = Route.Rescue()
        val navigation = GFNavigationController().apply { mRouteListener = { routes.add(it) } }
        RescueMeNavigationItemController(host.supportFragmentManager, navigation).launchRescueStatusFeature()
        return waitFor("the Rescue tab") {
            host.supportFragmentManager.findFragmentById(com.cytanix.uikit.R.id.body_fragment_holder) as? NavHostFragment
        }
    }

    fun stop() {
        signIn.stop()
        customerApi.stop()
        geocoding.stop()
    }

    companion object {
        private var segmentClients = 0

        fun <T : Any> ok(result: GFApiResult<T>): T = when (result) {
            is GFApiResult.Success -> result.data
            is GFApiResult.CacheSuccess -> result.data
            else -> throw AssertionError("expected data, got $result")
        }

        /** Runs the main looper (its clock too) until [done] gives a value, while network calls finish. */
        fun <T : Any> waitFor(what: String, done: () -> T?): T {
            repeat(300) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                done()?.takeIf { it != false }?.let { return it }
                Thread.sleep(10)
            }
            throw AssertionError("timed out waiting for $what")
        }

        /** The destination the nav host shows once it is [id]. */
        fun NavHostFragment.at(id: Int, what: String) =
            waitFor(what) { childFragmentManager.primaryNavigationFragment?.takeIf { navController.currentDestination?.id == id && it.view != null } }

        /**
         * Taps the shown view labelled [text] under [root] (or its clickable parent), scrolling the
         * lists there to it if needed.
         */
        fun tap(root: View, text: String) {
            fun find() = root.descendants().firstOrNull { it is TextView && it.isShown && it.text.toString() == text }
            var found = find()
            for (list in root.descendants().filterIsInstance<RecyclerView>().toList()) {
                if (found != null) break
                for (position in 0 until (list.adapter?.itemCount ?: 0)) {
                    list.scrollToPosition(position)
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                    found = find() ?: continue
                    break
                }
            }
            var view: View = requireNotNull(found) { "nothing shows \"$text\" in ${texts(root)}" }
            while (!view.isClickable && view.parent is View) view = view.parent as View
            view.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }

        /** Every text under [root], its lists scrolled through. */
        fun allTexts(root: View): Set<String> {
            val seen = linkedSetOf<String>()
            seen += texts(root)
            for (list in root.descendants().filterIsInstance<RecyclerView>().toList()) {
                for (position in 0 until (list.adapter?.itemCount ?: 0)) {
                    list.scrollToPosition(position)
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                    seen += texts(root)
                }
            }
            return seen
        }

        /** Every text shown under [root]. */
        fun texts(root: View): List<String> =
            root.descendants().filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }.toList()
    }
}
