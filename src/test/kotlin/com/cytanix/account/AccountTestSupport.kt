package com.cytanix.account

import android.app.KeyguardManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.cytanix.uikit.uidialog.GFUIDialog
import com.garsaria.greenflag.OnStandIns
import devicestandin.StandInAndroidKeyStore
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.util.concurrent.TimeUnit

/** Each test on a device without the app's keys, as after a fresh install. */
abstract class AccountTestBase : AccountScreens() {

    protected val server get() = backends.signIn

    @Before
    fun clearKeys() = StandInAndroidKeyStore.clear()
}

/** Drives the account screens the way a user does (on the stand-ins): typing, tapping, answering popups. */
abstract class AccountScreens : OnStandIns() {

    protected val context: Context get() = ApplicationProvider.getApplicationContext()

    /** The device has a screen lock, so the app keeps the credentials and offers "log back in". */
    protected fun secureDevice() {
        val keyguard = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        shadowOf(keyguard).setIsDeviceSecure(true)
    }

    protected fun launchAccount(): ActivityController<AccountBaseActivity> =
        Robolectric.buildActivity(AccountBaseActivity::class.java).setup().also { idle() }

    protected fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the main thread run until the condition holds (network calls run on other threads). */
    protected fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** Lets a self-closing popup close and run what follows it. */
    protected fun passTime(seconds: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS)
        idle()
    }

    /** The screen the account flow shows now. */
    protected val FragmentActivity.screen: Fragment?
        get() = (supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    protected inline fun <reified T : Fragment> FragmentActivity.waitForScreen(): T {
        waitFor(T::class.java.simpleName) { screen is T && screen!!.isResumed }
        return screen as T
    }

    protected fun Fragment.view(id: Int): View = requireView().findViewById(id)

    protected fun View.tap() {
        assert(isEnabled) { "$this is disabled" }
        performClick()
        idle()
    }

    /** Types into a field and leaves it with the keyboard's Done key, as a user does. */
    protected fun EditText.type(text: String) {
        requestFocus()
        setText(text)
        onEditorAction(EditorInfo.IME_ACTION_DONE)
        idle()
    }

    /** The popup a screen shows now, if any. */
    protected fun Fragment.popup(): GFUIDialog? = dialogIn(childFragmentManager)
        ?: dialogIn(parentFragmentManager) ?: dialogIn(requireActivity().supportFragmentManager)

    private fun dialogIn(manager: FragmentManager): GFUIDialog? =
        manager.fragments.filterIsInstance<GFUIDialog>().lastOrNull { it.isAdded && it.view != null }

    protected fun Fragment.waitForPopup(): GFUIDialog {
        waitFor("a popup on ${javaClass.simpleName}") { popup() != null }
        return popup()!!
    }

    /** Every text the view shows, in order. */
    protected fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    protected fun GFUIDialog.texts(): List<String> = requireView().texts()

    protected fun GFUIDialog.tapButton(label: String) {
        val button = requireView().find { it is TextView && it.text.toString() == label }
            ?: throw AssertionError("no button $label in ${texts()}")
        button.tap()
    }

    protected fun View.find(test: (View) -> Boolean): View? {
        if (test(this)) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).find(test)?.let { return it }
        return null
    }

    protected fun string(id: Int): String = context.getString(id)
}
