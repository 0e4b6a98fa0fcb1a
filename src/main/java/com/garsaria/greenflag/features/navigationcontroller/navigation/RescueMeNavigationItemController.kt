/*
 * Runs the Rescue tab's screens. It creates a RescuePresenter that reports back through the
 * IRescueMeNavigationView callbacks implemented here, and each callback either replaces the root
 * fragment or pushes one onto the activity's support fragment manager. Rescue status is polled
 * through a Handler: every non-suspended status schedules the runnable again, and
 * cancelRescueHandler drops the pending poll before leaving, terminating or deleting a rescue. A
 * local broadcast receiver, registered on resume and unregistered on pause, forces the Rescue
 * route and an immediate refresh. Errors and network failures show error screens whose retry
 * button calls doExecute again.
 */
package com.garsaria.greenflag.features.navigationcontroller.navigation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.garsaria.greenflag.callgreenflag.TechnicalErrorFragment
import com.garsaria.greenflag.common.helper.Route
import com.garsaria.greenflag.common.navigation.IControllerView
import com.garsaria.greenflag.dialog.RescueApiStatusDialog
import com.garsaria.greenflag.library.push
import com.garsaria.greenflag.library.remove
import com.garsaria.greenflag.library.removeAllFromBackStack
import com.garsaria.greenflag.library.setRoot
import com.garsaria.greenflag.navigation.presenter.RescuePresenter
import com.garsaria.greenflag.rescue.rmeloggedinnopolicy.fragment.RescueMeLoggedInNoPolicyFragment
import com.garsaria.greenflag.rescue.rmeterminated.fragment.RescueMeTerminatedFragment
import com.garsaria.greenflag.rescueme.R
import com.garsaria.greenflag.rescueme.rescue.presenter.RescueMeQuestionPresenter
import com.garsaria.greenflag.rescueme.rescue.rmeloggedin.RescueMeQuestionActivity
import com.garsaria.greenflag.rescueme.rescue.rmeloggedin.fragment.MapParent
import com.garsaria.greenflag.rescueme.rescue.rmeloggedin.fragment.UserLocationMapFragment
import com.garsaria.greenflag.rescueme.rescuestatus.claimsruleviolation.ClaimsRuleViolationFragment
import com.garsaria.greenflag.rescueme.rescuestatus.rescuestatus.fragment.RescueMeStatusFragment
import com.garsaria.greenflag.rescueme.rescuestatus.technicianlocation.fragment.TechnicianLocationFragment
import com.garsaria.greenflag.rescueme.view.IRescueMeNavigationView
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialog
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialogAction
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialogButton
import com.cytanix.analyticsviewcomponent.dialog.GFTeam
import com.cytanix.analyticsviewcomponent.dialog.showGreenFlagCallPopup
import com.cytanix.analyticsviewcomponent.onClick
import com.cytanix.gfcustomersdk.api.error.GFCommonError
import com.cytanix.gfcustomersdk.api.error.GFNetworkError
import com.cytanix.gfcustomersdk.api.metadata.metadata.model.GFMetadata
import com.cytanix.gfcustomersdk.api.metadata.metadata.model.GFRescueApiStatus
import com.cytanix.gfcustomersdk.api.metadata.smartsymptoms.GFSmartSymptom
import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFCustomerPolicy
import com.cytanix.gfcustomersdk.api.rescue.model.rescuestatus.GFRescue
import com.cytanix.gfcustomersdk.api.rescue.model.rescuestatus.GFRescueState
import com.cytanix.gfcustomersdk.util.GFInternetConnection
import com.cytanix.gfnotification.GFPushCategory
import com.cytanix.segment.GFAnalyticsComponentType
import com.cytanix.segment.GFAnalyticsEventType
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.segment.GFAppSection
import com.cytanix.segment.SegmentAnalyticsManager
import com.cytanix.uikit.enums.GFButtonStyle
import com.cytanix.uikit.fragment.Style
import com.cytanix.uikit.uibutton.GFUIButton
import com.garsaria.greenflag.common.R as commonR

/**
 * mRescueHomeListener is only passed on to the terminated-rescue screen, while mRouteListener
 * switches the app to another Route. The ON_RESUME and ON_PAUSE methods only run if this object is
 * added as an observer to a lifecycle.
 */
internal class RescueMeNavigationItemController(
    val mActivity: FragmentActivity,
    val iController: IControllerView,
    private val mRescueHomeListener: (FragmentActivity, Route) -> Unit,
    val mRouteListener: (Route) -> Unit
): IRescueMeNavigationView, LifecycleObserver {
    /**
     * This is set once in init and never cleared in this class, so the non-null assertions on it
     * elsewhere depend on that.
     */
    private var fragmentManager: FragmentManager? = null
    var rescueLoggedInFragment: Fragment? = null
    /**
     * The status and technician fragments are kept so that later polls can update them in place
     * while they are visible, instead of rebuilding the screen.
     */
    var rescueStatusFragment: RescueMeStatusFragment? = null
    var technicianLocationFragment: TechnicianLocationFragment? = null
    /**
     * Always this controller. It is handed to presenters and fragments so they can call back into
     * the navigation methods.
     */
    var iNavigation: IRescueMeNavigationView
    private var rescuePresenter: RescuePresenter

    companion object {
        /**
         * This is in milliseconds because it is passed to Handler.postDelayed, so 120000 gives one
         * poll every two minutes.
         */
        const val delayTime: Long = 120000
    }

    /**
     * The presenter needs the fragment manager, so it is assigned first. The handler and runnable
     * are declared after this block and are not yet initialised here, so init must not touch them.
     */
    init {
        iNavigation = this
        fragmentManager = mActivity.supportFragmentManager
        rescuePresenter = RescuePresenter(iNavigation, iController, fragmentManager!!)
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the controller,
     * and the runnable runs on that thread.
     */
    var handler: Handler = Handler()
    // Polls the rescue status again once delayTime has passed
    var runnable: Runnable = Runnable {
        fetchRescueStatus()
    }

    /**
     * Polling is cancelled first so that a pending fetch cannot rebuild the status screen over the
     * terminated one. The status and map fragments are then removed before the terminated screen
     * is pushed.
     */
    override fun gotoTerminateRescue() {
        cancelRescueHandler()
        rescueStatusFragment?.let {
            fragmentManager?.remove(it)
        }
        technicianLocationFragment?.let {
            fragmentManager?.remove(it)
        }
        val rescueMeTerminatedFragment = RescueMeTerminatedFragment()
        rescueMeTerminatedFragment.navController = mRescueHomeListener
        fragmentManager?.push(rescueMeTerminatedFragment)
    }

    /**
     * The receiver reacts only when the REFRESH_RESCUE boolean extra is true. The route switch
     * comes before the fetch because fetchRescueStatus returns without doing anything unless the
     * current route is RESCUE. The pending poll is cancelled first, so the fetch's success
     * schedules a single new one rather than a second one.
     */
    val refreshRescueBroadCastReceiver = object : BroadcastReceiver(){
        override fun onReceive(context: Context, intent: Intent) {
            if(intent.getBooleanExtra(GFPushCategory.REFRESH_RESCUE.toString(), false)){
                if(iController.currentRoute != Route.RESCUE){
                    mRouteListener(Route.RESCUE)
                }
                this@RescueMeNavigationItemController.cancelRescueHandler()
                fetchRescueStatus()
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun setupBroadcaster(){
        // Only broadcasts whose action exactly matches this string reach the receiver.
        val intentFilter = IntentFilter("ACTION_REFRESH_RESCUE")
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(refreshRescueBroadCastReceiver, intentFilter)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun removeBroadcaster(){
        LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(refreshRescueBroadCastReceiver)
    }

    /**
     * Clearing the back stack is optional, so a load can either replace the whole flow or leave it
     * as it is.
     */
    override fun onStartLoad(message: String, removeBackStack: Boolean) {
        iController.showLoading(Route.RESCUE, message)
        if (removeBackStack) {
            fragmentManager?.removeAllFromBackStack()
        }
    }

    override fun onEndLoad() {
        iController.hideLoading(Route.RESCUE)
    }

    /**
     * When offline, the presenter is skipped and the network failure screen is shown. Its retry
     * button comes back here, so connectivity is checked again on every attempt.
     */
    override fun doExecute() {

        if (!GFInternetConnection.isNetworkAvailable()) {
            this.onNetworkFailure(GFNetworkError.NO_NETWORK)
            return
        }
        rescuePresenter.getRescueStatus()
    }

    /**
     * A SUSPENDED rescue shows the claims screen and schedules no further poll, which ends
     * polling. Any other state schedules the next poll first, then updates whichever screen is
     * visible, with the technician map taking priority over the status screen. For example, while
     * the map is open, each two-minute poll only sets its mRescue. If neither screen is visible, a
     * new status fragment becomes the root, and its technician request opens the map.
     */
    override fun updateRescueStatus(rescue: GFRescue) {
        if (rescue.state == GFRescueState.SUSPENDED) {
            this.gotoClaimsRuleViolation()
        }else{
            handler.postDelayed(runnable, delayTime)
            if (technicianLocationFragment != null && technicianLocationFragment!!.isVisible)
            {
                technicianLocationFragment?.mRescue = rescue
                return
            }
            if (rescueStatusFragment != null && rescueStatusFragment!!.isVisible)
            {
                rescueStatusFragment?.mRescue = rescue
                return
            }
            rescueStatusFragment = RescueMeStatusFragment.newInstance(iNavigation, rescue)
            rescueStatusFragment?.didRequestShowTechnician = { rescueStatus -> gotoTechnicianMap(rescueStatus) }

            fragmentManager?.setRoot(rescueStatusFragment!!)
        }
    }

    /**
     * A single map fragment is created lazily and reused. It is pushed on top, so the status
     * screen stays beneath it on the stack.
     */
    fun gotoTechnicianMap(rescue: GFRescue) {
        if (technicianLocationFragment == null) technicianLocationFragment = TechnicianLocationFragment().apply {
            iNavigation = this@RescueMeNavigationItemController
        }
        technicianLocationFragment?.mRescue = rescue
        fragmentManager?.push(technicianLocationFragment!!)
    }

    /**
     * hasActivePolicy alone decides between the booking map and the no-policy screen.
     */
    override fun onPolicySuccessResult(customerPolicy: GFCustomerPolicy){
        if (customerPolicy.hasActivePolicy) {
            this.gotoRescueMeScreenWithRegisteredUserHavingActivePolicy()
        } else {
            this.gotoRescueMeScreenWithRegisteredUserWithNoPolicy()
        }
    }

    override fun gotoRescueMeScreenWithRegisteredUserHavingActivePolicy() {
        // Once the map fragment is ready, it starts the booking journey through a
        // RescueMeQuestionPresenter that navigates back through this controller.
        rescueLoggedInFragment = UserLocationMapFragment.newInstance(MapParent.RESCUE_ME){ fragment ->
            RescueMeQuestionPresenter(fragment,iNavigation).configureBookRescueJourney()
        }

        rescueLoggedInFragment?.let { fragmentManager?.setRoot(it) }
    }

    override fun onRescueApiStatusNotAvailable(rescueApiStatus: GFRescueApiStatus) {
        // This relies on the fragment manager being set in init.
        RescueApiStatusDialog.dialogBuilder(fragmentManager!!, rescueApiStatus)
    }

    override fun gotoRescueMeQuestionJourney(
        fragment: Fragment,
        customerPolicy: GFCustomerPolicy,
        metadata: GFMetadata ,
        smartSymptoms: GFSmartSymptom
    ) {
        // The question activity opens only if the requesting fragment is still visible and the
        // user is still on the Rescue route. Otherwise the loading indicator is hidden, so it does
        // not stay on screen.
        if (fragment.isVisible && iController.currentRoute == Route.RESCUE) {
            if (fragment.isVisible && iController.currentRoute == Route.RESCUE) {
                val intent = RescueMeQuestionActivity.newIntent(
                    mActivity,
                    this,
                    customerPolicy,
                    metadata,
                    smartSymptoms
                )
                // 10001 is the request code that comes back to the activity's onActivityResult.
                mActivity.startActivityForResult(intent, 10001)
            }
        } else {
            this.onEndLoad()
        }
    }

    override fun gotoRescueMeScreenWithRegisteredUserWithNoPolicy() {
        val rescueMeLoggedInNoPolicyFragment = RescueMeLoggedInNoPolicyFragment.newInstance(iNavigation)
        fragmentManager?.setRoot(rescueMeLoggedInNoPolicyFragment)
    }

    /**
     * This builds the suspended-rescue screen as the new root. Its single Call us button first
     * logs the tap to analytics using the button's text, then opens the call popup for the rescue
     * team.
     */
    fun gotoClaimsRuleViolation() {
        val button = GFUIButton
            .withStyle(
                context = mActivity,
                text = mActivity.getString(R.string.call_us),
                style = GFButtonStyle.GREEN
            )
        button.onClick {
            SegmentAnalyticsManager.trackEvent(GFAnalyticsEventType.ObjectTapped, button.text.toString(), GFAnalyticsComponentType.BUTTON)
            val phonePagePopup = GFAnalyticsDialog(mActivity)
            phonePagePopup.showGreenFlagCallPopup(phonePagePopup.mActivity, GFTeam.RESCUE, GFAnalyticsPage.ClaimsRuleViolation,
                GFAnalyticsPage.CallGreenFlagAlertPage(GFAnalyticsPage.ClaimsRuleViolation))
        }

        val claimsRuleViolationFragment = ClaimsRuleViolationFragment(
            mActivity.getString(R.string.rescue_status_title),
            Style.PHONE,
            mActivity.getString(R.string.rescue_me_book_request_common_rescue_error_header),
            mActivity.getString(R.string.rescue_status_claims_violation_content),
            listOf(button), GFAnalyticsPage.ClaimsRuleViolation
        )
        fragmentManager?.setRoot(claimsRuleViolationFragment)
    }

    /**
     * The error itself is not used. Every technical error shows the same retryable screen.
     */
    override fun onTechnicalError(error: GFCommonError) {

        val technicalErrorFragment = TechnicalErrorFragment.instance(
            GFAnalyticsPage.technicalError(GFAppSection.RESCUE_ME),
            R.string.rescue_me,
            commonR.string.rescue_error_page_header,
            commonR.string.rescue_network_error_content,
            R.string.try_again,
            showRetry = true
        ) {
            this.doExecute()
        }
        fragmentManager?.setRoot(technicalErrorFragment)
    }

    /**
     * This builds the same screen as onTechnicalError, and its retry also goes through doExecute's
     * connectivity check.
     */
    override fun onNetworkFailure(error: GFNetworkError) {
        val technicalErrorFragment = TechnicalErrorFragment.instance(
            GFAnalyticsPage.technicalError(GFAppSection.RESCUE_ME),
            R.string.rescue_me,
            commonR.string.rescue_error_page_header,
            commonR.string.rescue_network_error_content,
            R.string.try_again,
            showRetry = true
        ) {
            this.doExecute()
        }
        fragmentManager?.setRoot(technicalErrorFragment)
    }

    override fun fetchRescueStatus() {
        // Polls that fire while another tab is showing are dropped. Because nothing is rescheduled
        // in that case, polling stops until a new status arrives.
        if (iController.currentRoute != Route.RESCUE) return
        rescuePresenter.getRescueStatus()
    }

    override fun goToScreen(route: Route) {
        // Polling stops before leaving the Rescue route so that no status request is made in the
        // background.
        this.cancelRescueHandler()
        mRouteListener(route)
    }

    override fun onRescueCancelled() {
        // Polling stops before the delete so that a poll arriving late does not show the status
        // screen of a cancelled rescue.
        this.cancelRescueHandler()
        rescuePresenter.deleteRescue()
    }

    override fun cancelRescueHandler() {
        // This removes only pending posts of this runnable. A request that is already in flight
        // can still call updateRescueStatus.
        handler.removeCallbacks(runnable)
    }

    override fun logout() {
        iController.gotoLogout()
    }

    override fun onInternetFailure() {
        // The dialog offers one button, which calls the rescue team directly. It can be dismissed,
        // and it is shown under the tag NetworkError.
        val callGFButton = GFAnalyticsDialogButton(
            buttonText = mActivity.getString(R.string.call),
            buttonStyle = GFButtonStyle.GREEN,
            onClick = {
                GFAnalyticsDialogAction.callGreenFlagTeam(mActivity, GFTeam.RESCUE)
            }
        )

        GFAnalyticsDialog(mActivity).addIcon(R.drawable.warning_major)
            .addHeader(mActivity.getString(R.string.dialog_internet_header))
            .addContent(arrayListOf(mActivity.getString(R.string.dialog_internet_content)))
            .addButtons(listOf(callGFButton), buttonLayoutVertical = 1)
            .isCancellable(true)
            .show(mActivity.supportFragmentManager, "NetworkError")
    }
}
