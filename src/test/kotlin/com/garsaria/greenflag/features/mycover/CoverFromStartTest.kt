/*
 * Drives the app from the launcher as a user would: sign in, tap the launcher icon, wait for the
 * Rescue tab to settle, then switch the bottom bar to My cover and check what its policy list
 * shows. Each test starts from openMyCover and continues on the Shell it returns. It uses
 * ComposeScreen for the Compose-built renewal steps and Shell for view-based screens.
 */
package com.garsaria.greenflag.features.mycover

import android.Manifest
import android.app.Application
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.cytanix.gfcognito.api_client.GFCAPIClient
import com.cytanix.gfcognito.endpoints.initiate_auth.signin.signIn
import com.cytanix.uikit.bottomnavigation.menu.GFMenu
import com.cytanix.uikit.ext.current
import com.garsaria.greenflag.Device
import com.garsaria.greenflag.OnStandIns
import com.garsaria.greenflag.R
import com.garsaria.greenflag.features.mycover.fragments.addpolicy.addpolicydirectform.AddPolicyDirectCustomerFormFragment
import com.garsaria.greenflag.features.mycover.fragments.mypolicies.policies.MyCoverFragment
import com.garsaria.greenflag.navigation.NavigationControllerActivity
import com.garsaria.greenflag.rescueme.rescuestatus.fragment.RescueFeatureLoadingFragment
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/** My cover from the launcher (C3, C5): what the list shows after a renewal and after adding a policy. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class CoverFromStartTest : OnStandIns() {

    /**
     * A new Device comes with each test, because JUnit builds a fresh test class instance for
     * every test method.
     */
    private val device = Device()
    private val app: Application = ApplicationProvider.getApplicationContext()

    private fun string(id: Int) = app.getString(id)

    /**
     * Signing in has to finish before the launcher tap so the app starts with a session. The Shell
     * returned wraps the activity found after the tap, already resumed on My cover.
     */
    private fun openMyCover(email: String): Shell {
        // Frames come only as the test lets time pass, so the renewal's endless spinner ends.
        ShadowChoreographer.setPaused(true)
        // runBlocking makes the suspending sign-in complete before anything else runs.
        runBlocking { GFCAPIClient.signIn(email, "Rescue2024") }
        device.tapLauncher()
        val activity = device.waitForActivity<NavigationControllerActivity>()
        // The Rescue tab's screen first, as the user sees it once its loader has routed; then My cover.
        device.waitFor("the Rescue tab") {
            (activity.supportFragmentManager.current as? NavHostFragment)?.childFragmentManager?.primaryNavigationFragment
                ?.takeIf { it.isResumed && it !is RescueFeatureLoadingFragment }
        }
        device.step()
        // Setting the selected item switches tabs without a tap on the bar. waitForScreen then
        // polls until MyCoverFragment is resumed and has a view.
        activity.bottomNavigationView!!.selectedItemId = GFMenu.MYCOVER.menuId
        return Shell(activity).also { it.waitForScreen<MyCoverFragment>() }
    }

    @Test
    fun renewedPolicyShowsAsRenewingOnMyCover() {
        // This customer holds the policy whose renewal is waiting, so Renew now is shown and leads
        // into the Compose renewal screens.
        val shell = openMyCover("jane.driver@example.com").tap(string(R.string.renew_now))
        // ComposeScreen.click matches button text exactly, so the string resource is upper-cased
        // to match the label as the button shows it.
        ComposeScreen(shell.activity).click(string(R.string.primary_cta_have_you_received_your_docs).uppercase())
            .click("MY DETAILS ARE CORRECT")
            .waitFor("£139.50")
            .click("CONTINUE WITH ANNUAL PAYMENT")
            .click("RENEW NOW")
            .waitFor("RENEWAL SUCCESSFUL")
            .click(string(R.string.action_ok_got_it).uppercase())
        // The policies as the stand-in now holds them: RR-100002's renewal accepted.
        shell.waitForScreen<MyCoverFragment>()
        // After the renewal is accepted the chip reads renewing soon, the text RenewalMappersTest
        // expects for an Accepted renewal status.
        shell.waitFor(string(R.string.my_cover_policy_status_renewing_soon))
    }

    @Test
    fun policyIdTypedAsMyCoverShowsItIsAdded() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // This customer has no policies, so My cover offers add_policy rather than the
        // add_policy_another button used in MyCoverTest.
        val shell = openMyCover("no.policy@example.com")
        shell.tap(string(R.string.add_policy)).tap("I bought cover directly")
            .tap(string(R.string.add_your_policy_selection_page_use_your_policy_id_label))
        val form = shell.waitForScreen<AddPolicyDirectCustomerFormFragment>()
        // type() focuses the field, sets the text, then fires its focus-loss listener, so the form
        // validates each field as if the user left it.
        form.mPolicyIDInputField.mGFETField.type("RR-300001")
        form.mFirstInitialInputField.mGFETField.type("A")
        form.mSurnameInputField.mGFETField.type("Walker")
        // The date of birth goes straight into the picker's calendar, with no dialog.
        // Calendar.set(year, month, day) leaves the time of day as it was.
        form.mDateOfBirthField.mSelectedCalendar = Calendar.getInstance().apply { set(1985, Calendar.MARCH, 12) }
        form.mPostcodeInputField.mGFETField.type("LS1 5HD")
        shell.tap(string(R.string.add_policy_pending_policy_add_now))
        // Submit is only enabled once every field has passed validation and add now is chosen.
        assertTrue(form.mSubmitButton.isEnabled)
        form.mSubmitButton.performClick()
        // Added: My cover lists it.
        shell.waitForScreen<MyCoverFragment>()
        // The list shows the holder's full first name from the API's record, not the single
        // initial that was typed.
        shell.waitFor("Alex Walker")
    }
}
