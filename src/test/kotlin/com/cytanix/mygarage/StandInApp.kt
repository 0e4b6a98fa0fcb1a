package com.cytanix.mygarage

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
import com.cytanix.gfcognito.api_client.GFCAPIClient
import com.cytanix.gfcognito.endpoints.initiate_auth.signin.signIn
import com.garsaria.greenflag.OnStandIns
import com.garsaria.greenflag.common.helper.Route
import com.garsaria.greenflag.common.navigation.IControllerView
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/** Test support for the My Garage and More tests (on the stand-ins, OnStandIns): a customer signed in. */
class StandInApp {
    val signIn get() = OnStandIns.backends.signIn
    val customerApi get() = OnStandIns.backends.customerApi

    fun start(email: String = "jane.driver@example.com") {
        runBlocking { GFCAPIClient.signIn(email, "Rescue2024") }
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
