/*
 * Drives navigation for the More menu. Most goto members build a screen and either make it the
 * fragment stack root or push it on top, while the activity shows and hides the loading overlay
 * for Route.MORE. Screens that navigate further receive iNavigation or one of the lambda
 * properties, so their callbacks come back through this controller. The class is its own
 * CoroutineScope on uiContext plus one Job, which deleteAccount uses to make the network call and
 * then update the UI. doExecute is the entry point: it clears the overlay and shows the root menu.
 */
package com.garsaria.greenflag.features.moremenu

import androidx.fragment.app.FragmentManager
import com.garsaria.greenflag.R
import com.garsaria.greenflag.callgreenflag.TechnicalErrorFragment
import com.garsaria.greenflag.common.helper.Route
import com.garsaria.greenflag.features.moremenu.menuitems.about.fragment.MoreAboutFragment
import com.garsaria.greenflag.features.moremenu.menuitems.contactus.MoreContactUsFragment
import com.garsaria.greenflag.features.moremenu.menuitems.faqs.fragment.MoreFAQsFragment
import com.garsaria.greenflag.features.moremenu.menuitems.help.MoreHelpFragment
import com.garsaria.greenflag.features.moremenu.menuitems.main.MoreUserOptionsFragment
import com.garsaria.greenflag.features.moremenu.menuitems.privacypolicy.MorePrivacyPolicyFragment
import com.garsaria.greenflag.features.moremenu.view.IMoreOptionNavigationView
import com.garsaria.greenflag.library.popToRoot
import com.garsaria.greenflag.library.push
import com.garsaria.greenflag.library.setRoot
import com.garsaria.greenflag.navigation.NavigationControllerActivity
import com.garsaria.greenflag.rescueme.rescue.rmeloggedin.fragment.MapParent
import com.garsaria.greenflag.rescueme.rescue.rmeloggedin.fragment.UserLocationMapFragment
import com.cytanix.account.changeemail.MoreChangeEmailFragment
import com.cytanix.account.changepassword.MoreChangePasswordFragment
import com.cytanix.account.deleteaccount.DeleteAccountFragment
import com.cytanix.account.myaccount.MoreMyAccountFragment
import com.cytanix.account.verificationcode.AccountVerificationCodeEntryFragment
import com.cytanix.gfcognito.api_client.GFCAPIClient
import com.cytanix.gfcognito.endpoints.deleteaccount.deleteAccount
import com.cytanix.gfcognito.error.GFCHTTPError
import com.cytanix.gfcognito.util.GFCResult
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.segment.GFAppSection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class MoreOptionsNavigationItemController(
    val mActivity: NavigationControllerActivity,
    val fragmentManager: FragmentManager,
    private val uiContext: CoroutineContext = Dispatchers.Main,
    private val asyncContext: CoroutineContext = Dispatchers.IO
) : IMoreOptionNavigationView,
    CoroutineScope {

    /**
     * Child fragments receive this instead of `this`. Reassigning it changes only fragments
     * created afterwards, because fragments already built keep the reference they were given.
     */
    var iNavigation: IMoreOptionNavigationView = this

    private var job: Job = Job()
    /**
     * This is recomputed on each access from uiContext and job, so every coroutine launched here
     * starts on uiContext (Main by default) and shares the single job.
     */
    override val coroutineContext: CoroutineContext
        get() = uiContext + job

    /**
     * Clears any overlay still showing for Route.MORE before the stack is reset to the options
     * menu.
     */
    override fun doExecute() {
        mActivity.hideLoading(Route.MORE)
        gotoMoreOptionMenu()
    }

    override fun onLoading(message: String) {
        mActivity.showLoading(Route.MORE, message)
    }

    override fun onEndLoadMore() {
        mActivity.hideLoading(Route.MORE)
    }

    override fun gotoMoreOptionMenu() {
        val currentFragment =
            MoreUserOptionsFragment.newInstance(iNavigation)
        fragmentManager.setRoot(currentFragment)
    }

    override fun gotoMyAccount() {
        // The lambda properties are read now and passed as values, so reassigning them later does
        // not affect an account screen that already exists.
        fragmentManager.push(
            MoreMyAccountFragment.newInstance(
                gotoChangeEmailAddress, gotoChangePassword, gotoDeleteAccount, gotoLogout
            )
        )
    }

    override fun gotoMyLocationMap() {
        val currentFragment = UserLocationMapFragment.newInstance(MapParent.MORE_MENU)
        fragmentManager.push(currentFragment)
        // Only this screen also changes the activity's current route, here to Route.MY_LOCATION.
        mActivity.setCurrentRoute(Route.MY_LOCATION)
    }

    override fun gotoAbout() {
        fragmentManager.push(MoreAboutFragment.newInstance(iNavigation))
    }

    override fun gotoHelp() {
        fragmentManager.push(MoreHelpFragment.newInstance(iNavigation))
    }

    override fun gotoPrivacyPolicy(url: String) {
        val currentFragment = MorePrivacyPolicyFragment.newInstance(url)
        // The handlers pair up around the overlay: start shows it, and end or error hides it. On
        // error the error screen is then pushed over the policy screen.
        currentFragment.setOnStartLoadHandler { onLoading("Loading...") }
        currentFragment.setOnErrorHandler {
            onEndLoadMore()
            gotoPrivacyPolicyError()
        }
        currentFragment.setOnEndLoadHandler {
            onEndLoadMore()
        }

        fragmentManager.push(currentFragment)
    }

    override fun gotoPrivacyPolicyError() {
       val errFragment = TechnicalErrorFragment.instance(
            GFAnalyticsPage.technicalError(GFAppSection.MORE_MENU),
            R.string.more_privacy_policy,
            -1,
            R.string.privacy_policy_load_error,
            R.string.ok_label,
            false
        ) {
            // Dismissing the error pops back to the root, which removes both the error screen and
            // the privacy policy screen beneath it.
            fragmentManager.popToRoot()
        }
        fragmentManager.push(errFragment)
    }

    override fun gotoContactUs() {
        fragmentManager.push(MoreContactUsFragment())
    }

    /**
     * These are vars holding lambdas, so they can be swapped before gotoMyAccount hands them to
     * the account screen.
     */
    override var gotoChangePassword = {
        fragmentManager.push(MoreChangePasswordFragment())
    }

    override fun gotoFAQs() {
        fragmentManager.push(MoreFAQsFragment())
    }

    /**
     * The email is passed even when it is null. The change-email path below skips navigation in
     * that case.
     */
    override var gotoVerifyAccount = {
        val emailAddress = GFCAPIClient.authSession.email
        val nextFragment = AccountVerificationCodeEntryFragment.newInstance(
                emailAddress, null, Route.MORE
        )
        fragmentManager.push(nextFragment)
    }

    /**
     * When the session has no email, nothing is pushed and the tap has no effect.
     */
    override var gotoChangeEmailAddress: () -> Unit = {
        GFCAPIClient.authSession.email?.let { currentEmail ->
            val nextFragment = MoreChangeEmailFragment.newInstance(
                    currentEmail, gotoVerifyAccount
            )
            fragmentManager.push(nextFragment)
        }
    }

    override var gotoDeleteAccount = {
        val nextFragment = DeleteAccountFragment()
        nextFragment.setOnDeleteAccountTapped { deleteAccount(nextFragment) }
        fragmentManager.push(nextFragment)
    }

    override var gotoLogout = {
        mActivity.gotoLogout()
    }

    // Deletes the account, then logs out on success or shows the error on the given fragment.
    fun deleteAccount(callbackFragment: DeleteAccountFragment) = launch {
        // launch uses coroutineContext, so this call and the API call run on uiContext.
        onLoading("Loading...")
        val deleteResult = GFCAPIClient.deleteAccount()
        // Switching to uiContext keeps the overlay and navigation calls on the UI context whatever
        // context the API call returned on.
        withContext(uiContext) {
            onEndLoadMore()

            when (deleteResult) {
                is GFCResult.Success<*> -> {
                    mActivity.gotoLogout()
                }

                is GFCResult.Error -> {
                    // The cast assumes every error is a GFCHTTPError. Any other type throws here,
                    // inside the launched coroutine.
                    val error = deleteResult.error as GFCHTTPError
                    callbackFragment.showErrorPopUp(error)
                }
            }
        }
    }
}
