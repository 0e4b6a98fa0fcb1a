package com.garsaria.greenflag

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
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
import java.io.File
import java.time.Duration
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import standin.CustomerApiServer
import standin.GeocodingServer
import standin.SignInServer
import standin.StandInData

/**
 * The stand-in servers on free ports, with the app's settings (res/values/settings.xml) pointed at
 * them through system properties of the same names, which GreenFlagApplication reads when it
 * starts. Start them before the application starts (in a @BeforeClass).
 */
class StandInBackends {
    var customerApi = CustomerApiServer(); private set
    var signIn = SignInServer(); private set
    var geocoding = GeocodingServer(); private set

    private lateinit var ports: List<Int>

    fun start() {
        val api = customerApi.start()
        listOf("policy_base_url", "rescue_base_url", "hpi_base_url", "push_base_url", "metadata_url")
            .forEach { System.setProperty(it, api) }
        System.setProperty("privacy_policy_url", api + "privacy-policy.html")
        System.setProperty("auth_base_url", signIn.start())
        System.setProperty("map_base_url", geocoding.start())
        ports = listOf(customerApi.port, signIn.port, geocoding.port)
    }

    fun stop() {
        customerApi.stop()
        signIn.stop()
        geocoding.stop()
    }

    /** Fresh stand-ins (their data as first read, the customer API's from [dataDir]) on the same ports. */
    fun renew(dataDir: File = StandInData.dir()) {
        stop()
        customerApi = CustomerApiServer(dataDir).apply { start(ports[0]) }
        signIn = SignInServer().apply { start(ports[1]) }
        geocoding = GeocodingServer().apply { start(ports[2]) }
    }
}

/**
 * A test class on the stand-ins: they start before the app of its first test starts (the app's
 * start points its clients at them), and each test has fresh ones on the same ports.
 */
abstract class OnStandIns {
    companion object {
        val backends = StandInBackends()

        @BeforeClass @JvmStatic
        fun startStandIns() = backends.start()

        @AfterClass @JvmStatic
        fun stopStandIns() = backends.stop()
    }

    @Before
    fun renewStandIns() = backends.renew()
}

/**
 * Runs the app's activities as a device does: starts what the app starts, hands results back to
 * the activity that asked for them, and closes finished activities (and, once the new one shows,
 * those a CLEAR_TASK start clears). An activity another one covers is paused and stopped, its state
 * saved (and parcelled, as it leaves the process), then started, given its result and resumed when
 * the cover closes.
 */
class Device {
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    private class Running(val controller: ActivityController<out Activity>, val caller: Activity?, val intent: Intent, val forResult: Boolean) {
        var closed = false
        var stopped = false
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

    /** Activities a CLEAR_TASK start cleared: paused at once, stopped and destroyed a turn later. */
    private val clearing = mutableListOf<Running>()

    private fun launch(intent: Intent, caller: Activity?, forResult: Boolean) {
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
            running.filter { !it.closed }.forEach { it.closed = true; if (!it.stopped) it.controller.pause(); clearing += it }
        }
        val covered = running.lastOrNull { !it.closed && !it.stopped }?.also { it.controller.pause() }
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        running += Running(Robolectric.buildActivity(cls, intent).setup(), caller, intent, forResult)
        covered?.let { stop(it) }
    }

    private fun stop(item: Running) {
        val state = Bundle()
        item.controller.stop().saveInstanceState(state)
        Parcel.obtain().apply { writeBundle(state) }.recycle()
        item.stopped = true
    }

    private fun close(item: Running, paused: Boolean = false) {
        item.closed = true
        if (!item.stopped) (if (paused) item.controller else item.controller.pause()).stop()
        item.controller.destroy()
    }

    /** One turn of the device: runs the main thread a little, then starts and closes activities. */
    fun step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        clearing.forEach { close(it, paused = true) }
        clearing.clear()
        val instrumentation = shadowOf(app)
        while (true) {
            val next = instrumentation.nextStartedActivity ?: break
            if (next.component == null) continue // not an app screen (dialer, browser, settings)
            val forResult = instrumentation.nextStartedActivityForResult != null
            launch(next, running.lastOrNull { !it.closed }?.controller?.get(), forResult)
        }
        running.filter { !it.closed && it.controller.get().isFinishing }.forEach { item ->
            val uncovered = running.lastOrNull { !it.closed && it !== item }?.takeIf { !item.stopped && it.stopped }
            if (!item.stopped) item.controller.pause()
            uncovered?.controller?.restart()
            val caller = item.caller
            if (item.forResult && caller != null && !caller.isFinishing) {
                val shadow = shadowOf(item.controller.get())
                shadowOf(caller).receiveResult(item.intent, shadow.resultCode, shadow.resultIntent)
            }
            uncovered?.let { it.controller.resume(); it.stopped = false }
            close(item, paused = true)
        }
    }

    /** Taps [text] once the screen on top shows it, then runs the device half a second. */
    fun tap(text: String) {
        waitFor("\"$text\" on screen") { top.takeIf { text in it.visibleTexts() } }.tap(text)
        repeat(25) { step() }
    }

    /**
     * The user answers the permission prompt over the screen on top, allowing or refusing all it
     * asks; once refused, the app may show a rationale before it asks again.
     */
    fun answerPermissionPrompt(allow: Boolean) {
        val activity = waitFor("a permission prompt") { top.takeIf { ReflectionHelpers.getField<Boolean>(it, "mHasCurrentPermissionsRequest") } }
        val prompt = shadowOf(activity).lastRequestedPermission
        val asked = prompt.requestedPermissions
        if (allow) shadowOf(app).grantPermissions(*asked)
        else asked.forEach { shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(it, true) }
        val answer = if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        val answers = Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(asked.size) { answer })
        ReflectionHelpers.callInstanceMethod<Unit>(Activity::class.java, activity, "dispatchRequestPermissionsResult",
            ClassParameter.from(Int::class.javaPrimitiveType, prompt.requestCode),
            ClassParameter.from(Intent::class.java, answers))
    }

    /** The user presses the Back key. */
    fun back() = top.onBackPressed()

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

/**
 * Taps the shown view whose text is [text], a clickable one first (else the clickable view it lies
 * in), in the open dialogs first (they lie over the screen); a disabled one takes no tap. A link in
 * a text is touched where it stands, as its movement method reads touches, not clicks.
 */
fun Activity.tap(text: String) {
    fun find(view: View): List<View> = when {
        !view.isShown -> emptyList()
        view is TextView && view.text.toString() == text -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { find(view.getChildAt(it)) }
        else -> emptyList()
    }
    val roots = mutableListOf(window.decorView)
    if (this is FragmentActivity) openDialogs(supportFragmentManager).forEach { roots.add(0, it.dialog!!.window!!.decorView) }
    val found = roots.flatMap { find(it) }
    val view = found.firstOrNull { it.isClickable } ?: found.firstOrNull() ?: throw AssertionError("no \"$text\" on screen: ${visibleTexts()}")
    val link = ((view as TextView).text as? Spanned)?.let { it.getSpans(0, it.length, ClickableSpan::class.java).firstOrNull()?.let(it::getSpanStart) }
    if (link == null || view.movementMethod == null) {
        var target: View = view
        while (!target.isClickable && target.parent is View) target = target.parent as View
        if (!target.isEnabled) throw AssertionError("\"$text\" is disabled")
        target.performClick()
        return
    }
    val x = view.totalPaddingLeft + view.layout.getPrimaryHorizontal(link) + 1
    val y = view.totalPaddingTop + view.layout.getLineTop(view.layout.getLineForOffset(link)) + 1f
    listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { view.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, x, y, 0)) }
}
