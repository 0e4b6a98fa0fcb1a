/*
 * Walks account flows from a tap on the launcher icon, using the typing, tapping and waiting
 * helpers inherited from AccountScreens together with a Device that finds the activity and view on
 * top. typeEmailAtTheGate carries a test from the launcher through the onboarding screen to the
 * e-mail step. logInAtTheGate builds on it, and openMyAccount assumes the signed-in shell is
 * already showing. Each test checks how an address or a sign-in passes between screens: onto the
 * create-account form, onto the change-email code screen and into My account, back to onboarding
 * after a deletion, and back to the e-mail step after a failed log back in.
 */
package com.cytanix.account

import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.cytanix.account.createaccount.CreateAccountFragment
import com.cytanix.account.logbackin.LogBackInFragment
import com.cytanix.account.login.LoginPasswordFragment
import com.cytanix.account.login.LoginUsernameFragment
import com.cytanix.account.main.OnboardingFragment
import com.cytanix.gfcognito.api_client.GFCAPIClient
import com.cytanix.gfcognito.endpoints.change_password.changePassword
import com.cytanix.gfcognito.endpoints.initiate_auth.signin.signIn
import com.cytanix.uikit.codeentryfield.GFFormCodeEntryField
import com.cytanix.uikit.formdoubleinputemailfield.GFFormDoubleInputEmailField
import com.cytanix.uikit.formsingleinputemailfield.GFFormSingleInputEmailField
import com.cytanix.uikit.showhidepassswordfield.GFShowHidePasswordWidget
import com.garsaria.greenflag.Device
import com.garsaria.greenflag.navigation.NavigationControllerActivity
import com.garsaria.greenflag.tap
import com.garsaria.greenflag.visibleTexts
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Account jobs from the launcher: the e-mail carried between sign-in steps, change e-mail, delete account. */
@RunWith(RobolectricTestRunner::class)
class AccountFromStartTest : AccountScreens() {

    /**
     * JUnit builds a new test class instance for each test method, so every test gets its own
     * Device and no test inherits another's found activities.
     */
    private val device = Device()

    /**
     * The cast fails with ClassCastException if the id names another widget type. This property is
     * used both to type the address and, in the last test, to read it back.
     */
    private val LoginUsernameFragment.email get() = view(R.id.email_form_input_field) as GFFormSingleInputEmailField

    /** From the launcher to the gate's e-mail step, [email] typed there and NEXT tapped. */
    private fun typeEmailAtTheGate(email: String): Pair<AccountBaseActivity, LoginUsernameFragment> {
        device.tapLauncher()
        val gate = device.waitForActivity<AccountBaseActivity>()
        // waitForScreen returns only after OnboardingFragment is the nav host's primary fragment
        // and is resumed, so the tap never reaches a screen that is still starting.
        gate.waitForScreen<OnboardingFragment>().view(R.id.login_button).tap()
        val step = gate.waitForScreen<LoginUsernameFragment>()
        // The inherited type() focuses the field, sets the text, sends the keyboard's Done action
        // and then idles the main looper, so any validation runs before NEXT is tapped.
        step.email.mETEmailTextField.type(email)
        step.view(R.id.next_button).tap()
        // Both objects are returned because callers wait either on the activity for the next
        // screen or on this step for its error banner.
        return gate to step
    }

    /** Logs in at the gate on a device with a screen lock, so the app keeps the sign-in for "Log back in". */
    private fun logInAtTheGate(email: String) {
        // The lock is set before any screen opens, so it is already in place when the login
        // completes.
        secureDevice()
        // The password step replaces the e-mail step inside the same activity, so the wait is on
        // the activity (first), not on the old step.
        val step = typeEmailAtTheGate(email).first.waitForScreen<LoginPasswordFragment>()
        (step.view(R.id.password_form_input_field) as GFShowHidePasswordWidget).mETShowHidePasswordTextField.type("Rescue2024")
        step.view(R.id.log_in_button).tap()
        // Reaching NavigationControllerActivity shows that the login flow finished and the app
        // moved to its shell; openMyAccount depends on that shell being on top.
        device.waitForActivity<NavigationControllerActivity>()
    }

    /** On the More tab, taps the "Account settings" link (My account) as a finger does. */
    private fun openMyAccount() {
        tapWhenShown("More")
        val link = device.waitFor("Account settings") { device.top.findViewById<TextView>(com.cytanix.moremenu.R.id.tv_account_setting) }
        // A down event and an up event are sent at 5 px inside the text's total padding, so the
        // touch falls on the text and not on its padding. With 16 px of total padding on the left
        // and top, the touch lands at (21, 21).
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            link.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, link.totalPaddingLeft + 5f, link.totalPaddingTop + 5f, 0))
        }
    }

    /**
     * Waits until the device's top view lists the text among its visible texts, then taps that
     * text on it.
     */
    private fun tapWhenShown(text: String) = device.waitFor(text) { device.top.takeIf { text in it.visibleTexts() } }.tap(text)

    @Test
    fun unknownEmailOpensCreateAnAccountFilledInAndReadyOnceThePasswordIsValid() {
        val (gate, step) = typeEmailAtTheGate("ann.new@example.com")
        // For this address the e-mail step stays put and shows its error banner rather than moving
        // to the password step, so the test waits for the banner to be shown.
        waitFor("the no-account banner") { step.view(R.id.login_details_error_message).isShown }
        step.view(R.id.createaccount_button).tap()
        val create = gate.waitForScreen<CreateAccountFragment>()
        val email = (create.view(R.id.email_form_input_field) as GFFormSingleInputEmailField).mETEmailTextField
        // The address typed at the gate must already be in the create-account form without being
        // typed again.
        assertEquals("ann.new@example.com", email.text.toString())
        (create.view(R.id.show_hide_password_form_input_field) as GFShowHidePasswordWidget).mETShowHidePasswordTextField.type("Breakdown1")
        // tap() asserts that the view is enabled, so this line also checks that the typed password
        // made NEXT available.
        create.view(R.id.create_account_next_button).tap()
        assertTrue(create.waitForPopup().texts().contains(string(R.string.create_account_time_to_verify_your_account_popup_header)))
    }

    @Test
    fun changedEmailIsNamedOnTheCodeScreenAndShownInMyAccountOnceVerified() {
        // Signing in through the API client before launch means the launcher opens the shell
        // directly instead of the gate.
        runBlocking { GFCAPIClient.signIn("jane.driver@example.com", "Rescue2024") }
        device.tapLauncher()
        val shell = device.waitForActivity<NavigationControllerActivity>()
        openMyAccount()
        tapWhenShown(string(R.string.change_email_label))
        val fields = device.waitFor("the change-email form") { shell.findViewById<GFFormDoubleInputEmailField>(R.id.email_addresses_form_input_field) }
        fields.mETFirstEmailTextField.type("jane.new@example.com")
        fields.mETSecondEmailTextField.type("jane.new@example.com")
        shell.findViewById<View>(R.id.get_your_code_button).tap()
        // Tapping the popup's continue label confirms the request for a code for the new address.
        tapWhenShown(string(R.string.change_email_continue_button_label))

        val sentTo = device.waitFor("the code screen") { shell.findViewById<TextView>(R.id.tv_email_code_sent_to) }
        // The code screen must name the new address, not the one the account signed in with.
        assertEquals("jane.new@example.com", sentTo.text.toString())
        // The code is looked up under the account's current address with kind "email". The !!
        // fails the test if no code was recorded.
        val code = backends.signIn.lastCode("jane.driver@example.com", "email")!!
        val boxes = shell.findViewById<GFFormCodeEntryField>(R.id.code_entry_text_fields)
        // Each of the six boxes takes one character of the code, so "482913" fills them with 4, 8,
        // 2, 9, 1 and 3. A code shorter than six characters makes substring throw.
        listOf(boxes.getMETFirstField(), boxes.getMETSecondField(), boxes.getMETThirdField(), boxes.getMETFourthField(),
            boxes.getMETFifthField(), boxes.getMETSixthField()).forEachIndexed { i, box -> box.setText(code.substring(i, i + 1)) }
        shell.findViewById<View>(R.id.continue_button).tap()
        val verified = string(R.string.account_verification_email_verified_content)
        device.waitFor(verified) { shell.takeIf { verified in it.visibleTexts() } }
        // This advances the main looper's clock by four seconds so the self-closing verified popup
        // closes and whatever follows it runs.
        passTime(4)
        // The test passes only once the My account list is present and the new address appears
        // among the shell's visible texts.
        device.waitFor("My account with the new address") {
            shell.findViewById<View>(com.cytanix.moremenu.R.id.rv_more_menu_my_account)?.takeIf { "jane.new@example.com" in shell.visibleTexts() }
        }
    }

    @Test
    fun deletedAccountLeavesTheGateWithoutLogBackIn() {
        // The login runs on a secured device, so the app would have kept the sign-in. That makes
        // the final check meaningful.
        logInAtTheGate("sam.motorist@example.com")
        openMyAccount()
        tapWhenShown(string(R.string.delete_account))
        device.waitFor("Delete account") { device.top.findViewById<View>(R.id.button_delete_account) }.tap()
        tapWhenShown(string(R.string.delete_account_popup_confirm_button))
        // waitForScreen times out if the gate shows LogBackInFragment instead, so reaching
        // onboarding proves log back in is not offered.
        device.waitForActivity<AccountBaseActivity>().waitForScreen<OnboardingFragment>()
    }

    @Test
    fun failedLogBackInLeavesTheAddressOnTheEmailStep() {
        logInAtTheGate("no.policy@example.com")
        // The password is changed through the API client, so the credentials the app stored at
        // login no longer match.
        runBlocking { GFCAPIClient.changePassword("Rescue2024", "Breakdown5") } // on another device
        openMyAccount()
        tapWhenShown(string(R.string.log_out))
        val gate = device.waitForActivity<AccountBaseActivity>()
        // The secured device and the stored sign-in make the gate open on log back in after
        // logging out.
        gate.waitForScreen<LogBackInFragment>().view(R.id.log_back_in_button).tap()
        // This passes the device-lock prompt. The sign-in that follows uses the stale stored
        // password and fails.
        DevicePrompt.succeed(gate)
        val step = gate.waitForScreen<LoginUsernameFragment>()
        assertEquals("no.policy@example.com", step.email.mETEmailTextField.text.toString())
        // tap() would refuse a disabled NEXT, so this checks that the prefilled address alone lets
        // the user continue.
        assertTrue(step.view(R.id.next_button).isEnabled)
    }
}
