/*
 * Walks a customer through a rescue request one step at a time and collects each answer into
 * rescueRequestManager.rescueRequestBuilder. It then submits the finished request through
 * RescueRequestPresenter and shows a success or error dialog. Each question fragment calls back
 * through its Callbacks interface, and the matching initialise…Handlers method attaches lambdas.
 * Those lambdas write the answer to the builder and call a goto method, which either pushes the
 * next fragment or starts a child activity whose answer comes back in onActivityResult. onCreate
 * must run before any step, because it creates the request manager, presenter and loading view
 * that every later step uses. The manager and the motorway flag are the shared journey state, and
 * only they are saved and restored across recreation.
 */
package com.garsaria.greenflag.rescueme.rescue.rmeloggedin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import com.garsaria.greenflag.common.analytics.newrelic.GFNewRelicAttributeKey
import com.garsaria.greenflag.common.analytics.newrelic.GFNewRelicEvent
import com.garsaria.greenflag.common.analytics.newrelic.GFNewRelicEventName
import com.garsaria.greenflag.common.base.activity.GreenflagBaseActivity
import com.garsaria.greenflag.common.forceupdate.ForceUpdateManager
import com.garsaria.greenflag.rescue.RescueRequestPresenter
import com.garsaria.greenflag.rescue.rmeadditionalinformation.fragment.RescueMeLocationExtraInformationFragment
import com.garsaria.greenflag.rescueme.R
import com.garsaria.greenflag.rescueme.databinding.ActivityRescueMeQuestionBinding
import com.garsaria.greenflag.rescueme.rescue.arrangeyourrescue.RescueMeArrangeYourRescueFragment
import com.garsaria.greenflag.rescueme.rescue.rmeadditionalquestion.RescueMeAdditionalQuestionFragment
import com.garsaria.greenflag.rescueme.rescue.rmeemergencyquestion.fragment.RescueMeEmergencyQuestionFragment
import com.garsaria.greenflag.rescueme.rescue.rmefinaldetails.fragment.RescueMeFinalDetailsFragment
import com.garsaria.greenflag.rescueme.rescue.rmegetlocation.activity.RescueMeGetLocationActivity
import com.garsaria.greenflag.rescueme.rescue.rmetimeslot.fragment.RescueMeTimeSlotFragment
import com.garsaria.greenflag.rescueme.rescue.rmetowingquestion.fragment.RescueMeTowingQuestionFragment
import com.garsaria.greenflag.rescueme.rescue.rmevehicleregistration.fragment.RescueMeVehicleRegQuestionFragment
import com.fullstory.FS
import com.cytanix.analyticsviewcomponent.GFAnalyticsFragment
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialog
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialogAction
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialogButton
import com.cytanix.analyticsviewcomponent.dialog.GFTeam
import com.cytanix.gfcustomersdk.api.GFApiClient
import com.cytanix.gfcustomersdk.api.error.GFAPIError
import com.cytanix.gfcustomersdk.api.error.GFCognitoError
import com.cytanix.gfcustomersdk.api.error.GFCommonError
import com.cytanix.gfcustomersdk.api.error.GFNetworkError
import com.cytanix.gfcustomersdk.api.error.GFRescueError
import com.cytanix.gfcustomersdk.api.metadata.metadata.api.loadCachedMetadata
import com.cytanix.gfcustomersdk.api.metadata.metadata.model.GFMetadata
import com.cytanix.gfcustomersdk.api.metadata.metadata.model.GFRescueAdditionalQuestion
import com.cytanix.gfcustomersdk.api.metadata.smartsymptoms.loadCachedSmartSymptoms
import com.cytanix.gfcustomersdk.api.metadata.smartsymptoms.GFSmartSymptom
import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFCustomerPolicy
import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFPolicy
import com.cytanix.gfcustomersdk.api.rescue.GFHPIState
import com.cytanix.gfcustomersdk.api.rescue.GFRescueRequestManager
import com.cytanix.gfcustomersdk.api.rescue.apiclient.getDefaultRescue
import com.cytanix.gfcustomersdk.api.rescue.model.rescuerequest.GFFaultLocation
import com.cytanix.gfcustomersdk.api.rescue.model.rescuerequest.GFRescueRequest
import com.cytanix.gfcustomersdk.api.rescue.model.rescuerequest.GFVehicleInformation
import com.cytanix.gfcustomersdk.api.rescue.model.rescuestatus.GFRescue
import com.cytanix.gfcustomersdk.api.rescue.model.rescuestatus.GFRescueState
import com.cytanix.gfmotorways.model.MotorwayRescueData
import com.cytanix.motorway.navigation.SafetyStepsNavigationActivity
import com.cytanix.motorway.navigation.SelectMotorwayNavigationActivity
import com.cytanix.rescuemebase.cancelrescue.presenter.RescueMeCancelPresenter
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.smartsymptoms.navigation.SmartSymptomsNavigationActivity
import com.cytanix.towing.navigation.TowingNavigationActivity
import com.cytanix.uikit.enums.GFButtonStyle
import com.cytanix.uikit.ext.currentFragment
import com.cytanix.uikit.ext.current
import com.cytanix.uikit.ext.popToRoot
import com.cytanix.uikit.ext.push
import com.cytanix.uikit.ext.setRoot
import com.cytanix.uikit.loading.LoadingView
import com.cytanix.uikit.toolbar.NavigationBar
import com.newrelic.agent.android.NewRelic

import java.util.Locale

import unnamed.processMotorwayRescueData
import com.cytanix.rescuemebase.navigation.GFRescueMeNavigationCode

/**
 * Single Activity that connects all the fragments needed to create a rescue request.
 */
open class RescueMeQuestionActivity : GreenflagBaseActivity(listOf(ForceUpdateManager())),
  RescueMeEmergencyQuestionFragment.Callbacks,
  RescueMeAdditionalQuestionFragment.Callbacks,
  RescueMeVehicleRegQuestionFragment.Callbacks,
  RescueMeLocationExtraInformationFragment.Callbacks,
  RescueMeArrangeYourRescueFragment.Callbacks,
  RescueMeTimeSlotFragment.Callbacks,
  RescueMeFinalDetailsFragment.Callbacks {

    /**
     * Assigned in setupProgressBar during onCreate; showProgressBar reads it, so calling that
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var progressBar: ProgressBar
    /**
     * Built with this activity in onCreate; finaliseRescueRequest hands it the finished request.
     */
    private lateinit var rescuePresenter: RescueRequestPresenter

    /**
     * Holds the builder and the cover selection for the whole journey; onRestoreInstanceState
     * replaces the instance made in onCreate.
     */
    lateinit var rescueRequestManager: GFRescueRequestManager
    /**
     * Set by the emergency question handlers. It decides between motorway selection and the
     * location map in configureUserLocationJourney, and it is passed on to the arrange-your-rescue
     * fragment.
     */
    protected open var isMotorwayJourney = false

    /**
     * Read from the launching intent; only when it is true does onCreate open the first question
     * itself.
     */
    private var isBookRescueJourney = false

    /**
     * Captured in initialiseFinalDetails; refreshFinalDetailScreen reads it, so a POLICY_SELECTION
     * result arriving before the final details fragment has registered would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var mRescueMeFinalDetailsFragment: RescueMeFinalDetailsFragment
    /**
     * Added to the loading container in onCreate and started hidden; onBackPressed ignores back
     * presses while it is visible.
     */
    private var loadingView: LoadingView? = null
    private lateinit var binding: ActivityRescueMeQuestionBinding
    /**
     * Evaluated once, on first access, so metadata must already be set by onCreate; later changes
     * to metadata are not seen here.
     */
    private val additionalQuestion: GFRescueAdditionalQuestion? by lazy {
        metadata?.rescueAdditionalQuestion
    }
    /**
     * Comes from the intent extras or from the cached copy, and may still be null when neither
     * exists.
     */
    private var metadata: GFMetadata? = null
    /**
     * Same source order as metadata; when it stays null, gotoSmartSymptoms only records an
     * analytics event.
     */
    private var smartSymptoms: GFSmartSymptom? = null

  /**
   * False both when metadata has no additional question and when its display flag is null.
   */
  fun isAdditionQuestionFeature(): Boolean = additionalQuestion?.display ?: false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRescueMeQuestionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // setupProgressBar uses findViewById, so it has to follow setContentView.
        setupProgressBar()
        val bundle = intent.extras
        bundle?.let {
            isBookRescueJourney = it.getBoolean(GF_BOOK_RESCUE_ME_JOURNEY, false)
        }
        // An extra in the intent wins; the cache is used when there are no extras or the key is
        // absent.
        metadata = bundle?.getParcelable<GFMetadata>(META_DATA_KEY) ?: GFApiClient.loadCachedMetadata()
        smartSymptoms = bundle?.getParcelable<GFSmartSymptom>(SMART_SYMPTOMS_KEY) ?: GFApiClient.loadCachedSmartSymptoms()
        // An empty policy list is the fallback, so the manager is always constructed even without
        // the extra.
        val customerPolicy = bundle?.getParcelable<GFCustomerPolicy>(CUSTOMER_POLICY_KEY) ?: GFCustomerPolicy(emptyList())
        rescueRequestManager = GFRescueRequestManager(customerPolicy)
        rescuePresenter = RescueRequestPresenter(this)
        loadingView = LoadingView(this).apply { hide() }
        loadingView?.let { binding.viewLoadingContainerRescue.addView(it) }
        // On recreation the fragment manager restores its own back stack, so the first question is
        // set as root only on a fresh start.
        if (isBookRescueJourney && savedInstanceState == null) {
            startBookRescueMeJourney()
        }
    }

    /**
     * With the feature on, the additional question becomes root and the emergency question is
     * pushed after it; otherwise the emergency question is root.
     */
    private fun startBookRescueMeJourney() {
      if (isAdditionQuestionFeature()) {
        gotoAdditionQuestion()
      } else {
        gotoEmergencyQuestion(true)
      }
    }

  fun gotoAdditionQuestion(){
    val additionalQuestionFragment = RescueMeAdditionalQuestionFragment()
    supportFragmentManager.setRoot(additionalQuestionFragment)
  }

  /**
   * Uses true when the emergency question opens the journey, and false when it follows the
   * additional question, so that back returns to that question.
   */
  fun gotoEmergencyQuestion(setRoot: Boolean) {
    val emergencyQuestionFragment = RescueMeEmergencyQuestionFragment()
    if (setRoot) {
      supportFragmentManager.setRoot(emergencyQuestionFragment)
    } else {
      push(emergencyQuestionFragment)
    }
  }

  fun gotoTowingQuestion() {
        val towingQuestionFragment = RescueMeTowingQuestionFragment()
        push(towingQuestionFragment)
    }

    /**
     * The safety steps screen reports back in onActivityResult, which then opens the towing
     * question.
     */
    fun gotoMotorwaySafetySteps() {
        val rescueSafetyStepsIntent = Intent(this, SafetyStepsNavigationActivity::class.java)
        startActivityForResult(rescueSafetyStepsIntent, MOTORWAY_SAFETY_TIPS)
    }

    /**
     * A result carrying vehicleInformation comes back under TOWING and leads to the vehicle
     * registration question.
     */
    fun gotoTowing() {
        val towingIntent = Intent(this, TowingNavigationActivity::class.java)
        startActivityForResult(towingIntent, TOWING)
    }

    /**
     * The flag is handed to the fragment, whose isTowingJourney later decides in
     * initialiseVehicleRegQuestionHandlers whether setNotTowing is applied.
     */
    fun gotoVehicleRegistrationQuestion(towingJourney: Boolean = true) {
        val vehicleRegQuestionFragment = RescueMeVehicleRegQuestionFragment.newInstance(
          rescueRequestManager.getDefaultVehicleRegistrationNumber(),
          towingJourney
        )
        push(vehicleRegQuestionFragment)
    }

    fun validateVehicleReg(
        vrn: String,
        vehicleRegQuestionFragment: RescueMeVehicleRegQuestionFragment
    ) {
        vehicleRegQuestionFragment.onLoading()
        // A VALID lookup closes the loader and goes straight on to the location step. A
        // SERVER_ERROR also lets the journey continue, so a failing lookup service
        // does not block the request. Any other error is shown by the fragment, and if a state
        // also came back it is passed on as well.
        rescueRequestManager.validateVehicleRegistration(vrn) { state: GFHPIState?, gfException: GFAPIError? ->
            when {
                (state == GFHPIState.VALID) -> {
                    vehicleRegQuestionFragment.onEndLoading()
                    configureUserLocationJourney()
                    return@validateVehicleRegistration
                }
                (gfException != null) -> {
                    when {
                        (gfException === GFCommonError.SERVER_ERROR) -> {
                            vehicleRegQuestionFragment.onEndLoading()
                            configureUserLocationJourney()
                            return@validateVehicleRegistration
                        }
                        else -> {
                            vehicleRegQuestionFragment.processVehicleLookupHPIError(gfException)
                        }
                    }
                }
            }

            // Reached only when the state is not VALID and the error is not SERVER_ERROR. For
            // example, a non-VALID state with no error goes straight to processVehicleLookupHPI.
            state?.let { vehicleRegQuestionFragment.processVehicleLookupHPI(it) }
        }
    }

    /**
     * Both branches start a child activity, and its result brings the journey to smart symptoms or
     * extra info in onActivityResult.
     */
    private fun configureUserLocationJourney() {
        if (isMotorwayJourney) {
            gotoMotorwaySelectionJourney()
        } else {
            gotoVehicleLocationMap()
        }
    }

    private fun gotoMotorwaySelectionJourney() {
        val motorwayIntent = Intent(this, SelectMotorwayNavigationActivity::class.java)
        startActivityForResult(motorwayIntent, MOTORWAY_RESCUE_REQUEST_CODE)
    }

    /**
     * Hands the selected motorway details to the request manager, which stores them for the
     * request.
     */
    internal fun processMotorwayRescueData(motorwayRescueData: MotorwayRescueData) {
        rescueRequestManager.processMotorwayRescueData(motorwayRescueData)
    }

    private fun gotoVehicleLocationMap() {
        val intent = Intent(this, RescueMeGetLocationActivity::class.java)
        intent.putExtras(
            Bundle().apply {
                // Passes the parent policy of the selected cover to the location screen under the
                // "policy" key.
                putParcelable("policy", rescueRequestManager.getSelectedCoverParentPolicy())
            }
        )
        startActivityForResult(intent, VEHICLE_LOCATION_REQUEST_CODE)
    }

    /**
     * Each block tests its request code on its own, and super runs last. Several blocks close this
     * activity with RESCUE_HOME_PAGE when a child returns RESCUE_QUESTION_ACTIVITY, which passes a
     * go-home signal up the activity chain.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        if (resultCode == MOTORWAY_SAFETY_TIPS) {
            gotoTowingQuestion()
        }

        if (requestCode == VEHICLE_LOCATION_REQUEST_CODE) {
            // Without data, as when the child is closed with no answer, no step is pushed and the
            // current fragment stays.
            data?.let {
                // Stored even when the extra is missing, in which case the fault location becomes
                // null.
                rescueRequestManager.rescueRequestBuilder.faultLocation = it.getParcelableExtra<GFFaultLocation>("faultLocation")
                if (isAdditionQuestionFeature()) {
                    gotoSmartSymptoms()
                } else {
                    gotoVehicleExtraInfo()
                }
            }
            // The location screen asked to leave the whole journey, so this activity closes as
            // well.
            if (resultCode == GFRescueMeNavigationCode.RESCUE_QUESTION_ACTIVITY) {
                setResult(GFRescueMeNavigationCode.RESCUE_HOME_PAGE)
                finish()
            }
        }

        // Any result for this request code closes the journey and returns to the home page.
        if (requestCode == GFRescueMeNavigationCode.RESCUE_QUESTION_ACTIVITY) {
            setResult(GFRescueMeNavigationCode.RESCUE_HOME_PAGE)
            finish()
        }

        if (requestCode == MOTORWAY_RESCUE_REQUEST_CODE) {
            data?.let {
                val motorwayRescueData =
                    it.getParcelableExtra<MotorwayRescueData>("motorwayRescueData")
                // A missing motorway extra skips processing, but the journey still moves on to the
                // next step.
                motorwayRescueData?.let { processMotorwayRescueData(it) }
                if (isAdditionQuestionFeature()) {
                  gotoSmartSymptoms()
                } else {
                  gotoVehicleExtraInfo()
                }
            }
        }

        if (requestCode == TOWING) {
            data?.let {
                // The vehicle details chosen in the towing flow go into the builder before the
                // registration question opens.
                rescueRequestManager.rescueRequestBuilder.vehicleInformation =
                    it.getParcelableExtra<GFVehicleInformation>("vehicleInformation")
                gotoVehicleRegistrationQuestion()
            }
            if (resultCode == GFRescueMeNavigationCode.RESCUE_QUESTION_ACTIVITY) {
                setResult(GFRescueMeNavigationCode.RESCUE_HOME_PAGE)
                finish()
            }
        }

        // Only RESULT_OK with a symptom_bundle records answers; any other outcome leaves the
        // builder unchanged.
        if(requestCode == SMARTSYMPTOMS) {
            if (resultCode == RESULT_OK) {
                val bundle = data?.getBundleExtra("symptom_bundle")
                bundle?.let {
                    processSmartSymptoms(bundle)
                }
            }
            if (resultCode == GFRescueMeNavigationCode.RESCUE_QUESTION_ACTIVITY) {
                setResult(GFRescueMeNavigationCode.RESCUE_HOME_PAGE)
                finish()
            }
        }

        if(requestCode == POLICY_SELECTION) {
            // Logs every policy selection result code to FullStory, whatever its value.
            FS.log_v("PolicySelection", "$resultCode")
            if(resultCode == RESULT_OK) {
               // Only a successful pick that carries a policy_bundle refreshes the final details
               // screen.
               data?.getBundleExtra("policy_bundle")?.let { refreshFinalDetailScreen(it) }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Each parcelable is cast to GFSmartSymptom, and a different type throws ClassCastException.
     * Symptoms without answerWithPrefix are dropped, so three symptoms with one null prefix yield
     * two answers. The extra text only overwrites additionalDetails when present, and nothing
     * moves on when the array is absent.
     */
    private fun processSmartSymptoms(bundle: Bundle) {
        val smartSymptoms = bundle.getParcelableArray("smartsymptoms")
        val extraInformation = bundle.getString("extra_information")

        val smartSymptomsList = ArrayList<GFSmartSymptom>()
        smartSymptoms?.let {
            for (smartSymptom in smartSymptoms) {
                smartSymptomsList.add(smartSymptom as GFSmartSymptom)
            }

            val allAnswer = ArrayList<String>()
            smartSymptomsList.forEach { smartSymptom ->
                smartSymptom.answerWithPrefix?.let {
                    allAnswer.add(it)
                }
            }
            rescueRequestManager.rescueRequestBuilder.smartSymptoms = allAnswer
            extraInformation?.let { rescueRequestManager.rescueRequestBuilder.additionalDetails = it }
            gotoArrangeYourRescue()
        }
    }


    private fun gotoVehicleExtraInfo() {
        val vehicleLocationExtraInformationFragment =
            RescueMeLocationExtraInformationFragment()

        push(vehicleLocationExtraInformationFragment)
    }

    /**
     * When no symptoms were loaded, the user stays on the current step and a New Relic
     * investigation event records that symptoms were missing.
     */
    fun gotoSmartSymptoms(){
      if (this.smartSymptoms != null) {
            smartSymptoms?.let {
                SmartSymptomsNavigationActivity.startActivityForResult(this, it, SMARTSYMPTOMS)
            }
      } else {
        NewRelic.recordCustomEvent(
          GFNewRelicEvent.GFMobileAndroidInvestigation.name,
          GFNewRelicEventName.SmartSymptoms.name,
          hashMapOf(GFNewRelicAttributeKey.SmartSymptomExists.name to false)
        )
      }
    }

    /**
     * The motorway flag goes to the fragment so its questions can follow the motorway path.
     */
    fun gotoArrangeYourRescue() {
        val fragment = RescueMeArrangeYourRescueFragment.newInstance(
            isMotorwayJourney = isMotorwayJourney
        )
        push(fragment)
    }

    fun gotoBookTimeSlot() {
        val fragment = RescueMeTimeSlotFragment()

        push(fragment)
    }

    /**
     * A policy the user picked on the final details screen takes precedence over the parent policy
     * of the selected cover. POLICY_SELECTION is passed so that the picker's result returns to
     * onActivityResult here.
     */
    fun gotoFinalDetails() {
        val policy = rescueRequestManager.rescueRequestBuilder.selectedPolicy ?: rescueRequestManager.getSelectedCoverParentPolicy()
        val fragment = RescueMeFinalDetailsFragment.newInstance(
            rescueRequestManager.getMainPolicyMember(),
          policy,
          rescueRequestManager.getEligiblePolicies(), POLICY_SELECTION
        )
        push(fragment)
    }

    /**
     * Writes the chosen policy to both the builder and the fragment, then asks the fragment to
     * redraw. If "gfpolicy" is missing, selectedPolicy becomes null and gotoFinalDetails falls
     * back to the cover's parent policy.
     */
    private fun refreshFinalDetailScreen(bundle: Bundle) {
        val policy = bundle.getParcelable<GFPolicy>("gfpolicy")
        rescueRequestManager.rescueRequestBuilder.selectedPolicy = policy
        mRescueMeFinalDetailsFragment.policyMember = policy?.mainMember
        mRescueMeFinalDetailsFragment.selectedPolicy = policy
        mRescueMeFinalDetailsFragment.eligiblePolicies = rescueRequestManager.getEligiblePolicies()
        mRescueMeFinalDetailsFragment.initUIComponent()
    }

    /**
     * When the builder cannot yet produce a request, nothing is sent and no dialog appears.
     */
    fun finaliseRescueRequest() {
        val request: GFRescueRequest? = rescueRequestManager.rescueRequestBuilder.getRescueRequest()
        request?.let { rescuePresenter.rescueRequest(it) }
    }

    /**
     * Shows the rescue publishing message over the screen; onEndLoad hides it.
     */
    fun onStartLoad() {
        loadingView?.let {
            it.show(getString(R.string.rescuePublishMsg))
        }
    }

    fun onEndLoad() {
        loadingView?.hide()
    }

    /**
     * Always returns RESCUE_HOME_PAGE and finishes; the rescue is attached as "rescue_extra" only
     * when it is non-null.
     */
    fun gotoMainController(rescue: GFRescue?) {
        val resultIntent = Intent()
        rescue?.let {
            resultIntent.putExtra("rescue_extra", it)
        }
        setResult(GFRescueMeNavigationCode.RESCUE_HOME_PAGE, resultIntent)
        finish()
    }

    /**
     * A suspended default rescue returns home at once without a success message. Any other outcome
     * shows a non-cancellable, self-dismissing dialog whose delayed task returns home. When no
     * default rescue is found, null?.state is not SUSPENDED, so the dialog shows and null is
     * returned.
     */
    fun onSuccessfullRequest(rescues: List<GFRescue>) {
        val defaultRescue = getDefaultRescue(rescues)
        if (defaultRescue?.state !== GFRescueState.SUSPENDED) {
            val header = getString(R.string.rescue_success_msg)

            val dialog = GFAnalyticsDialog()
            dialog.parentScreenName = GFAnalyticsPage.rescueMeFinalDetails
            dialog.analyticsPage(GFAnalyticsPage.rescueMeRequestSuccess)
            dialog.addIcon(R.drawable.ic_modal_success)
            dialog.addContent(listOf(header))
            dialog.isCancellable(false)
            dialog.isSelfDismissDialog(true)
            dialog.addDelayTask {
                gotoMainController(defaultRescue)
            }
            dialog.show(supportFragmentManager, "")
        } else {
            gotoMainController(defaultRescue)
        }
    }

    /**
     * Chooses the dialog content by error type. Cognito errors leave for the home page with no
     * dialog. Common and rescue errors keep the default phone icon and texts and offer call and go
     * back. Network errors switch the icon and texts and add cancel. Any other error shows the
     * default texts with no buttons. Retry and go back only close the dialog.
     */
    fun onRescueRequestFailed(error: GFAPIError) {
        @StringRes var header: Int = R.string.rescue_me_book_request_common_rescue_error_header
        @StringRes var body: Int = R.string.rescue_me_book_request_common_rescue_error_content
        @DrawableRes var icon: Int = R.drawable.ic_large_phone
        val dialog = GFAnalyticsDialog()
        val buttons = mutableListOf<GFAnalyticsDialogButton>()
        // Branches are tested top to bottom, and the first true condition wins.
        when (true) {
            (error is GFCognitoError) -> {
                setResult(GFRescueMeNavigationCode.RESCUE_HOME_PAGE)
                finish()
                return
            }
            (error is GFCommonError || error is GFRescueError) -> {
                val callUs = GFAnalyticsDialogButton(
                    itemTitle = getString(R.string.call_us_now),
                    buttonStyle = GFButtonStyle.GREEN
                ) {
                    GFAnalyticsDialogAction.callGreenFlagTeam(this, GFTeam.RESCUE)
                }
                val goBack = GFAnalyticsDialogButton(
                    itemTitle = getString(R.string.rescue_go_back_lbl),
                    buttonStyle = GFButtonStyle.YELLOW
                ) {
                    dialog.closeDialog()
                }
                buttons.add(callUs)
                buttons.add(goBack)
            }
            (error is GFNetworkError) -> {
                icon = R.drawable.ic_error_icon
                header = R.string.rescue_me_book_request_network_error_header
                body = R.string.rescue_me_book_request_network_error_content
                val call = GFAnalyticsDialogButton(
                    itemTitle = getString(R.string.call_green_flag),
                    buttonStyle = GFButtonStyle.GREEN
                ) {
                    GFAnalyticsDialogAction.callGreenFlagTeam(this, GFTeam.RESCUE)
                }
                val retry = GFAnalyticsDialogButton(
                    itemTitle = getString(R.string.rescue_me_retry),
                    buttonStyle = GFButtonStyle.YELLOW
                ) {
                    dialog.closeDialog()
                }
                val cancelRescue = GFAnalyticsDialogButton(
                    itemTitle = getString(R.string.rescue_question_cancel_rescue_lbl),
                    buttonStyle = GFButtonStyle.BORDERED_BLACK
                ) {
                    // A new cancel presenter is built on each tap and shows its own confirmation
                    // dialog.
                    val cancelRescuePresenter = RescueMeCancelPresenter(
                      this,
                      GFAnalyticsPage.rescueMeRequestErrorPopup
                    )
                    cancelRescuePresenter.showCancelRescueDialog()
                }
                buttons.add(call)
                buttons.add(retry)
                buttons.add(cancelRescue)
            }
            else -> {}
        }

        dialog.parentScreenName = GFAnalyticsPage.rescueMeFinalDetails
        dialog.analyticsPage(GFAnalyticsPage.rescueMeRequestErrorPopup)
        dialog.addIcon(icon)
        dialog.addHeader(getString(header))
        dialog.addContent(listOf(getString(body)))
        dialog.addButtons(buttons, 1)
        dialog.isCancellable(false)
        dialog.show(supportFragmentManager, "RESCUE_REQUEST_ERROR")
    }

    /**
     * The maximum comes from a resource. The secondary progress is the emergency step resource
     * plus SECONDARY_PROGRESS_BAR_NUMBER_EIGHT, so a resource value of 10 would give 18.
     */
    fun setupProgressBar() {
        progressBar = findViewById(R.id.rescue_ques_progress_bar)
        progressBar.max = resources.getInteger(R.integer.rescue_question_max)
        progressBar.progressDrawable =
            AppCompatResources.getDrawable(this, R.drawable.rescue_ques_progress_bar)
        val progressBarPosition = resources.getInteger(R.integer.rescue_question_progress_bar_emergency_quest) + SECONDARY_PROGRESS_BAR_NUMBER_EIGHT
        progressBar.secondaryProgress = progressBarPosition

        findViewById<TextView>(R.id.tv_rescue_ques_progress_bar_title).visibility = View.VISIBLE
    }

    private var mNavigationBar: NavigationBar? = null
    /**
     * Shows or hides the navigation bar, the progress title and the bar together; it needs
     * progressBar already set by setupProgressBar.
     */
    fun showProgressBar(show: Boolean) {
        findViewById<NavigationBar?>(R.id.rescue_nav_bar)?.also {
            mNavigationBar = it
            it.isVisible = show
        }
        findViewById<TextView>(R.id.tv_rescue_ques_progress_bar_title).isVisible = show
        progressBar.isVisible = show
    }

    /**
     * Besides setting the title, both updateTitle overloads force the progress title and bar
     * visible, undoing an earlier showProgressBar(false).
     */
    fun updateTitle(@StringRes textId: Int = R.string.rescue_me_title) {
        findViewById<NavigationBar?>(R.id.rescue_nav_bar)?.also {
            mNavigationBar = it
            it.title = getString(textId)
        }
        findViewById<TextView>(R.id.tv_rescue_ques_progress_bar_title).isVisible = true
        findViewById<ProgressBar>(R.id.rescue_ques_progress_bar).isVisible = true
    }

    fun updateTitle(header: String) {
        findViewById<NavigationBar?>(R.id.rescue_nav_bar)?.also {
            mNavigationBar = it
            it.title = header
        }
        findViewById<TextView>(R.id.tv_rescue_ques_progress_bar_title).isVisible = true
        findViewById<ProgressBar>(R.id.rescue_ques_progress_bar).isVisible = true
    }

    /**
     * Public so that fragments and the goto methods share one way of adding a step to the back
     * stack.
     */
    fun push(fragment: Fragment) {
        supportFragmentManager.push(fragment)
    }

    /**
     * Returns null when the top fragment is not a GFAnalyticsFragment.
     */
    fun currentFragment(): GFAnalyticsFragment? =
        supportFragmentManager.current as? GFAnalyticsFragment

    /**
     * Looks the fragment up by the class's simple name; the hard cast throws when nothing matches
     * or the type differs.
     */
    fun getCurrentViewedFragment(clazz: Class<*>): GFAnalyticsFragment {
        return supportFragmentManager.currentFragment(clazz.simpleName) as GFAnalyticsFragment
    }

    fun remove(fragment: Fragment) {
        // commitAllowingStateLoss lets the removal go through even after state was saved, at the
        // cost of possibly losing it on restore.
        supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
    }

    fun removeAllFromBackStack() {
        // Posted to the UI thread and repeated until the back stack count reaches zero.
        runOnUiThread {
            while (supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.popToRoot()
            }
        }
    }

    /**
     * Back does nothing while loading is shown. With one entry left the activity finishes instead
     * of popping to an empty container. If loadingView is null, its visibility reads as null and
     * back works normally.
     */
    override fun onBackPressed() {
        if (loadingView?.visibility != View.VISIBLE) {
            if (supportFragmentManager.backStackEntryCount == 1) {
                finish()
            } else {
                super.onBackPressed()
            }
        }
    }

    /**
     * Only the motorway flag and the request manager are saved; the book journey flag, metadata
     * and symptoms are read again from the intent or cache in onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(STATE_IS_MOTORWAY_JOURNEY, isMotorwayJourney)
        outState.putParcelable(STATE_REQUEST_MANAGER, rescueRequestManager)
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        isMotorwayJourney = savedInstanceState.getBoolean(STATE_IS_MOTORWAY_JOURNEY)

        // Runs after onCreate, so it replaces the manager built there. The handler lambdas read
        // the property at call time and so pick up the restored one. A missing saved manager
        // throws IllegalArgumentException.
        rescueRequestManager =
            BundleCompat.getParcelable(savedInstanceState, STATE_REQUEST_MANAGER, GFRescueRequestManager::class.java)
                ?: throw IllegalArgumentException("Required value was null.")
    }

    companion object {

        /**
         * Request codes for child activities; they must stay distinct, since onActivityResult
         * routes by them alone.
         */
        const val VEHICLE_LOCATION_REQUEST_CODE = 100
        const val MOTORWAY_SAFETY_TIPS = 10004
        const val MOTORWAY_RESCUE_REQUEST_CODE = 10005
        const val TOWING = 10006
      const val SMARTSYMPTOMS = 10007
      const val POLICY_SELECTION = 10008

        /**
         * Keys under which onSaveInstanceState stores journey state.
         */
        private const val STATE_REQUEST_MANAGER = "request_manager"
        private const val STATE_IS_MOTORWAY_JOURNEY = "is_motorway_journey"

        /**
         * Intent extra keys read in onCreate and written by newIntent.
         */
        const val GF_BOOK_RESCUE_ME_JOURNEY = "GF_RESCUE_ME_JOURNEY"
        const val CUSTOMER_POLICY_KEY = "CUSTOMER_POLICY_KEY"
        const val META_DATA_KEY = "META_DATA_KEY"
        const val SMART_SYMPTOMS_KEY = "SMART_SYMPTOMS_KEY"
        const val SECONDARY_PROGRESS_BAR_NUMBER_EIGHT = 8

        /**
         * Packs the policy, metadata and symptoms into extras and marks the book journey, so
         * onCreate opens the first question itself.
         */
        fun newIntent(
            context: Context,
            customerPolicy: GFCustomerPolicy,
            metadata: GFMetadata,
            smartSymptoms: GFSmartSymptom
        ) =
            Intent(context, RescueMeQuestionActivity::class.java).apply {
                val bundle = Bundle()
                bundle.putParcelable(CUSTOMER_POLICY_KEY, customerPolicy)
                bundle.putParcelable(META_DATA_KEY, metadata)
                bundle.putParcelable(SMART_SYMPTOMS_KEY, smartSymptoms)
                bundle.putBoolean(GF_BOOK_RESCUE_ME_JOURNEY, true)
                putExtras(bundle)
                // Reuses an instance already at the top of the task instead of stacking a second
                // one.
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
    }

    //region emergency handlers
    override fun initialiseEmergencyQuestionHandlers(emergencyQuestionFragment: RescueMeEmergencyQuestionFragment) {
        // The fragment offers the at-home option only when home cover is available.
        emergencyQuestionFragment.isRescueAtHomeAvailable = rescueRequestManager.isHomeCoverAvailable()

        // At home means no towing, so setNotTowing is applied here and the vehicle registration
        // question follows directly.
        emergencyQuestionFragment.rescueAtHomeHandler = {
            this@RescueMeQuestionActivity.isMotorwayJourney = false
            rescueRequestManager.selectHomeCover()
            rescueRequestManager.rescueRequestBuilder.setNotTowing()

            gotoVehicleRegistrationQuestion()
        }

        // Away from home, the next step is the towing question.
        emergencyQuestionFragment.rescueNotAtHomeHandler = {
            this@RescueMeQuestionActivity.isMotorwayJourney = false
            rescueRequestManager.selectNotAtHome()

            gotoTowingQuestion()
        }

        // The motorway route shows safety steps first; their result leads to the towing question.
        emergencyQuestionFragment.rescueMeOnMotorwayHandler = {
            this@RescueMeQuestionActivity.isMotorwayJourney = true
            rescueRequestManager.selectNotAtHome()

            gotoMotorwaySafetySteps()
        }
    }
    //endregion

    //region additional question handlers
    override fun initialiseAdditionalQuestionHandlers(additionalQuestionFragment: RescueMeAdditionalQuestionFragment) {
      // Yes stores the metadata's yes value and any other answer stores its no value as the fault
      // location comment; the emergency question is then pushed above this one.
      additionalQuestionFragment.mRescueAdditionQuestionHandler = { additionalQuestion ->
        when (additionalQuestion) {
          true -> rescueRequestManager.rescueRequestBuilder.setFaultLocationComment(metadata?.rescueAdditionalQuestion?.requestApiYesValue)
          else -> rescueRequestManager.rescueRequestBuilder.setFaultLocationComment(metadata?.rescueAdditionalQuestion?.requestApiNoValue)
        }
        gotoEmergencyQuestion(false)
      }
    }

    //region vehicle reg question handlers
    override fun initialiseVehicleRegQuestionHandlers(vehicleRegQuestionFragment: RescueMeVehicleRegQuestionFragment){
        // Reached from the towing question, isTowingJourney is true by default, so setNotTowing is
        // applied only when the fragment was created with false.
        if(!vehicleRegQuestionFragment.isTowingJourney){
            this@RescueMeQuestionActivity.rescueRequestManager.rescueRequestBuilder.setNotTowing()
        }

        // The send button is disabled so repeat taps cannot start more lookups. The registration
        // is normalised, so "ab12 cde" becomes "AB12CDE". tryAgainCallback repeats the lookup with
        // that same value.
        vehicleRegQuestionFragment.registrationNumberSelectedHandler = { s ->
            vehicleRegQuestionFragment.mSendDetailsButton.isEnabled = false
            // Locale.ROOT keeps the case change independent of the device language; spaces go, as
            // policies hold registrations without them.
            val vrn = s.uppercase(Locale.ROOT).replace(" ", "")
            this@RescueMeQuestionActivity.rescueRequestManager.selectVehicleRegistrationNumber(vrn)
            vehicleRegQuestionFragment.tryAgainCallback = { validateVehicleReg(vrn, vehicleRegQuestionFragment) }
            validateVehicleReg(vrn, vehicleRegQuestionFragment)
        }
    }
    //end region

    //region extra info
    override fun initialiseLocationExtraInformationHandlers(extraInfoFragment: RescueMeLocationExtraInformationFragment) {
        // The typed text becomes the fault location comment before moving on to smart symptoms.
        extraInfoFragment.didAddExtraInfoHandler = { s ->
            rescueRequestManager.rescueRequestBuilder.setFaultLocationComment(s)
            gotoSmartSymptoms()
        }
    }

    //endregion

    //region arrange your rescue handlers
    override fun initialiseArrangeYourRescueHandlers(arrangeYourRescueFragment: RescueMeArrangeYourRescueFragment){
        // The pets flag becomes a count of 1 or 0 and pet details are cleared. needsBooking
        // chooses between the time slot step and final details.
        arrangeYourRescueFragment.didSelectArrangeYourRescueQuestionsHandler = { vehicleType, occupants, hasRestrictedHeadroom, pets, needsBooking ->
            rescueRequestManager.rescueRequestBuilder.vehicleType = vehicleType
            rescueRequestManager.rescueRequestBuilder.occupants = occupants
            rescueRequestManager.rescueRequestBuilder.pets = if(pets) 1 else 0
            rescueRequestManager.rescueRequestBuilder.petDetails = ""
            rescueRequestManager.rescueRequestBuilder.restrictedHeadroom = hasRestrictedHeadroom

            if(needsBooking) {
                this@RescueMeQuestionActivity.gotoBookTimeSlot()
            } else{
                this@RescueMeQuestionActivity.gotoFinalDetails()
            }
        }
    }
    //endregion

    //region timeslot
    override fun initialiseTimeSlot(timeSlotFragment: RescueMeTimeSlotFragment) {
        // The pair's first value is the booking start and its second the end.
        timeSlotFragment.didSelectTimeSlotBookingHandler = { s ->
            rescueRequestManager.rescueRequestBuilder.prebookStart = s.first
            rescueRequestManager.rescueRequestBuilder.prebookEnd = s.second

            this@RescueMeQuestionActivity.gotoFinalDetails()
        }
    }
    //endregion

    //region finaldetails
    override fun initialiseFinalDetails(finalDetailsFragment: RescueMeFinalDetailsFragment) {
        // Kept so that a later policy selection result can refresh this fragment; each call
        // replaces the reference with the newest fragment.
        mRescueMeFinalDetailsFragment = finalDetailsFragment
        // Storing the name and phone number is the last step before the request is built and sent.
        finalDetailsFragment.finalDetailsDidCompleteHandler = { firstName, surname, phoneNumber ->
            rescueRequestManager.rescueRequestBuilder.firstName = firstName
            rescueRequestManager.rescueRequestBuilder.lastName = surname
            rescueRequestManager.rescueRequestBuilder.phoneNumber = phoneNumber

            this@RescueMeQuestionActivity.finaliseRescueRequest()
        }
    }

}
