/*
 * Checks the account screens opened from the More tab, jobs A9 to A12, for a customer who is
 * already signed in. Before each test, openMore starts the app session, builds HostActivity, sends
 * it to the More route and keeps the nav host that then fills the body holder. open then navigates
 * that nav host by deep link, and shown waits until the wanted fragment is its resumed primary
 * screen. Results are checked both on the screens and through GFCAPIClient: which passwords or
 * addresses still sign in, and whether the client is still logged in.
 */
package com.cytanix.account

import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.cytanix.account.changeemail.MoreChangeEmailFragment
import com.cytanix.account.changepassword.MoreChangePasswordFragment
import com.cytanix.account.deleteaccount.DeleteAccountFragment
import com.cytanix.account.verificationcode.AccountVerificationCodeEntryFragment
import com.cytanix.gfcognito.api_client.GFCAPIClient
import com.cytanix.gfcognito.endpoints.initiate_auth.error.GFCInitiateAuthError
import com.cytanix.gfcognito.endpoints.initiate_auth.signin.signIn
import com.cytanix.gfcognito.error.GFCHTTPError
import com.cytanix.gfcognito.util.GFCResult
import com.cytanix.moremenu.navigation.MoreOptionsNavigationItemController
import com.cytanix.moremenu.ui.fragment.MoreMyAccountFragment
import com.cytanix.mygarage.HostActivity
import com.cytanix.mygarage.StandInApp
import com.cytanix.uikit.codeentryfield.GFFormCodeEntryField
import com.cytanix.uikit.formdoubleinputemailfield.GFFormDoubleInputEmailField
import com.cytanix.uikit.recyclerview.GFRecyclerView
import com.garsaria.greenflag.common.helper.Route
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The account jobs reached from the More tab (A9-A12), a customer signed in at the stand-ins. */
@RunWith(RobolectricTestRunner::class)
class AccountMoreTest : AccountScreens() {

    /**
     * start is called with the address in openMore before each test, and the tests read sent codes
     * back from its signIn.
     */
    private val app = StandInApp()
    private val jane = "jane.driver@example.com"
    /**
     * This is set in openMore, so every test can use it. It is the nav host that holds the More
     * tab's screens.
     */
    private lateinit var navHost: NavHostFragment

    @Before
    fun openMore() {
        app.start(jane)
        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        // The route must be set before the controller runs, since doExecute is what shows the More
        // tab.
        host.currentRoute = Route.More()
        MoreOptionsNavigationItemController(host, host.supportFragmentManager, host).doExecute()
        // The nav host is attached asynchronously, so the fragment in the body holder is polled
        // until it is a NavHostFragment before it is cast.
        waitFor("the More tab") {
            host.supportFragmentManager.findFragmentById(com.cytanix.uikit.R.id.body_fragment_holder) is NavHostFragment
        }
        navHost = host.supportFragmentManager.findFragmentById(com.cytanix.uikit.R.id.body_fragment_holder) as NavHostFragment
    }

    /**
     * This is null until the nav host has a primary destination, which is why shown checks the
     * type before using it.
     */
    private val shownScreen: Fragment? get() = navHost.childFragmentManager.primaryNavigationFragment

    /**
     * The link is parsed as a Uri and matched against the nav graph's deep links, and the test
     * then waits for the screen it opens.
     */
    private inline fun <reified T : Fragment> open(link: String): T {
        navHost.navController.navigate(Uri.parse(link))
        return shown()
    }

    private inline fun <reified T : Fragment> shown(): T {
        // The getter is read afresh on each call, so the wait ends only when the current primary
        // fragment has type T and is resumed.
        waitFor(T::class.java.simpleName) { shownScreen is T && shownScreen!!.isResumed }
        return shownScreen as T
    }

    /**
     * This is true only for a successful result; any error result makes it false.
     */
    private fun signsIn(email: String, password: String) =
        runBlocking { GFCAPIClient.signIn(email, password) } is GFCResult.Success

    @Test
    fun a9_myAccountShowsTheEmailAndOpensItsScreens() {
        val menu = open<MoreMyAccountFragment>("app://my-account/")
        val rows = menu.requireView().findViewById<GFRecyclerView>(com.cytanix.moremenu.R.id.rv_more_menu_my_account)
            .mRecyclerAdapter!!.mCollection!!
        // The first row carries the signed-in address as its content.
        assertEquals(jane, rows.first().item.itemContent)
        fun tap(title: String) {
            // indexOfFirst returns -1 when no row has the title, and rows[-1] then throws, so a
            // missing row fails the test here.
            val position = rows.indexOfFirst { it.item.itemTitle == title }
            rows[position].item.invokeAction(position)
            idle()
        }
        tap(string(R.string.change_email_label))
        shown<MoreChangeEmailFragment>()
        // Popping the back stack must bring My account back as the resumed screen before the next
        // row is tapped.
        navHost.navController.popBackStack()
        shown<MoreMyAccountFragment>()
        tap(string(R.string.change_password_label))
        shown<MoreChangePasswordFragment>()
        navHost.navController.popBackStack()
        shown<MoreMyAccountFragment>()
        tap(string(R.string.delete_account))
        shown<DeleteAccountFragment>()
        navHost.navController.popBackStack()
        shown<MoreMyAccountFragment>()
        tap(string(R.string.log_out))
        // Logging out is checked on the client straight after the row's action and the idle.
        assertFalse(GFCAPIClient.loggedIn)
    }

    @Test
    fun a10_changedEmailIsVerifiedWithItsCodeAndUsedToSignIn() {
        val screen = open<MoreChangeEmailFragment>("app://change-email/")
        val fields = screen.view(R.id.email_addresses_form_input_field) as GFFormDoubleInputEmailField
        fields.mETFirstEmailTextField.type("jane.new@example.com")
        fields.mETSecondEmailTextField.type("jane.new@example.com")
        screen.view(R.id.get_your_code_button).tap()
        // The popup's continue button confirms sending a code to the new address.
        screen.waitForPopup().tapButton(string(R.string.change_email_continue_button_label))

        val verify = shown<AccountVerificationCodeEntryFragment>()
        assertEquals(View.VISIBLE, verify.view(R.id.view_header_code_entry).visibility)
        // The code is recorded under the address the account still has, with kind "email".
        val code = app.signIn.lastCode(jane, "email")!!
        val boxes = verify.view(R.id.code_entry_text_fields) as GFFormCodeEntryField
        listOf(boxes.getMETFirstField(), boxes.getMETSecondField(), boxes.getMETThirdField(), boxes.getMETFourthField(),
            boxes.getMETFifthField(), boxes.getMETSixthField()).forEachIndexed { i, box -> box.setText(code.substring(i, i + 1)) }
        verify.view(R.id.continue_button).tap()
        assertTrue(verify.waitForPopup().texts().contains(string(R.string.account_verification_email_verified_content)))
        passTime(4)
        // Both change-email screens must be gone after the verified popup closes.
        waitFor("leaving the change-email screens") {
            shownScreen !is AccountVerificationCodeEntryFragment && shownScreen !is MoreChangeEmailFragment
        }
        // The new address signs in with the unchanged password, proving the change reached the
        // server.
        assertTrue(signsIn("jane.new@example.com", "Rescue2024"))
    }

    @Test
    fun a11_passwordIsChangedAtTheSignInService() {
        val screen = open<MoreChangePasswordFragment>("app://change-password/")
        (screen.view(R.id.et_change_password_current_user_password) as EditText).type("Rescue2024")
        (screen.view(R.id.et_change_password_new_first_password) as EditText).type("Breakdown7")
        (screen.view(R.id.et_change_password_new_second_password) as EditText).type("Breakdown7")
        screen.view(R.id.button_change_password).tap()
        assertTrue(screen.waitForPopup().texts().contains(string(R.string.change_password_success_content)))
        passTime(4)
        // Four seconds on the looper clock let the success popup close and the app leave the
        // screen.
        waitFor("leaving change password") { shownScreen !is MoreChangePasswordFragment }
        assertTrue(signsIn(jane, "Breakdown7"))
        // The old password must now be refused, so the change replaced it rather than adding a
        // second one.
        assertFalse(signsIn(jane, "Rescue2024"))
    }

    @Test
    fun newPasswordBreakingTheRulesOrNotRepeatedShowsItsMessage() {
        val screen = open<MoreChangePasswordFragment>("app://change-password/")
        (screen.view(R.id.et_change_password_current_user_password) as EditText).type("Rescue2024")
        (screen.view(R.id.et_change_password_new_first_password) as EditText).type("breakdown")
        val firstError = screen.view(R.id.tv_change_password_new_first_password_error_description) as android.widget.TextView
        assertEquals(View.VISIBLE, firstError.visibility)
        assertEquals(string(R.string.msg_passwds_invalid), firstError.text.toString())

        (screen.view(R.id.et_change_password_new_first_password) as EditText).type("Breakdown7")
        val second = screen.view(R.id.et_change_password_new_second_password) as EditText
        second.type("Breakdown8")
        val secondError = screen.view(R.id.tv_change_password_new_second_password_error_description) as android.widget.TextView
        assertEquals(View.VISIBLE, secondError.visibility)
        assertEquals(string(R.string.msg_passwds_dont_match), secondError.text.toString())
        // The button stays disabled while the two new passwords differ.
        assertFalse(screen.view(R.id.button_change_password).isEnabled)

        // Repeated, the button is enabled; changed again to another password, it is disabled.
        second.type("Breakdown7")
        assertTrue(screen.view(R.id.button_change_password).isEnabled)
        second.type("Breakdown8")
        assertFalse(screen.view(R.id.button_change_password).isEnabled)
    }

    @Test
    fun a12_deletedAccountIsGoneAndTheUserIsLoggedOut() {
        var logins = 0
        // Each call to the session's requires-login handler adds one to the counter, so a value
        // above zero shows the app logged the user out.
        GFCAPIClient.authSession.requiresLoginHandler = { logins++ }
        val screen = open<DeleteAccountFragment>("app://delete-account/")
        screen.view(R.id.button_delete_account).tap()
        screen.waitForPopup().tapButton(string(R.string.delete_account_popup_confirm_button))
        waitFor("the logout") { logins > 0 }
        assertFalse(GFCAPIClient.loggedIn)
        // The cast throws ClassCastException if the sign-in succeeded, so the test fails at once
        // when the account still exists.
        val refused = runBlocking { GFCAPIClient.signIn(jane, "Rescue2024") } as GFCResult.Error
        // The server must answer UserNotFoundException, wrapped as a server HTTP error.
        assertEquals(GFCHTTPError.Server(GFCInitiateAuthError.UserNotFoundException), refused.error)
    }
}
