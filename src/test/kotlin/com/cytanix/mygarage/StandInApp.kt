package com.cytanix.mygarage

import android.Manifest
import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.cytanix.gfcognito.api_client.GFCAPIClient
import com.cytanix.gfcognito.api_client.GFCAPIConfig
import com.cytanix.gfcognito.endpoints.initiate_auth.signin.signIn
import com.cytanix.gfcustomersdk.api.GFApiClient
import com.cytanix.gfcustomersdk.api.GFApiConfig
import com.cytanix.segment.SegmentAnalyticsManager
import com.garsaria.greenflag.common.helper.Route
import com.garsaria.greenflag.common.navigation.IControllerView
import com.segment.analytics.Analytics
import com.segment.analytics.ConnectionFactory
import devicestandin.StandInAndroidKeyStore
import java.io.IOException
import java.net.HttpURLConnection
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import standin.CustomerApiServer
import standin.SignInServer
import standin.StandInDefaults

/**
 * Test support for the My Garage and More tests: the customer-API and sign-in stand-ins on free
 * ports, the app's API clients pointed at them and a customer signed in, as the app's start does.
 */
class StandInApp {
    val signIn = SignInServer()
    val customerApi = CustomerApiServer()

    fun start(email: String = "jane.driver@example.com") {
        val app = ApplicationProvider.getApplicationContext<Application>()
        StandInAndroidKeyStore.install()
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET)
        val apiUrl = customerApi.start()
        GFCAPIClient.startWithConfig(GFCAPIConfig(app, StandInDefaults.CLIENT_ID, StandInDefaults.CLIENT_SECRET,
            signIn.start(), "/", listOf()))
        GFApiClient.startWithConfig(GFApiConfig(app, apiUrl, apiUrl, apiUrl, apiUrl, apiUrl, StandInDefaults.API_KEY,
            apiUrl + "privacy-policy.html", listOf(), "standin"))
        GFApiClient.policiesCache.invalidate()
        GFApiClient.faqsCache.invalidate()
        try {
            SegmentAnalyticsManager.start(app, Analytics.Builder(app, "test-write-key").connectionFactory(OfflineAnalytics()))
        } catch (alreadyStarted: IllegalStateException) {
            // The Segment singleton lives for the whole test JVM.
        }
        runBlocking { GFCAPIClient.signIn(email, "Rescue2024") }
    }

    fun stop() {
        customerApi.stop()
        signIn.stop()
    }

    private class OfflineAnalytics : ConnectionFactory() {
        override fun openConnection(url: String): HttpURLConnection = throw IOException("no analytics server in tests")
    }
}

/** A host like the main shell: one fragment holder and the route the tab controllers ask for. */
class HostActivity : AppCompatActivity(), IControllerView {
    override var currentRoute: Route = Route.MyGarage()

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_NoActionBar)
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = com.cytanix.uikit.R.id.body_fragment_holder })
    }

    override fun onResult(data: Any) {}
    override fun showLoading(route: Route, message: String) {}
    override fun hideLoading(route: Route) {}
    override fun gotoLogout() {}
}

/** Runs the main looper (and the frame clock) until [done] holds, while network calls finish. */
fun <T : Any> waitFor(what: String, done: () -> T?): T {
    repeat(400) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        done()?.let { return it }
        Thread.sleep(10)
    }
    throw AssertionError("timed out waiting for $what")
}

/** The views under [root], depth first. */
fun View.descendants(): Sequence<View> = sequence {
    yield(this@descendants)
    if (this@descendants is ViewGroup) for (i in 0 until childCount) yieldAll(getChildAt(i).descendants())
}

private fun ComposeView.semanticsRoot(): SemanticsNode =
    (getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode

private fun SemanticsNode.all(): Sequence<SemanticsNode> = sequence {
    yield(this@all)
    children.forEach { yieldAll(it.all()) }
}

private fun SemanticsNode.texts() = all().flatMap { node ->
    node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }.asSequence()
}

/** Every text the Compose screen shows. */
fun ComposeView.texts(): List<String> = semanticsRoot().texts().toList()

/** Clicks the clickable element that shows [text] ([index] picks among several). */
fun ComposeView.click(text: String, index: Int = 0) {
    val node = semanticsRoot().all()
        .filter { it.config.getOrNull(SemanticsActions.OnClick) != null && text in it.texts() }
        .toList().getOrNull(index) ?: throw AssertionError("nothing clickable shows \"$text\" in ${texts()}")
    node.config[SemanticsActions.OnClick].action!!.invoke()
}
