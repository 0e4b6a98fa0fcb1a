/*
 * Runs each account job, from A1 to A8, against a fresh AccountBaseActivity launched by
 * launchAccount, using AccountTestBase, which clears the key store before every test. The
 * extension helpers chain screen steps in order. enterEmail starts from onboarding. logIn adds the
 * password step. createAccount ends on the code screen, and confirm enters a code on it. None of
 * them waits for the outcome, so each test waits for the next screen or for the activity to
 * finish, and checks codes through server.lastCode keyed by address and kind ("signup" or
 * "reset").
 */
package com.cytanix.account

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.cytanix.account.createaccount.CreateAccountFragment
import com.cytanix.account.login.LoginPasswordFragment
import com.cytanix.account.login.LoginUsernameFragment
import com.cytanix.account.logbackin.LogBackInFragment
import com.cytanix.account.main.OnboardingFragment
import com.cytanix.account.passwordexpired.PasswordExpiredFragment
import com.cytanix.account.resetaccount.ResetPasswordFragment
import com.cytanix.account.verificationcode.AccountVerificationCodeEntryFragment
import com.cytanix.account.welcomeback.WelcomeBackFragment
import com.cytanix.gfcognito.api_client.GFCAPIClient
import com.cytanix.gfcognito.endpoints.initiate_auth.signin.signIn
import com.cytanix.gfcognito.util.GFCResult
import com.cytanix.uikit.codeentryfield.GFFormCodeEntryField
import com.cytanix.uikit.formdoubleinputpasswordfield.GFFormDoubleInputPasswordField
import com.cytanix.uikit.formsingleinputemailfield.GFFormSingleInputEmailField
import com.cytanix.uikit.showhidepassswordfield.GFShowHidePasswordWidget
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** One test per account job (A1-A8), each driven through the screens against the sign-in stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest : AccountTestBase() {

    /**
     * This is an address the backend already knows, signed up with the password Rescue2024, as a2,
     * a6 and a8 rely on.
     */
    private val jane = "jane.driver@example.com"

    /**
     * Returns the e-mail step, but what follows depends on the address: the password step, welcome
     * back or password expired. Callers therefore wait on the activity for that next screen.
     */
    private fun FragmentActivity.enterEmail(email: String): LoginUsernameFragment {
        waitForScreen<OnboardingFragment>().view(R.id.login_button).tap()
        val screen = waitForScreen<LoginUsernameFragment>()
        (screen.view(R.id.email_form_input_field) as GFFormSingleInputEmailField).mETEmailTextField.type(email)
        screen.view(R.id.next_button).tap()
        return screen
    }

    /**
     * Returns as soon as log in is tapped. Callers then wait for the activity to finish or for
     * another screen.
     */
    private fun FragmentActivity.logIn(email: String, password: String) {
        enterEmail(email)
        val screen = waitForScreen<LoginPasswordFragment>()
        (screen.view(R.id.password_form_input_field) as GFShowHidePasswordWidget).mETShowHidePasswordTextField.type(password)
        screen.view(R.id.log_in_button).tap()
    }

    /**
     * The code is split one character per box across the six boxes. The idle afterwards lets work
     * posted by the boxes' text handling run before continue is tapped.
     */
    private fun GFFormCodeEntryField.enter(code: String) {
        listOf(getMETFirstField(), getMETSecondField(), getMETThirdField(), getMETFourthField(),
            getMETFifthField(), getMETSixthField()).forEachIndexed { i, field -> field.setText(code.substring(i, i + 1)) }
        idle()
    }

    /**
     * The activity must be on onboarding. The popup header is asserted before continue is tapped.
     */
    private fun FragmentActivity.createAccount(email: String, password: String): AccountVerificationCodeEntryFragment {
        waitForScreen<OnboardingFragment>().view(R.id.account_button).tap()
        val screen = waitForScreen<CreateAccountFragment>()
        (screen.view(R.id.email_form_input_field) as GFFormSingleInputEmailField).mETEmailTextField.type(email)
        (screen.view(R.id.show_hide_password_form_input_field) as GFShowHidePasswordWidget).mETShowHidePasswordTextField.type(password)
        screen.view(R.id.create_account_next_button).tap()
        val popup = screen.waitForPopup()
        assertTrue(popup.texts().contains(string(R.string.create_account_time_to_verify_your_account_popup_header)))
        popup.tapButton(string(R.string.create_account_continue_button_label))
        // The type argument is inferred from the return type, so this waits for
        // AccountVerificationCodeEntryFragment.
        return waitForScreen()
    }

    private fun AccountVerificationCodeEntryFragment.confirm(code: String) {
        (view(R.id.code_entry_text_fields) as GFFormCodeEntryField).enter(code)
        view(R.id.continue_button).tap()
        // Any popup counts here; the four seconds that follow let a self-closing popup close and
        // the flow move on.
        waitForPopup()
        passTime(4)
    }

    @Test
    fun a1_onboardingOpensCreateAccountOrLogIn() {
        val activity = launchAccount().get()
        activity.waitForScreen<OnboardingFragment>().view(R.id.account_button).tap()
        activity.waitForScreen<CreateAccountFragment>()
        // Going back from create account must land on onboarding again. This shows create account
        // was opened on top of onboarding rather than replacing it.
        activity.onBackPressed()
        activity.waitForScreen<OnboardingFragment>().view(R.id.login_button).tap()
        activity.waitForScreen<LoginUsernameFragment>()
    }

    @Test
    fun a2_signInWithEmailThenPasswordEndsTheLoginFlow() {
        val activity = launchAccount().get()
        activity.logIn(jane, "Rescue2024")
        // logIn does not wait, so completion is detected by the activity finishing.
        waitFor("the login flow to finish") { activity.isFinishing }
        // The same result code is asserted by every test here that ends the login flow: a2, a4, a6
        // and a8.
        assertEquals(20000, shadowOf(activity).resultCode)
        assertTrue(GFCAPIClient.loggedIn)
    }

    @Test
    fun a3_createAccountSendsACodeAndAsksForIt() {
        val activity = launchAccount().get()
        val verify = activity.createAccount("ann.new@example.com", "Breakdown1")
        assertEquals("ann.new@example.com", (verify.view(R.id.tv_email_code_sent_to) as TextView).text.toString())
        // A code of kind "signup" must have been recorded for the new address, showing that the
        // server was asked to send one.
        assertNotNull(server.lastCode("ann.new@example.com", "signup"))
    }

    @Test
    fun a4_newAccountIsVerifiedWithTheResentCodeAndSignsIn() {
        val activity = launchAccount().get()
        val first = activity.createAccount("ann.new@example.com", "Breakdown1")
        // This may be null; it is only compared with the code recorded after the resend.
        val firstCode = server.lastCode("ann.new@example.com", "signup")
        first.view(R.id.resend_code_button).tap()
        first.waitForPopup().tapButton(string(R.string.account_verification_continue_button_label))
        val code = server.lastCode("ann.new@example.com", "signup")!!
        assertTrue(code != firstCode)
        // A plain waitForScreen would accept the old code screen at once. The !== check waits for
        // a new fragment instance of the same class, shown after the resend.
        waitFor("a fresh code screen") { activity.screen is AccountVerificationCodeEntryFragment && activity.screen !== first }
        (activity.screen as AccountVerificationCodeEntryFragment).confirm(code)
        val login = activity.waitForScreen<LoginPasswordFragment>()
        (login.view(R.id.password_form_input_field) as GFShowHidePasswordWidget).mETShowHidePasswordTextField.type("Breakdown1")
        login.view(R.id.log_in_button).tap()
        waitFor("the login flow to finish") { activity.isFinishing }
        assertEquals(20000, shadowOf(activity).resultCode)
    }

    @Test
    fun a5_unconfirmedAccountGetsANewCodeFromWelcomeBack() {
        val activity = launchAccount().get()
        activity.enterEmail("new.user@example.com")
        // The address has an account that is not yet confirmed, so the e-mail step leads to
        // welcome back instead of the password step.
        val welcome = activity.waitForScreen<WelcomeBackFragment>()
        welcome.view(R.id.button_get_your_code).tap()
        welcome.waitForPopup().tapButton(string(R.string.account_verification_continue_button_label))
        activity.waitForScreen<AccountVerificationCodeEntryFragment>()
            .confirm(server.lastCode("new.user@example.com", "signup")!!)
        // After confirming, the flow returns to the e-mail step rather than signing in.
        activity.waitForScreen<LoginUsernameFragment>()
        // Signing in directly through the API client proves the account is now confirmed; the test
        // relies on the backend holding Rescue2024 for this address.
        assertTrue(runBlocking { GFCAPIClient.signIn("new.user@example.com", "Rescue2024") } is GFCResult.Success)
    }

    @Test
    fun a6_forgottenPasswordIsResetWithTheEmailedCode() {
        val activity = launchAccount().get()
        activity.enterEmail(jane)
        val login = activity.waitForScreen<LoginPasswordFragment>()
        login.view(R.id.forgot_password_button).tap()
        // The popup's primary button leads on to the reset screen.
        login.waitForPopup().tapButton(string(R.string.forgot_password_get_your_code_success_popup_primary_cta))
        val reset = activity.waitForScreen<ResetPasswordFragment>()
        (reset.view(R.id.reset_code_entry_text_fields) as GFFormCodeEntryField).enter(server.lastCode(jane, "reset")!!)
        val passwords = reset.view(R.id.reset_passwords_form_input_field) as GFFormDoubleInputPasswordField
        // Both fields get the same new password, so the update button is enabled when tap() checks
        // it.
        passwords.mETPasswordTextField.type("Breakdown9")
        passwords.mETRePasswordTextField.type("Breakdown9")
        reset.view(R.id.update_password_button).tap()
        reset.waitForPopup().tapButton(string(R.string.reset_password_continue_button_label))
        waitFor("the login flow to finish") { activity.isFinishing }
        assertEquals(20000, shadowOf(activity).resultCode)
        // Signing in with the new password through the API client confirms the reset reached the
        // server, not just the screens.
        assertTrue(runBlocking { GFCAPIClient.signIn(jane, "Breakdown9") } is GFCResult.Success)
    }

    @Test
    fun a7_expiredPasswordLeadsToAResetCode() {
        val activity = launchAccount().get()
        activity.enterEmail("reset.me@example.com")
        // For this address the e-mail step leads to the password-expired screen.
        val expired = activity.waitForScreen<PasswordExpiredFragment>()
        assertEquals(string(R.string.password_expired_info),
            (expired.view(R.id.password_expired_info_txt) as TextView).text.toString())
        expired.view(R.id.password_expired_update_password_button).tap()
        assertTrue(expired.waitForPopup().texts().contains(string(R.string.forgot_password_5_digit_code_success_sent_content)))
        // Four seconds on the looper clock let the code-sent popup close itself and move on to the
        // reset screen.
        passTime(4)
        activity.waitForScreen<ResetPasswordFragment>()
        assertNotNull(server.lastCode("reset.me@example.com", "reset"))
    }

    @Test
    fun a8_storedCredentialsLogBackInBehindTheDeviceLock() {
        // The lock must be set before the first login, or the app would not keep the credentials
        // that the second launch needs.
        secureDevice()
        val first = launchAccount().get()
        first.logIn(jane, "Rescue2024")
        waitFor("the first login") { first.isFinishing }
        // This ends only the client's current session. The next launch finds no session but still
        // has the kept credentials.
        GFCAPIClient.authSession.endSession()

        val activity = launchAccount().get()
        val screen = activity.waitForScreen<LogBackInFragment>()
        // Log back in names the address that was last used to log in.
        assertEquals(jane, (screen.view(R.id.tv_recently_logged_in_email) as TextView).text.toString())
        screen.view(R.id.log_back_in_button).tap()
        // Passing the device-lock prompt lets the app sign in with the kept credentials, which
        // ends the flow as a normal login does.
        DevicePrompt.succeed(activity)
        waitFor("the login flow to finish") { activity.isFinishing }
        assertEquals(20000, shadowOf(activity).resultCode)
        assertTrue(GFCAPIClient.loggedIn)
    }
}
