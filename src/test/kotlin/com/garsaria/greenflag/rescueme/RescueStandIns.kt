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
import com.cytanix.gfcognito.endpoints.initiate_auth.signin.signIn
import com.cytanix.gfcognito.util.GFCResult
import com.cytanix.gfcustomersdk.api.GFApiClient
import com.cytanix.gfcustomersdk.api.metadata.metadata.api.getMetadata
import com.cytanix.gfcustomersdk.api.policy.apiclient.getPolicies
import com.cytanix.gfcustomersdk.api.rescue.apiclient.rescueRequest
import com.cytanix.gfcustomersdk.api.rescue.model.rescuerequest.GFFaultLocation
import com.cytanix.gfcustomersdk.api.rescue.model.rescuerequest.GFRescueRequestBuilder
import com.cytanix.gfcustomersdk.api.result.GFApiResult
import com.cytanix.gfcustomersdk.api.hpi.getVehicleDetails
import com.cytanix.mygarage.HostActivity
import com.cytanix.mygarage.descendants
import com.garsaria.greenflag.OnStandIns
import com.garsaria.greenflag.common.helper.Route
import com.garsaria.greenflag.common.navigation.GFNavigationController
import com.garsaria.greenflag.rescueme.navigation.controller.RescueMeNavigationItemController
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.StandInData

/**
 * The rescue jobs' world in a test (the test class is OnStandIns): the customer API on the stand-in
 * data (or other data files), location and notification permissions granted.
 */
class RescueStandIns(dataDir: File = StandInData.dir()) {
    val app: Application = ApplicationProvider.getApplicationContext()
    val customerApi get() = OnStandIns.backends.customerApi
    /** The routes the Rescue tab asked the shell for. */
    val routes = mutableListOf<Route>()

    init {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        if (dataDir != StandInData.dir()) OnStandIns.backends.renew(dataDir)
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

    companion object {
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
