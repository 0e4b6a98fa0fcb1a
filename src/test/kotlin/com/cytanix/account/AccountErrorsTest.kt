/*
 * Robolectric tests that drive the sign-in screens through their views. Each launches the account
 * activity from AccountTestBase, moves on from onboarding with taps and waitForScreen, and types
 * into the widgets' inner text fields. It then waits for a banner, screen or popup before checking
 * its text. typePassword builds on typeEmail, so every flow begins on the onboarding screen.
 * Answers such as an unknown email, a refused password, the lock and the reset code come from the
 * server the base class provides.
 */
package com.cytanix.account

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.cytanix.account.createaccount.CreateAccountFragment
import com.cytanix.account.login.LoginPasswordFragment
import com.cytanix.account.login.LoginUsernameFragment
import com.cytanix.account.main.OnboardingFragment
import com.cytanix.account.resetaccount.ResetPasswordFragment
import com.cytanix.account.passwordexpired.PasswordExpiredFragment
import com.cytanix.uikit.codeentryfield.GFFormCodeEntryField
import com.cytanix.uikit.formdoubleinputpasswordfield.GFFormDoubleInputPasswordField
import com.cytanix.uikit.formsingleinputemailfield.GFFormSingleInputEmailField
import com.cytanix.uikit.showhidepassswordfield.GFShowHidePasswordWidget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The form rules and error branches of the sign-in screens, each showing the message it gives. */
@RunWith(RobolectricTestRunner::class)
class AccountErrorsTest : AccountTestBase() {

    /**
     * Begins at onboarding, so it fits only a freshly launched activity. It returns the username
     * screen without tapping next.
     */
    private fun FragmentActivity.typeEmail(email: String): LoginUsernameFragment {
        waitForScreen<OnboardingFragment>().view(R.id.login_button).tap()
        val screen = waitForScreen<LoginUsernameFragment>()
        (screen.view(R.id.email_form_input_field) as GFFormSingleInputEmailField).mETEmailTextField.type(email)
        return screen
    }

    /**
     * Taps next after typeEmail and waits for the password screen; tapping log in is left to the
     * caller.
     */
    private fun FragmentActivity.typePassword(email: String, password: String): LoginPasswordFragment {
        typeEmail(email).view(R.id.next_button).tap()
        val screen = waitForScreen<LoginPasswordFragment>()
        (screen.view(R.id.password_form_input_field) as GFShowHidePasswordWidget).mETShowHidePasswordTextField.type(password)
        return screen
    }

    @Test
    fun malformedEmailShowsItsMessageAndKeepsNextDisabled() {
        val activity = launchAccount().get()
        // A trailing @ with no domain fails the email check, so the inline error shows and next
        // stays disabled.
        val screen = activity.typeEmail("jane.driver@")
        val field = screen.view(R.id.email_form_input_field) as GFFormSingleInputEmailField
        assertEquals(View.VISIBLE, field.mEmailFieldInlineError.visibility)
        assertTrue(field.mEmailFieldInlineError.texts().contains(string(R.string.account_email_invalid_message)))
        assertFalse(screen.view(R.id.next_button).isEnabled)
        // An empty field must keep next disabled too.
        field.mETEmailTextField.type("")
        assertFalse(screen.view(R.id.next_button).isEnabled)
    }

    @Test
    fun unknownEmailShowsTheCreateAccountBanner() {
        val activity = launchAccount().get()
        // An address with no account keeps the screen on LoginUsernameFragment. startsWith allows
        // for any text after the banner's first sentence.
        val screen = activity.typeEmail("nobody@example.com")
        screen.view(R.id.next_button).tap()
        waitFor("the banner") { screen.view(R.id.login_details_error_message).visibility == View.VISIBLE }
        assertTrue(screen.view(R.id.login_details_error_message).texts()
            .any { it.startsWith("We can't find an account with this email address.") })
        assertTrue(activity.screen is LoginUsernameFragment)
    }

    @Test
    fun wrongPasswordShowsTheDetailsBannerAndStaysSignedOut() {
        val activity = launchAccount().get()
        // The password has upper and lower case, digits and 10 characters, so it passes the form
        // rules and only the server refuses it.
        val screen = activity.typePassword("jane.driver@example.com", "Wrong2024x")
        screen.view(R.id.log_in_button).tap()
        waitFor("the banner") { screen.view(R.id.password_details_error_message).visibility == View.VISIBLE }
        assertTrue(screen.view(R.id.password_details_error_message).texts()
            .any { it.startsWith("Your email address or password is incorrect.") })
        // isFinishing false shows the refused sign-in did not close the activity.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun passwordNotMeetingTheRulesKeepsLogInDisabled() {
        val activity = launchAccount().get()
        // The password "rescue" has 6 characters with no upper-case letter or digit, so it fails
        // the rules before any request.
        val screen = activity.typePassword("jane.driver@example.com", "rescue")
        val widget = screen.view(R.id.password_form_input_field) as GFShowHidePasswordWidget
        assertFalse(screen.view(R.id.log_in_button).isEnabled)
        assertEquals(View.VISIBLE, widget.mPasswordInlineErrorInfoView.visibility)
    }

    @Test
    fun tooManyWrongPasswordsLockTheAccountWithItsMessage() {
        val activity = launchAccount().get()
        val screen = activity.typePassword("jane.driver@example.com", "Wrong2024x")
        val banner = screen.view(R.id.password_details_error_message)
        // The e-mail step's probe was the first refused attempt; nine more reach the stand-in's limit.
        repeat(9) {
            screen.view(R.id.log_in_button).tap()
            waitFor("refusal ${it + 2}") { banner.visibility == View.VISIBLE && activity.screen === screen }
        }
        // This tap follows ten refusals and opens the locked page instead of the banner.
        screen.view(R.id.log_in_button).tap()
        val locked = activity.waitForScreen<PasswordExpiredFragment>()
        assertEquals(string(R.string.password_locked_info),
            (locked.view(R.id.password_expired_info_txt) as TextView).text.toString())
    }

    @Test
    fun emailAlreadyRegisteredShowsTheLogInBanner() {
        val activity = launchAccount().get()
        // account_button leads to account creation rather than sign-in.
        activity.waitForScreen<OnboardingFragment>().view(R.id.account_button).tap()
        val screen = activity.waitForScreen<CreateAccountFragment>()
        (screen.view(R.id.email_form_input_field) as GFFormSingleInputEmailField).mETEmailTextField.type("jane.driver@example.com")
        (screen.view(R.id.show_hide_password_form_input_field) as GFShowHidePasswordWidget).mETShowHidePasswordTextField.type("Breakdown1")
        // Breakdown1 passes the password rules, so the only cause of refusal is the
        // already-registered email.
        screen.view(R.id.create_account_next_button).tap()
        waitFor("the banner") { screen.view(R.id.email_details_error_message).visibility == View.VISIBLE }
        assertTrue(screen.view(R.id.email_details_error_message).texts()
            .any { it.startsWith("An account with this email address already exists.") })
    }

    @Test
    fun wrongResetCodeShowsTheInvalidCodePopup() {
        val activity = launchAccount().get()
        activity.typePassword("jane.driver@example.com", "Rescue2024")
        val login = activity.screen as LoginPasswordFragment
        login.view(R.id.forgot_password_button).tap()
        login.waitForPopup().tapButton(string(R.string.forgot_password_get_your_code_success_popup_primary_cta))
        val reset = activity.waitForScreen<ResetPasswordFragment>()
        // The reset code the server issued for this email; !! fails the test if none was sent.
        val code = server.lastCode("jane.driver@example.com", "reset")!!
        // Each character moves up by one, with 9 wrapping to 0, so every position differs. For
        // example, 123459 becomes 234560.
        val wrong = code.map { if (it == '9') '0' else it + 1 }.joinToString("")
        val codes = reset.view(R.id.reset_code_entry_text_fields) as GFFormCodeEntryField
        // Puts one character per field in order; substring(i, i + 1) needs a code of at least six
        // characters.
        listOf(codes.getMETFirstField(), codes.getMETSecondField(), codes.getMETThirdField(), codes.getMETFourthField(),
            codes.getMETFifthField(), codes.getMETSixthField()).forEachIndexed { i, f -> f.setText(wrong.substring(i, i + 1)) }
        val passwords = reset.view(R.id.reset_passwords_form_input_field) as GFFormDoubleInputPasswordField
        // Both entries match and meet the rules, so the update goes ahead and only the code is
        // wrong.
        passwords.mETPasswordTextField.type("Breakdown9")
        passwords.mETRePasswordTextField.type("Breakdown9")
        reset.view(R.id.update_password_button).tap()
        val popup = reset.waitForPopup()
        // The popup must show both the mismatch header and the mismatch content.
        assertTrue(popup.texts().contains(string(R.string.reset_password_send_code_miss_match_error_popup_header)))
        assertTrue(popup.texts().contains(string(R.string.reset_password_send_code_miss_match_error_popup_content)))
    }
}
