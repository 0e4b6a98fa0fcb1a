package com.cytanix.motorway

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFCustomerPolicy
import com.cytanix.uikit.uibutton.GFUIButton
import com.cytanix.uikit.uidialog.GFUIDialog
import com.cytanix.uikit.uispinner.GFUISpinner
import com.garsaria.greenflag.rescueme.rescue.rmeloggedin.RescueMeQuestionActivity
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The few steps the questionnaire tests take on the screens (they run on the stand-ins, OnStandIns). */

/**
 * The rescue request as the Rescue tab starts it, on the metadata and symptom tree last loaded and
 * the signed-in member's policies (none when not given).
 */
fun startRescueRequest(customerPolicy: GFCustomerPolicy? = null): RescueMeQuestionActivity {
    val app = ApplicationProvider.getApplicationContext<Application>()
    val intent = Intent(app, RescueMeQuestionActivity::class.java)
        .putExtra(RescueMeQuestionActivity.GF_BOOK_RESCUE_ME_JOURNEY, true)
    customerPolicy?.let { intent.putExtra(RescueMeQuestionActivity.CUSTOMER_POLICY_KEY, it as android.os.Parcelable) }
    val activity = Robolectric.buildActivity(RescueMeQuestionActivity::class.java, intent).setup().get()
    settle()
    return activity
}

/** The screen the rescue request shows. */
val RescueMeQuestionActivity.shown: View get() = requireNotNull(currentFragment()).requireView()

/**
 * The activity this one started for requestCode (waiting a few seconds for the server calls that
 * lead there), built from the started intent; hand its result back with [returnTo].
 */
fun <T : Activity> Activity.started(type: Class<T>, requestCode: Int): Pair<T, Intent> {
    awaitNotNull { shadowOf(this).peekNextStartedActivityForResult() }
    val started = shadowOf(this).nextStartedActivityForResult
    check(started.requestCode == requestCode) { "Started for ${started.requestCode}, not $requestCode" }
    check(started.intent.component?.className == type.name) { "Started ${started.intent.component}" }
    val child = Robolectric.buildActivity(type, started.intent).setup().get()
    settle()
    return child to started.intent
}

/** Hands the finished child's result to the activity that started it. */
fun Activity.returnTo(parent: Activity, startedIntent: Intent) {
    shadowOf(parent).receiveResult(startedIntent, shadowOf(this).resultCode, shadowOf(this).resultIntent)
    settle()
}

/** What get gives once it is not null, waiting up to 5 s for the app's server calls to answer. */
fun <T : Any> awaitNotNull(get: () -> T?): T {
    repeat(50) {
        get()?.let { return it }
        Thread.sleep(100)
        settle()
    }
    return requireNotNull(get())
}

/** Runs what the screens posted (clicks, selections, navigation, popups), frames included. */
fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

/** The screen the activity's nav host shows. */
@Suppress("UNCHECKED_CAST")
fun <T : Fragment> FragmentActivity.screen(navHostId: Int): T =
    (supportFragmentManager.findFragmentById(navHostId) as NavHostFragment).childFragmentManager.primaryNavigationFragment as T

/**
 * Picks the spinner entry showing text, as the drop-down does. (Robolectric's one-argument
 * setSelection also calls the listener itself, which would report the choice twice.)
 */
fun GFUISpinner.choose(text: String) {
    setSelection((0 until adapter.count).first { adapter.getItem(it) == text }, false)
    settle()
}

/** The popup the screen shows. */
fun Fragment.popup(): GFUIDialog = childFragmentManager.fragments.filterIsInstance<GFUIDialog>().single()

/** Taps the button labelled text under this view, scrolling its lists to the button if needed. */
fun View.tap(text: String) {
    fun <T> View.first(pick: (View) -> T?): T? = pick(this)
        ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).first(pick) } }
    fun button() = first { (it as? GFUIButton)?.takeIf { b -> b.text.toString() == text } }
    var found = button()
    val list = first { it as? RecyclerView }
    if (found == null && list != null) {
        for (position in 0 until (list.adapter?.itemCount ?: 0)) {
            list.scrollToPosition(position)
            settle()
            found = button() ?: continue
            break
        }
    }
    requireNotNull(found) { "No button \"$text\"" }.performClick()
    settle()
}

/** The result the activity finished with. */
val Activity.result get() = shadowOf(this).resultCode to shadowOf(this).resultIntent
