package com.garsaria.greenflag

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.CustomerApiServer
import standin.GeocodingServer
import standin.SignInServer

/**
 * The stand-in servers on free ports, with the app's settings (res/values/settings.xml) pointed at
 * them through system properties of the same names, which GreenFlagApplication reads when it
 * starts. Start them before the application starts (in a @BeforeClass).
 */
class StandInBackends {
    val customerApi = CustomerApiServer()
    val signIn = SignInServer()
    val geocoding = GeocodingServer()

    fun start() {
        val api = customerApi.start()
        listOf("policy_base_url", "rescue_base_url", "hpi_base_url", "push_base_url", "metadata_url")
            .forEach { System.setProperty(it, api) }
        System.setProperty("privacy_policy_url", api + "privacy-policy.html")
        System.setProperty("auth_base_url", signIn.start())
        System.setProperty("map_base_url", geocoding.start())
    }

    fun stop() {
        customerApi.stop()
        signIn.stop()
        geocoding.stop()
    }
}

/**
 * Runs the app's activities as a device does: starts what the app starts, hands results back to
 * the activity that asked for them, and closes finished activities (and those a CLEAR_TASK start
 * clears).
 */
class Device {
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    private class Running(val controller: ActivityController<out Activity>, val caller: Activity?, val intent: Intent, val forResult: Boolean) {
        var closed = false
    }

    private val running = mutableListOf<Running>()

    /** The activity on top (the one the user sees). */
    val top: Activity get() = running.last { !it.closed }.controller.get()

    /** The activities started so far, in order. */
    val started: List<Activity> get() = running.map { it.controller.get() }

    /** Taps the app's launcher icon. */
    fun tapLauncher(extras: Intent? = null): Activity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        extras?.extras?.let { intent.putExtras(it) }
        launch(intent, null, false)
        return top
    }

    private fun launch(intent: Intent, caller: Activity?, forResult: Boolean) {
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
            running.filter { !it.closed }.forEach { close(it) }
        }
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        running += Running(Robolectric.buildActivity(cls, intent).setup(), caller, intent, forResult)
    }

    private fun close(item: Running) {
        item.closed = true
        item.controller.pause().stop().destroy()
    }

    /** One turn of the device: runs the main thread a little, then starts and closes activities. */
    fun step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        val instrumentation = shadowOf(app)
        while (true) {
            val next = instrumentation.nextStartedActivity ?: break
            if (next.component == null) continue // not an app screen (dialer, browser, settings)
            val forResult = instrumentation.nextStartedActivityForResult != null
            launch(next, running.lastOrNull { !it.closed }?.controller?.get(), forResult)
        }
        running.filter { !it.closed && it.controller.get().isFinishing }.forEach { item ->
            close(item)
            val caller = item.caller
            if (item.forResult && caller != null && !caller.isFinishing) {
                val shadow = shadowOf(item.controller.get())
                shadowOf(caller).receiveResult(item.intent, shadow.resultCode, shadow.resultIntent)
            }
        }
    }

    /** Runs the device (network calls finish on other threads) until [done] gives a value. */
    fun <T : Any> waitFor(what: String, done: () -> T?): T {
        repeat(500) {
            step()
            done()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what; on screen: ${top.javaClass.simpleName} ${top.visibleTexts()}")
    }

    inline fun <reified A : Activity> waitForActivity(): A = waitFor(A::class.java.simpleName) { top as? A }
}

/** The texts the screen shows now: its views, Compose content and open dialogs. */
fun Activity.visibleTexts(): List<String> {
    val roots = mutableListOf(window.decorView)
    if (this is FragmentActivity) openDialogs(supportFragmentManager).forEach { roots += it.dialog!!.window!!.decorView }
    return roots.flatMap { it.texts() }.filter { it.isNotBlank() }
}

fun openDialogs(fm: FragmentManager): List<DialogFragment> = fm.fragments.flatMap { fragment ->
    val own = if (fragment is DialogFragment && fragment.dialog?.isShowing == true) listOf(fragment) else emptyList()
    own + openDialogs(fragment.childFragmentManager)
}

private fun View.texts(): List<String> = when {
    !isShown -> emptyList()
    this is ComposeView && childCount > 0 -> (getChildAt(0) as? ViewRootForTest)?.semanticsOwner?.unmergedRootSemanticsNode?.texts().orEmpty()
    this is TextView -> listOf(text.toString())
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/** The texts in sight now, top to bottom: shown and whole on the screen (not scrolled out of it). */
fun Activity.textsOnScreen(): List<String> {
    fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
    val seen = Rect()
    return views(window.decorView).filterIsInstance<TextView>()
        .filter { it.isShown && it.text.isNotBlank() && it.getGlobalVisibleRect(seen) && seen.height() == it.height }
        .sortedBy { IntArray(2).also(it::getLocationOnScreen)[1] }
        .map { it.text.toString() }
}

private fun SemanticsNode.texts(): List<String> =
    config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }

/** Taps the shown view whose text is [text]. */
fun Activity.tap(text: String) {
    fun find(view: View): View? = when {
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
    val roots = mutableListOf(window.decorView)
    if (this is FragmentActivity) openDialogs(supportFragmentManager).forEach { roots += it.dialog!!.window!!.decorView }
    val view = roots.firstNotNullOfOrNull { find(it) } ?: throw AssertionError("no \"$text\" on screen: ${visibleTexts()}")
    view.performClick()
}
