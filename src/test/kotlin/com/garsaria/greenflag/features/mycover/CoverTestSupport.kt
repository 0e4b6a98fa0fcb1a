package com.garsaria.greenflag.features.mycover

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytanix.uikit.ext.push
import com.garsaria.greenflag.R
import com.garsaria.greenflag.common.helper.Route
import com.garsaria.greenflag.navigation.NavigationControllerActivity
import org.robolectric.Robolectric
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.cytanix.gfcognito.api_client.GFCAPIClient
import com.cytanix.gfcognito.endpoints.initiate_auth.signin.signIn
import com.cytanix.gfcognito.util.GFCResult
import com.cytanix.gfcustomersdk.api.GFApiClient
import com.cytanix.gfcustomersdk.api.metadata.metadata.api.getMetadata
import com.cytanix.gfcustomersdk.api.policy.apiclient.getPolicies
import com.cytanix.gfcustomersdk.api.result.GFApiResult
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/** A customer signed in on the stand-ins (the test class is OnStandIns). */
class CoverStandIns {
    val context: Application = ApplicationProvider.getApplicationContext()

    fun start(email: String = "jane.driver@example.com"): CoverStandIns {
        // Frames come only as the test lets time pass, so endless animations (spinners) end.
        ShadowChoreographer.setPaused(true)
        runBlocking {
            assertTrue(GFCAPIClient.signIn(email, "Rescue2024") is GFCResult.Success)
            assertTrue(GFApiClient.getMetadata() !is GFApiResult.Error)
        }
        return this
    }

    /** Fetches the customer's policies, which also saves them to disk for the renewal screens. */
    fun loadPolicies() = runBlocking {
        assertTrue(GFApiClient.getPolicies(usingCache = false) is GFApiResult.Success)
    }
}

/**
 * Lets the main looper run (Compose frames, coroutines resumed on Main) and the stand-ins answer.
 */
fun settle(rounds: Int = 5) = repeat(rounds) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    Thread.sleep(20)
}

/**
 * The Compose content on screen: the activity's window and every dialog window shown over it.
 */
@OptIn(androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
class ComposeScreen(private val activity: Activity) {

    private fun windows(): List<View> =
        listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter(Dialog::isShowing).map { it.window!!.decorView }

    private fun composeRoots(view: View): List<ViewRootForTest> = when {
        view is ViewRootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Runs the app as settle() does, and lays out the Compose content after each round: Compose
     * lays out when it draws, and nothing draws under Robolectric.
     */
    fun settle(rounds: Int = 5): ComposeScreen {
        repeat(rounds) {
            com.garsaria.greenflag.features.mycover.settle(1)
            windows().flatMap(::composeRoots).forEach { it.measureAndLayoutForTest() }
        }
        return this
    }

    fun nodes(): List<SemanticsNode> = windows().flatMap(::composeRoots).flatMap {
        it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
    }

    fun texts(): List<String> = nodes().flatMap { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
    }

    fun has(text: String): Boolean = texts().any { it.contains(text) }

    /** Waits (letting the app run) until the text is on screen. */
    fun waitFor(text: String, rounds: Int = 100): ComposeScreen {
        repeat(rounds) {
            if (has(text)) return this
            settle(1)
        }
        throw AssertionError("\"$text\" not on screen; it shows ${texts()}")
    }

    /** Taps the clickable node showing the text, once running transitions have ended. */
    fun click(text: String): ComposeScreen {
        settle(20)
        val node = nodes().firstOrNull { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null &&
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
        } ?: throw AssertionError("no button \"$text\"; the screen shows ${texts()}")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
        return this
    }
}

/**
 * The main shell opened on the My cover tab (the route a notification or the tab bar gives it), and
 * what it shows: the activity's window and every dialog over it, as views.
 */
class Shell(val activity: NavigationControllerActivity) {

    companion object {
        fun openMyCover(context: Context): Shell = Shell(
            Robolectric.buildActivity(
                NavigationControllerActivity::class.java,
                Intent(context, NavigationControllerActivity::class.java).putExtra("route", Route.Policies())
            ).setup().get()
        )
    }

    val screen: Fragment? get() = activity.supportFragmentManager.findFragmentById(R.id.body_fragment_holder)

    inline fun <reified T : Fragment> waitForScreen(): T {
        repeat(300) {
            (screen as? T)?.takeIf { it.isResumed && it.view != null }?.let { return it }
            settle(1)
        }
        throw AssertionError("${T::class.java.simpleName} not shown; the shell shows $screen: ${texts()}")
    }

    /** Opens a screen through the shell's fragment factory, which hands it My cover's navigation. */
    fun push(fragmentClass: Class<out Fragment>, arguments: Bundle? = null) {
        val manager = activity.supportFragmentManager
        manager.push(manager.fragmentFactory.instantiate(activity.classLoader, fragmentClass.name).apply { this.arguments = arguments })
        settle()
    }

    private fun roots(): List<View> =
        listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter(Dialog::isShowing).map { it.window!!.decorView }

    private fun View.shownTexts(): List<TextView> = when {
        !isShown -> emptyList()
        this is TextView -> listOf(this)
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).shownTexts() }
        else -> emptyList()
    }

    fun texts(): List<String> = roots().flatMap { it.shownTexts() }.map { it.text.toString() }

    fun has(text: String): Boolean = texts().any { it.contains(text) }

    fun waitFor(text: String): Shell {
        repeat(300) {
            if (has(text)) return this
            settle(1)
        }
        throw AssertionError("\"$text\" not shown; the shell shows ${texts()}")
    }

    /** The shown view labelled [text] (topmost window first), or what a tap on it reaches; waits for it. */
    fun find(text: String): View {
        repeat(300) {
            roots().reversed().asSequence().flatMap { it.shownTexts() }
                .firstOrNull { it.text.toString().equals(text, ignoreCase = true) }
                ?.let { label -> return generateSequence<View>(label) { it.parent as? View }.firstOrNull { it.isClickable } ?: label }
            settle(1)
        }
        throw AssertionError("nothing shows \"$text\"; the shell shows ${texts()}")
    }

    fun tap(text: String): Shell {
        val view = find(text)
        assertTrue("\"$text\" is disabled", view.isEnabled)
        view.performClick()
        settle()
        return this
    }
}

/** Types into a field and leaves it, as a user does. */
fun EditText.type(text: String) {
    requestFocus()
    setText(text)
    onFocusChangeListener?.onFocusChange(this, false)
    settle(1)
}
