/*
 * Runs the form for adding a breakdown cover policy directly by customer details, keyed either by
 * vehicle registration or by policy ID, as chosen by mIdentifier. Field widgets report their own
 * validation state, and every change calls back into configureButtonState, which enables Continue
 * only when all visible required fields pass. Continue may first ask for notification permission.
 * It then either sends the request through AddDirectPolicyPresenter or, when the user marks the
 * policy as pending, stores it locally and schedules a reminder. Scheduling the reminder can
 * detour through the exact-alarm settings screen and resume in onResume. The presenter reports
 * back through the IAddDirectPolicyFormView callbacks, which navigate or show error dialogs.
 */
package com.garsaria.greenflag.features.mycover.fragments.addpolicy.addpolicydirectform

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.InputFilter
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import com.garsaria.greenflag.R
import com.garsaria.greenflag.databinding.AddPolicyDirectCustomerFormFragmentBinding
import com.garsaria.greenflag.features.mycover.openAppSetting
import com.garsaria.greenflag.features.mycover.showGreenFlagCallAnalyticsDialog
import com.garsaria.greenflag.features.mycover.view.IMyCoverNavigationView
import com.cytanix.analyticsviewcomponent.GFAnalyticsFragment
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialog
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialogAction
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialogButton
import com.cytanix.analyticsviewcomponent.dialog.GFTeam
import com.cytanix.analyticsviewcomponent.onCheckedChange
import com.cytanix.analyticsviewcomponent.onClick
import com.cytanix.gfcustomersdk.api.error.GFAPIError
import com.cytanix.gfcustomersdk.api.error.GFNetworkError
import com.cytanix.gfcustomersdk.api.metadata.metadata.model.GFCoverProvider
import com.cytanix.gfcustomersdk.api.pendingpolicy.model.GFPendingPolicy
import com.cytanix.gfcustomersdk.api.pendingpolicy.model.GFPendingPolicyStorageManager
import com.cytanix.gfcustomersdk.api.policy.model.addpolicy.GFAddPolicyDirectCustomerRequest
import com.cytanix.gfcustomersdk.extensions.buildPendingPolicyRetrieveDateTime
import com.cytanix.gfnotification.GFNotificationManager
import com.cytanix.gfnotification.GFNotificationProperty
import com.cytanix.gfnotification.GFNotificationReceiver
import com.cytanix.gfnotification.GFPushCategory
import com.cytanix.gfnotification.dialog.NotificationPermissionRationaleDialog
import com.cytanix.segment.GFAnalyticsKey
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.segment.SegmentAnalyticsManager
import com.cytanix.uikit.datepicker.inputfieldwidget.DatePickerInputStyle
import com.cytanix.uikit.datepicker.inputfieldwidget.GFUIDatePickerWidget
import com.cytanix.uikit.enums.GFButtonStyle
import com.cytanix.uikit.enums.GFInputStyleState
import com.cytanix.uikit.enums.GFItemImage
import com.cytanix.uikit.ext.textValue
import com.cytanix.uikit.ext.textValueOrNull
import com.cytanix.uikit.ext.textValueTrimLowerCase
import com.cytanix.uikit.ext.popToScreen
import com.cytanix.uikit.ext.setHidesKeyboardOnTap
import com.cytanix.uikit.formradiobuttonfield.GFFormTwoRadioButtonField
import com.cytanix.uikit.formsingleinputfield.GFFormSingleInputField
import com.cytanix.uikit.uibutton.GFUIButton
import com.cytanix.uikit.util.getEditTextFilter
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Navigation is passed to the constructor, while the identifier, cover provider and optional
 * pending policy travel in the arguments Bundle built by the companion factories.
 */
class AddPolicyDirectCustomerFormFragment(private val iNavigation: IMyCoverNavigationView) : GFAnalyticsFragment(), IAddDirectPolicyFormView {

    /**
     * Set in onCreateView and cleared in onDestroyView, so binding and every view getter below are
     * usable only while the view exists.
     */
    private var _binding: AddPolicyDirectCustomerFormFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView; callbacks arriving outside that
     * window must not touch it.
     */
    private val binding get() = _binding!!

    /**
     * Each view getter reads binding on every access instead of caching, so after the view is
     * recreated it returns the new widget.
     */
    private val mAddPolicyDirectCustomerFormScrollView: ScrollView get() = binding.addPolicyDirectScrollView
    val mPolicyIDInputField: GFFormSingleInputField get() = binding.policyIdInputField
    val mVehicleRegistrationInputField: GFFormSingleInputField get() = binding.vehicleRegistrationInputField
    val mFirstInitialInputField: GFFormSingleInputField get() = binding.firstInitialInputField
    val mSurnameInputField: GFFormSingleInputField get() = binding.surnameInputField
    val mDateOfBirthField: GFUIDatePickerWidget get() = binding.dateOfBirthInputField
    val mPostcodeInputField: GFFormSingleInputField get() = binding.postcodeInputField
    private val mPendingPolicyRadioButtonField: GFFormTwoRadioButtonField get() = binding.pendingPolicyRadioButtonField
    val mSubmitButton: GFUIButton get() = binding.addDirectPolicyContinueButton

    // Falls back to the identifier passed in the fragment arguments until a form switch sets it
    var mIdentifier: AddPolicyIdentifier? = null
        get() {
            // Once set, the backing field wins over the arguments, so the form keeps its switched
            // mode while this fragment instance lives.
            return field ?: BundleCompat.getParcelable(requireArguments(), ARG_POLICY_IDENTIFIER, AddPolicyIdentifier::class.java)
        }
    /**
     * Remembers the policy whose reminder is being scheduled, so onResume can schedule it after
     * the user returns from the exact-alarm settings screen.
     */
    private var pendingPolicyForNotification: GFPendingPolicy? = null
    /**
     * Stamped on every Continue tap before any request is built; processPendingPolicy derives the
     * pending policy's retrieve time from it, so it must be set before that runs.
     */
    lateinit var continueButtonPressedDateTime: Date
    /**
     * Set just before the exact-alarm settings screen is opened, and read and reset by onResume,
     * so the check runs once per trip to settings.
     */
    private var wasRequestingAlarmPermissions = false
    /**
     * Lives on the fragment instance rather than the view, so it stays set across view recreation
     * and stops the pending policy from being resubmitted after a success.
     */
    private var mPendingPolicyAdded = false
    /**
     * Null when the fragment was built with newInstance; non-null only through
     * newInstanceForPendingPolicy, which switches on prefilling and auto-submit.
     */
    private val mPendingPolicy: GFPendingPolicy? by lazy {
        BundleCompat.getParcelable(requireArguments(), ARG_PENDING_POLICY, GFPendingPolicy::class.java)
    }
    private val mCoverProvider: GFCoverProvider by lazy {
        // Only read in processPendingPolicy; a missing cover provider fails there with
        // IllegalArgumentException, not at creation.
        BundleCompat.getParcelable(requireArguments(), ARG_COVER_PROVIDER, GFCoverProvider::class.java) ?: throw IllegalArgumentException(
            "Required value was null."
        )
    }
    /**
     * Created with the fragment itself as its view, so presenter results arrive on the callbacks
     * at the end of this class.
     */
    val mPresenter: AddDirectPolicyPresenter = AddDirectPolicyPresenter(this)

    override var analyticsPage: GFAnalyticsPage? = null
        get() {
            // The getter ignores the stored field and derives the page from mIdentifier on every
            // read. A null identifier falls to the policy ID page. Because toPolicyIdForm and
            // toVehicleRegistrationForm set mIdentifier before trackPage, the tracked page follows
            // the switch.
            val analyticsPage = when (mIdentifier) {
                AddPolicyIdentifier.VEHICLE_REGISTRATION -> GFAnalyticsPage.addPolicyWithVehicleReg
                else -> GFAnalyticsPage.addPolicyWithPolicyId
            }
            return analyticsPage
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = AddPolicyDirectCustomerFormFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Touch handling is wired before fields are configured; both only attach listeners, and
        // configureButtonState runs last in initUIComponents.
        configureFormTouchEvent()
        initUIComponents()
    }

    override fun onResume() {
        super.onResume()

        // Returning from the exact alarm settings screen: schedule the notification if it was granted
        Handler(Looper.getMainLooper()).post {
            if (wasRequestingAlarmPermissions) {
                wasRequestingAlarmPermissions = false
                // Granted: the saved policy is scheduled with no existing id, since
                // scheduleLocalNotification already dismissed the old reminder before it opened
                // settings. Refused: navigation continues without a reminder.
                if (hasAcceptedAlarmPermissions()) {
                    pendingPolicyForNotification?.let {
                        scheduleLocalNotification(it, null)
                    }
                } else {
                    iNavigation.doExecute()
                }
            }
        }
    }

    private fun configureFormTouchEvent() {
        // Tapping outside a field hides the keyboard and re-checks the form, covering fields whose
        // validation state changed without their own callback firing.
        binding.viewDirectCustomerForm.setHidesKeyboardOnTap {
            configureButtonState()
        }
    }

    private fun initUIComponents() {
        // The tap time is captured first; processAddPolicyCustomerRequest may then wait on a
        // permission prompt before doAddPolicy uses it.
        mSubmitButton.onClick {
            val calendar = Calendar.getInstance(Locale.getDefault())
            val instance = calendar.time
            continueButtonPressedDateTime = instance
            processAddPolicyCustomerRequest()
        }
        // Only the identifier field for the current mode is made visible here; the other stays as
        // the layout defines it until a form switch hides it. A null identifier shows neither.
        when (mIdentifier) {
            AddPolicyIdentifier.VEHICLE_REGISTRATION -> {
                mVehicleRegistrationInputField.setVisibility(View.VISIBLE)
            }

            AddPolicyIdentifier.POLICY_ID -> {
                mPolicyIDInputField.setVisibility(View.VISIBLE)
                mPolicyIDInputField.mGFIvSubLabelIcon.setVisibility(View.GONE)
            }

            else -> {}
        }
        // Each configure call prefills its field from mPendingPolicy when present, so
        // configureButtonState runs after all of them to reflect the prefilled states.
        configureFirstInitialField()
        configurePolicyIdField()
        configureVehicleRegistrationField()
        configureSurnameField()
        configureDateOfBirth()
        configurePostalCodeField()
        configurePendingPolicyRadioButtons()
        configureButtonState()

        // When the form is opened with a pending policy, the request is submitted at once from the
        // stored values, not from the form fields. It does not wait for Continue. A view created
        // again after a failure (Try again) submits again; one created after success does not.
        mPendingPolicy?.takeIf { !mPendingPolicyAdded }?.let { pendingPolicy ->
            mPresenter.addDirectPolicy(
                GFAddPolicyDirectCustomerRequest(
                    firstInitial = pendingPolicy.firstInitial,
                    lastName = pendingPolicy.lastName,
                    dateOfBirth = pendingPolicy.dateOfBirth,
                    postCode = pendingPolicy.postcode,
                    registration = pendingPolicy.vehicleNumber,
                    employeeId = pendingPolicy.policyID
                )
            )
        }
    }

    private fun configurePolicyIdField() {
        // Policy ID field: required marker, validator, button refresh on change, not the last
        // field. A pending policy's policyID is copied in as text.
        mPolicyIDInputField.mGFTvLabel.addRequiredFieldIcon()
        mPolicyIDInputField.fieldValidation = policyIdValidation(mPolicyIDInputField)
        mPolicyIDInputField.configureButtonState = {
            configureButtonState()
        }
        mPolicyIDInputField.isLastFieldOfForm = false
        mPendingPolicy?.apply {
            mPolicyIDInputField.mGFETField.setText(policyID)
        }
    }

    private fun configureVehicleRegistrationField() {
        // Same setup as the policy ID field, prefilled from the pending policy's vehicleNumber.
        mVehicleRegistrationInputField.mGFTvLabel.addRequiredFieldIcon()
        mVehicleRegistrationInputField.fieldValidation = vehicleRegistrationValidation(mVehicleRegistrationInputField)
        mVehicleRegistrationInputField.configureButtonState = {
            configureButtonState()
        }
        mVehicleRegistrationInputField.isLastFieldOfForm = false
        mPendingPolicy?.apply {
            mVehicleRegistrationInputField.mGFETField.setText(vehicleNumber)
        }
    }

    private fun configureFirstInitialField() {
        mFirstInitialInputField.mGFTvLabel.addRequiredFieldIcon()
        mFirstInitialInputField.mGFETField.inputType = InputType.TYPE_CLASS_TEXT
        // LengthFilter(1) caps the field at one character, and the shared edit-text filter is
        // applied after it. Setting filters replaces any the widget had, so both must be listed
        // here.
        mFirstInitialInputField.mGFETField.filters = arrayOf(InputFilter.LengthFilter(1), getEditTextFilter())
        mFirstInitialInputField.fieldValidation = firstInitialValidation(mFirstInitialInputField)
        mFirstInitialInputField.configureButtonState = {
            configureButtonState()
        }
        mFirstInitialInputField.isLastFieldOfForm = false
        mPendingPolicy?.apply {
            mFirstInitialInputField.mGFETField.setText(firstInitial)
        }
    }

    private fun configureSurnameField() {
        // The surname field is given the scroll view, presumably to scroll itself into view; only
        // surname and postcode receive it.
        mSurnameInputField.mParentScrollView = mAddPolicyDirectCustomerFormScrollView
        mSurnameInputField.mGFTvLabel.addRequiredFieldIcon()
        mSurnameInputField.fieldValidation = surnameValidation(mSurnameInputField)
        mSurnameInputField.configureButtonState = {
            configureButtonState()
        }
        mSurnameInputField.isLastFieldOfForm = false
        mPendingPolicy?.apply {
            mSurnameInputField.mGFETField.setText(lastName)
        }
    }

    private fun configureDateOfBirth() {
        // Moving on from the date picker jumps focus to the postcode input, since the date field
        // is not a text field.
        mDateOfBirthField.nextFocusField = mPostcodeInputField.mGFETField
        mDateOfBirthField.mTvDatePickerLabel.addRequiredFieldIcon()

        // A pending date of birth is wrapped in a Calendar and set as the picker's selection;
        // buildAddPolicyDirectCustomerRequest later reads it back through mSelectedCalendar?.time.
        mPendingPolicy?.dateOfBirth?.let { dateOfBirth ->
            Calendar.getInstance().apply { time = dateOfBirth }.also {
                mDateOfBirthField.mSelectedCalendar = it
            }
        }
    }

    private fun configurePostalCodeField() {
        mPostcodeInputField.mParentScrollView = mAddPolicyDirectCustomerFormScrollView
        // Scrolling triggered from postcode is bounded by the radio field below it.
        mPostcodeInputField.mOnTouchScrollViewTill = mPendingPolicyRadioButtonField
        mPostcodeInputField.mGFTvLabel.addRequiredFieldIcon()
        mPostcodeInputField.mGFIvSubLabelIcon.id = View.generateViewId()
        mPostcodeInputField.fieldValidation = postcodeValidation(mPostcodeInputField)
        mPostcodeInputField.configureButtonState = {
            configureButtonState()
        }
        // Postcode is the only field marked last of the form, matching its position above the
        // radio buttons.
        mPostcodeInputField.isLastFieldOfForm = true
        mPendingPolicy?.apply {
            mPostcodeInputField.mGFETField.setText(postcode)
        }
    }

    private fun configurePendingPolicyRadioButtons() {
        mPendingPolicyRadioButtonField.mTvLabel.addRequiredFieldIcon()
        mPendingPolicyRadioButtonField.mIvLabelIcon.contentDescription = "Pending Policy Info Button"
        // The info icon opens the pending-policy explanation dialog and does not change the
        // selection.
        mPendingPolicyRadioButtonField.mIvLabelIcon.onClick {
            showPendingPolicyInfoDialog()
        }

        // Selection changes go to the field's pendingPolicyCheckedChange handler, with the
        // question label in lower case sent as the analytics object question.
        mPendingPolicyRadioButtonField.mRadioGroup.onCheckedChange(
            viewLifecycleOwner,
            mutableMapOf(GFAnalyticsKey.OBJECT_QUESTION.key to mPendingPolicyRadioButtonField.mTvLabel.textValueTrimLowerCase),
            handler = mPendingPolicyRadioButtonField.pendingPolicyCheckedChange(this)
        )
        // Reopening with a stored pending policy selects the right-hand button. doAddPolicy treats
        // the left one as "save as pending", so this path sends a direct add. The click runs after
        // the listener is attached above.
        if (mPendingPolicy != null) {
            mPendingPolicyRadioButtonField.mRightRadioButton.performClick()
        }
    }

    private fun showPendingPolicyInfoDialog() {
        activity?.apply {
            // A single OK button only closes the dialog; the dialog is not cancellable, so OK is
            // the way out. The tag matches the one used by the success popup.
            val newGFAnalyticsDialog = GFAnalyticsDialog()
            val button1 = GFAnalyticsDialogButton(getString(R.string.ok_label), buttonStyle = GFButtonStyle.GREEN) {
                newGFAnalyticsDialog.closeDialog()
            }
            newGFAnalyticsDialog.parentScreenName = analyticsPage
            newGFAnalyticsDialog.analyticsPage(GFAnalyticsPage.addPolicy24hrsPopup)
            newGFAnalyticsDialog.addIcon(R.drawable.ic_circle_question_exclamation)
            newGFAnalyticsDialog.addHeader(getString(R.string.add_pending_policy_question_header))
            newGFAnalyticsDialog.addContent(arrayListOf(getString(R.string.add_pending_policy_question_content)))
            newGFAnalyticsDialog.isCancellable(false)
            newGFAnalyticsDialog.addButtons(listOf(button1), 1)
            newGFAnalyticsDialog.show(childFragmentManager, "Pending_Policy_Success")
        }
    }

    internal fun configureButtonState() {
        mSubmitButton.isEnabled = isFormValid()
    }

    /**
     * Every text field must be in SUCCESS_WITHOUT_TICK and the date picker in SUCCESS; any other
     * state, including untouched, disables Continue. A radio group id of -1 means neither
     * pending-policy answer is chosen.
     */
    private fun isFormValid(): Boolean {
        if (mFirstInitialInputField.mGFETField.state != GFInputStyleState.SUCCESS_WITHOUT_TICK) return false
        if (mSurnameInputField.mGFETField.state != GFInputStyleState.SUCCESS_WITHOUT_TICK) return false
        if (mDateOfBirthField.mState != DatePickerInputStyle.SUCCESS) return false
        if (mPostcodeInputField.mGFETField.state != GFInputStyleState.SUCCESS_WITHOUT_TICK) return false
        if (mPendingPolicyRadioButtonField.mRadioGroup.checkedRadioButtonId == -1) return false
        // Only the identifier field for the current mode is checked. With a null identifier
        // neither is required, so the common fields alone decide.
        when (mIdentifier) {
            AddPolicyIdentifier.VEHICLE_REGISTRATION -> {
                if (mVehicleRegistrationInputField.mGFETField.state != GFInputStyleState.SUCCESS_WITHOUT_TICK) return false
            }

            AddPolicyIdentifier.POLICY_ID -> {
                if (mPolicyIDInputField.mGFETField.state != GFInputStyleState.SUCCESS_WITHOUT_TICK) return false
            }

            else -> {}
        }
        return true
    }


    /**
     * Values are taken from the widgets as they stand; the caller relies on isFormValid having
     * enabled Continue. Registration and policy ID use textValueOrNull, so the request can carry
     * null for either.
     */
    private fun buildAddPolicyDirectCustomerRequest(): GFAddPolicyDirectCustomerRequest {
        val firstInitial = mFirstInitialInputField.mGFETField.textValue
        val lastName = mSurnameInputField.mGFETField.textValue
        // Null if no date was ever selected.
        val dateOfBirth = mDateOfBirthField.mSelectedCalendar?.time
        val postcode = mPostcodeInputField.mGFETField.textValue
        val vehicleRegistration = mVehicleRegistrationInputField.mGFETField.textValueOrNull
        // The server holds policy IDs in capitals; the field also takes them in lower case.
        val policyID = mPolicyIDInputField.mGFETField.textValueOrNull?.uppercase()
        return GFAddPolicyDirectCustomerRequest(
            firstInitial = firstInitial,
            lastName = lastName,
            dateOfBirth = dateOfBirth,
            postCode = postcode,
            registration = vehicleRegistration,
            employeeId = policyID
        )
    }

    private fun processAddPolicyCustomerRequest() {
        // From API 33 (TIRAMISU) notification permission must be granted at runtime, so the add
        // goes through requestPermission; older versions add at once.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            requestPermission()
        else
            doAddPolicy()
    }

    /**
     * Registered as a property so it exists before the fragment starts, as the Activity Result API
     * requires. doAddPolicy runs whichever answer the user gives.
     */
    private val requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
        doAddPolicy()
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    private fun requestPermission() {
        // Already granted: add at once with no prompt.
        if (ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.POST_NOTIFICATIONS) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            doAddPolicy()
        } else {
            // After an earlier refusal the rationale dialog is shown instead of the system prompt;
            // one callback adds the policy, the other opens app settings without adding it.
            if (shouldShowRequestPermissionRationale(android.Manifest.permission.POST_NOTIFICATIONS)) {
                NotificationPermissionRationaleDialog.showRationale(requireContext(), {
                    doAddPolicy()
                }, {
                    openAppSetting()
                })
            } else {
                requestPermissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    /**
     * Left radio button means the policy is pending: it is stored on the device and no server call
     * is made. Otherwise the request goes to the presenter.
     */
    private fun doAddPolicy() {
        val addPolicyDirectCustomerRequest = buildAddPolicyDirectCustomerRequest()
        if (mPendingPolicyRadioButtonField.mLeftRadioButton.isChecked) {
            processPendingPolicy(addPolicyDirectCustomerRequest)
        } else {
            mPresenter.addDirectPolicy(addPolicyDirectCustomerRequest)
        }
    }

    private fun processPendingPolicy(addPolicyDirectCustomerRequest: GFAddPolicyDirectCustomerRequest) {
        activity?.apply {
            // The integer is passed with Calendar.SECOND, so the extension treats it as a count of
            // seconds added to the Continue tap time.
            val pendingPolicyHours =
                resources.getInteger(R.integer.pending_policy_notification_time_in_seconds)
            // Positional arguments map registration to vehicleNumber and employeeId to policyID,
            // the same fields initUIComponents reads back when resubmitting.
            val newPendingPolicy = GFPendingPolicy(
                addPolicyDirectCustomerRequest.registration,
                addPolicyDirectCustomerRequest.employeeId,
                addPolicyDirectCustomerRequest.firstInitial,
                addPolicyDirectCustomerRequest.lastName,
                addPolicyDirectCustomerRequest.dateOfBirth,
                addPolicyDirectCustomerRequest.postCode,
                continueButtonPressedDateTime.buildPendingPolicyRetrieveDateTime(
                    Calendar.SECOND,
                    pendingPolicyHours
                ),
                mCoverProvider
            )
            val vehicleNumber = newPendingPolicy.vehicleNumber
            // Looks for an earlier pending policy for the same vehicle or policy ID, so its
            // reminder can be replaced rather than duplicated.
            var existingPendingPolicyId: Int? = null
            if (vehicleNumber != null) {
                existingPendingPolicyId = GFPendingPolicyStorageManager.getPendingPolicyIdWithVehicleRegistration(vehicleNumber)
            }

            // Falls back to the policy ID lookup when there is no registration or it matched
            // nothing. Example: registration given but not stored and policy ID given: the id
            // comes from the policy ID lookup.
            if (vehicleNumber == null || existingPendingPolicyId == null) {
                val policyID = newPendingPolicy.policyID
                if (policyID != null)
                    existingPendingPolicyId = GFPendingPolicyStorageManager.getPendingPolicyWithPolicyId(policyID)
            }

            // The popup only appears when saving succeeds; on failure nothing is shown and the
            // user stays on the form.
            if (GFPendingPolicyStorageManager.savePendingPolicyToKeystore(newPendingPolicy))
                // The exact-alarm check is made now, choosing which version of the popup is built.
                buildPendingPolicySuccessPopup(newPendingPolicy, existingPendingPolicyId, shouldRequestAlarmPermissions())
        }
    }

    /**
     * Two shapes. When exact alarms are needed, there is a notification-preferences button (green)
     * followed by the continue button (yellow), with permission-required text. Otherwise there is
     * a single green continue button with success text and icon. Both actions receive the dialog,
     * this fragment, the new policy and the existing id.
     */
    private fun buildPendingPolicySuccessPopup(newPendingPolicy: GFPendingPolicy, existingPendingPolicyId: Int? = null, requiresExactAlarmPermission: Boolean = false) {
        activity?.apply {
            val newGFAnalyticsDialog = GFAnalyticsDialog()
            val dialogIcon: Int
            val buttonLabel: String
            val secondButtonLabel: String
            val buttonCTA: (Int) -> Unit
            val secondButtonCTA: (Int) -> Unit
            val dialogContentIDs = mutableListOf<Int>()

            val buttons = mutableListOf<GFAnalyticsDialogButton>()
            // This button is added first, so it appears before the continue button in the list
            // handed to addButtons.
            if (requiresExactAlarmPermission) {
                dialogIcon = R.drawable.ic_policy_number
                dialogContentIDs.add(R.string.add_pending_policy_permission_required_content)
                buttonLabel = getString(R.string.add_pending_policy_success_button)
                secondButtonLabel = getString(R.string.add_pending_policy_notification_preferences_button)
                secondButtonCTA = notificationPreferencesButtonAction(newGFAnalyticsDialog, this@AddPolicyDirectCustomerFormFragment, newPendingPolicy, existingPendingPolicyId)
                buttons.add(GFAnalyticsDialogButton(secondButtonLabel, buttonStyle = GFButtonStyle.GREEN) { secondButtonCTA(it) })
            } else {
                dialogIcon = R.drawable.ic_circle_green_success_tick
                dialogContentIDs.add(R.string.add_pending_policy_success_content)
                buttonLabel = getString(R.string.add_pending_policy_success_button)
            }

            // Built after the branch, so in both cases the continue action is the last button.
            buttonCTA = continueButtonAction(newGFAnalyticsDialog, this@AddPolicyDirectCustomerFormFragment, newPendingPolicy, existingPendingPolicyId)
            buttons.add(GFAnalyticsDialogButton(buttonLabel, buttonStyle = if (requiresExactAlarmPermission) GFButtonStyle.YELLOW else GFButtonStyle.GREEN) { buttonCTA(it) })
            newGFAnalyticsDialog.parentScreenName = analyticsPage
            newGFAnalyticsDialog.analyticsPage(GFAnalyticsPage.addPolicySuccess)
            newGFAnalyticsDialog.addIcon(dialogIcon)
            newGFAnalyticsDialog.addHeader(getString(R.string.add_pending_policy_success_header))
            // Content strings are resolved from the ids collected in the branch above, keeping the
            // same order.
            val contentList = mutableListOf<String>()
            dialogContentIDs.forEach {
                contentList.add(getString(it))
            }
            newGFAnalyticsDialog.addContent(contentList)
            newGFAnalyticsDialog.isCancellable(false)
            newGFAnalyticsDialog.addButtons(buttons, 1)
            newGFAnalyticsDialog.show(childFragmentManager, "Pending_Policy_Success")
        }
    }

    private fun clearFields() {
        // Clears both identifier fields and the radio choice too, so after a form switch the user
        // starts from an empty form and Continue goes disabled again.
        mPolicyIDInputField.clear()
        mVehicleRegistrationInputField.clear()
        mFirstInitialInputField.clear()
        mSurnameInputField.clear()
        mDateOfBirthField.clear()
        mPostcodeInputField.clear()
        mPendingPolicyRadioButtonField.mRadioGroup.clearCheck()
    }

    private fun toPolicyIdForm() {
        // mIdentifier is set first: analyticsPage below reads it, and isFormValid then requires
        // the policy ID field instead of registration.
        mIdentifier = AddPolicyIdentifier.POLICY_ID
        mPolicyIDInputField.setVisibility(View.VISIBLE)
        // The policy ID sub-label icon is hidden here, as in initUIComponents.
        mPolicyIDInputField.mGFIvSubLabelIcon.setVisibility(View.GONE)
        mVehicleRegistrationInputField.setVisibility(View.GONE)
        mAddPolicyDirectCustomerFormScrollView.scrollTo(0, 0)
        SegmentAnalyticsManager.trackPage(analyticsPage ?: GFAnalyticsPage.noPageFound)
    }

    private fun toVehicleRegistrationForm() {
        // Mirror of toPolicyIdForm for registration; the scroll goes back to the top so the newly
        // shown field is in view.
        mIdentifier = AddPolicyIdentifier.VEHICLE_REGISTRATION
        mVehicleRegistrationInputField.setVisibility(View.VISIBLE)
        mPolicyIDInputField.setVisibility(View.GONE)
        mAddPolicyDirectCustomerFormScrollView.scrollTo(0, 0)
        SegmentAnalyticsManager.trackPage(analyticsPage ?: GFAnalyticsPage.noPageFound)
    }

    private fun toAddPolicyErrorSpannable(
        content: String,
        startBoldLength: Int,
        endBoldLength: Int,
        startClickableLength: Int,
        endClickableLength: Int
    ): Spannable {
        // The offsets are half-open character ranges in content. StyleSpan makes one range bold,
        // and a ClickableSpan makes the other call app support after closing the dialog.
        val spannable = SpannableString(content)
        spannable.setSpan(StyleSpan(Typeface.BOLD), startBoldLength, endBoldLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val onClickClickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                mGFAnalyticsDialog?.closeDialog()
                GFAnalyticsDialogAction.callGreenFlagTeam(requireActivity(), GFTeam.APP_SUPPORT)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Underlined so the clickable range looks like a link; the rest of the draw state
                // comes from the default.
                ds.isUnderlineText = true
            }
        }
        // The spans are exclusive at both ends, so text inserted at a boundary would not take on
        // bold or click.
        spannable.setSpan(onClickClickableSpan, startClickableLength, endClickableLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    /**
     * Stores the policy first, so an onResume after the settings detour can retry. The intent
     * carries the notification property and both identifiers as extras for GFNotificationReceiver.
     * The reminder uses the pending policy's id as its request id and its notificationDay as the
     * time.
     */
    internal fun scheduleLocalNotification(pendingPolicy: GFPendingPolicy, existingPendingPolicyId: Int? = null) {
        activity?.apply {
            pendingPolicyForNotification = pendingPolicy
            val property = GFNotificationProperty(
                GFPushCategory.SUBMIT_PENDING_POLICY.category,
                pendingPolicy.pendingPolicyId,
                getString(R.string.pending_policy_24_hrs_notification),
                "com.garsaria.greenflag.features.splash.activity.SplashActivity",
                pendingPolicy.notificationDay
            )
            val intent = Intent(this, GFNotificationReceiver::class.java)
            intent.putExtra("property", property)
            intent.putExtra("vehicle_registration", pendingPolicy.vehicleNumber)
            intent.putExtra("policy_id", pendingPolicy.policyID)

            // An earlier reminder found in processPendingPolicy is dismissed by its own id before
            // the new one is scheduled.
            if (existingPendingPolicyId != null)
                GFNotificationManager.dismissScheduledNotification(intent, existingPendingPolicyId)

            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Without exact-alarm access nothing is scheduled yet. The flag is set and the
                // settings screen opened, and onResume then schedules or moves on depending on
                // what the user chose.
                if ((context?.getSystemService(Context.ALARM_SERVICE) as AlarmManager).canScheduleExactAlarms()) {
                    GFNotificationManager.scheduleNotification(
                        intent,
                        pendingPolicy.pendingPolicyId,
                        pendingPolicy.notificationDay
                    )
                    // Navigation only happens after scheduling; in the settings branch it is left
                    // to onResume.
                    iNavigation.doExecute()
                } else {
                    wasRequestingAlarmPermissions = true
                    Intent().also { alarmIntent ->
                        alarmIntent.action = Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM
                        this@AddPolicyDirectCustomerFormFragment.startActivity(alarmIntent)
                    }
                }

            } else {
                // Below API 33 scheduling proceeds with no exact-alarm check.
                GFNotificationManager.scheduleNotification(intent, pendingPolicy.pendingPolicyId, pendingPolicy.notificationDay)
                iNavigation.doExecute()
            }
        }
    }

    /**
     * True only on API 33 and above when exact alarms cannot be scheduled; older versions never
     * ask.
     */
    private fun shouldRequestAlarmPermissions(): Boolean {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return (context?.getSystemService(Context.ALARM_SERVICE) as AlarmManager).canScheduleExactAlarms().not()
        }
        return false
    }

    /**
     * Returns false below API 33, but onResume only calls it after the flag is set, which happens
     * only on API 33 and above.
     */
    private fun hasAcceptedAlarmPermissions(): Boolean {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return (context?.getSystemService(Context.ALARM_SERVICE) as AlarmManager).canScheduleExactAlarms()
        }
        return false
    }

    override fun onLoading() {
        // The false argument is passed through to the navigation's loader.
        iNavigation.onStartLoad("Adding your policy...", false)
    }

    override fun onEndLoading(transition: Boolean) {
        // Both paths end the loader; only the non-transition path also calls popToScreen with this
        // fragment's class.
        if (transition)
            iNavigation.onEndLoad()
        else {
            iNavigation.onEndLoad()
            parentFragmentManager.popToScreen(this::class.java)
        }
    }

    override fun showPolicyAddedScreen() {
        // The flag is set before navigating, so a view recreated when returning here does not
        // resubmit the pending policy.
        mPendingPolicyAdded = true
        iNavigation.gotoPolicyAddSuccess()
    }

    override fun showAddPolicyCommonFailureScreen(error: GFAPIError) {
        // No network goes to the full failure screen. Every other error shows a dialog with three
        // actions: close, call app support, or call rescue.
        if (error == GFNetworkError.NO_NETWORK) {
            iNavigation.gotoPolicyFail(error)
        } else {
            val gfDialogPrimaryButton = GFAnalyticsDialogButton(
                requireContext().getString(R.string.add_policy_error_primary_cta), buttonStyle = GFButtonStyle.GREEN
            ) {
                // Each button closes the dialog held in mGFAnalyticsDialog before any action,
                // since the dialog was shown through showAnalyticsDialog.
                mGFAnalyticsDialog?.closeDialog()
            }
            val gfDialogSecondaryButton = GFAnalyticsDialogButton(
                getString(R.string.add_policy_technical_error_secondary_cta), buttonStyle = GFButtonStyle.YELLOW
            ) {
                mGFAnalyticsDialog?.closeDialog()
                GFAnalyticsDialogAction.callGreenFlagTeam(requireActivity(), GFTeam.APP_SUPPORT)
            }
            val gfDialogTertiaryButton = GFAnalyticsDialogButton(
                requireContext().getString(R.string.add_policy_technical_error_tertiary_cta), buttonStyle = GFButtonStyle.BORDERED_BLACK
            ) {
                mGFAnalyticsDialog?.closeDialog()
                GFAnalyticsDialogAction.callGreenFlagTeam(requireActivity(), GFTeam.RESCUE)
            }
            showAnalyticsDialog(
                GFAnalyticsPage.AddPolicyTechnicalErrorPopup,
                GFItemImage.CALL_US.resource,
                requireContext().getString(R.string.add_policy_technical_error_title),
                requireContext().getString(R.string.add_policy_technical_error_description),
                null,
                listOf(gfDialogPrimaryButton, gfDialogSecondaryButton, gfDialogTertiaryButton),
                null,
                false,
                false
            )
        }
    }

    override fun showVehicleRegistrationErrorScreen() {
        activity?.apply {
            // "Try again" only closes the dialog. The second button clears the form and switches
            // to policy ID entry, which is why clearFields runs before toPolicyIdForm.
            val gfDialogPrimaryButton = GFAnalyticsDialogButton(
                getString(R.string.add_policy_error_primary_cta), buttonStyle = GFButtonStyle.GREEN
            ) {
                mGFAnalyticsDialog?.closeDialog()
            }
            val gfDialogSecondaryButton = GFAnalyticsDialogButton(
                getString(R.string.add_policy_registration_error_secondary_cta), buttonStyle = GFButtonStyle.YELLOW
            ) {
                mGFAnalyticsDialog?.closeDialog()
                clearFields()
                toPolicyIdForm()
            }
            val title = getString(R.string.add_policy_error_title)

            val errorContent1 = requireContext().getString(R.string.add_policy_registration_error_description_part_one)
            val errorContent2 = requireContext().getString(R.string.add_policy_registration_error_description_part_two)
            val errorContent3 = requireContext().getString(R.string.add_policy_registration_error_description_part_three)
            val errorContent4 = requireContext().getString(R.string.add_policy_registration_error_description_part_four)
            val errorContent5 = requireContext().getString(R.string.add_policy_registration_error_description_part_five)
            // The five string parts are joined, and their running lengths give the span bounds.
            // Example: lengths 10, 6, 20, 12, 5 give bold 10 to 16 and clickable 36 to 48 in a
            // 53-character text.
            val description = errorContent1 + errorContent2 + errorContent3 + errorContent4 + errorContent5
            val startBoldLength = errorContent1.length
            val endBoldLength = errorContent1.length + errorContent2.length
            val startClickableLength = errorContent1.length + errorContent2.length + errorContent3.length
            val endClickableLength = errorContent1.length + errorContent2.length + errorContent3.length + errorContent4.length
            val spannable = toAddPolicyErrorSpannable(
                description, startBoldLength, endBoldLength, startClickableLength, endClickableLength
            )
            // The spannable is passed in place of plain description text, which is null here, so
            // the bold and clickable ranges survive.
            showAnalyticsDialog(
                GFAnalyticsPage.AddPolicyVehicleRegNotFoundPopup,
                GFItemImage.CHECK_DETAILS.resource,
                title,
                null,
                spannable,
                listOf(gfDialogPrimaryButton, gfDialogSecondaryButton),
                null,
                false,
                false
            )
        }
    }

    override fun showPolicyIdErrorScreen() {
        activity?.apply {
            // Mirror of the registration error: the second button clears the form and switches to
            // registration entry.
            val gfDialogPrimaryButton = GFAnalyticsDialogButton(
                getString(R.string.add_policy_error_primary_cta), buttonStyle = GFButtonStyle.GREEN
            ) {
                mGFAnalyticsDialog?.closeDialog()
            }
            val gfDialogSecondaryButton = GFAnalyticsDialogButton(
                getString(R.string.add_policy_number_error_secondary_cta), buttonStyle = GFButtonStyle.YELLOW
            ) {
                mGFAnalyticsDialog?.closeDialog()
                clearFields()
                toVehicleRegistrationForm()
            }
            val title = getString(R.string.add_policy_error_title)

            val errorContent1 = requireContext().getString(R.string.add_policy_number_error_description_part_one)
            val errorContent2 = requireContext().getString(R.string.add_policy_number_error_description_part_two)
            val errorContent3 = requireContext().getString(R.string.add_policy_number_error_description_part_three)
            val errorContent4 = requireContext().getString(R.string.add_policy_number_error_description_part_four)
            val errorContent5 = requireContext().getString(R.string.add_policy_number_error_description_part_five)
            // Same offset scheme as the registration error. Part two is bold and part four opens
            // the app support call, whatever the parts contain.
            val description = errorContent1 + errorContent2 + errorContent3 + errorContent4 + errorContent5
            val startBoldLength = errorContent1.length
            val endBoldLength = errorContent1.length + errorContent2.length
            val startClickableLength = errorContent1.length + errorContent2.length + errorContent3.length
            val endClickableLength = errorContent1.length + errorContent2.length + errorContent3.length + errorContent4.length
            val spannable = toAddPolicyErrorSpannable(
                description, startBoldLength, endBoldLength, startClickableLength, endClickableLength
            )
            showAnalyticsDialog(
                GFAnalyticsPage.AddPolicyPolicyIdNotFoundPopup,
                GFItemImage.CHECK_DETAILS.resource,
                title,
                null,
                spannable,
                listOf(gfDialogPrimaryButton, gfDialogSecondaryButton),
                null,
                false,
                false
            )
        }
    }

    override fun showPolicyNotFoundScreen(error: GFAPIError) {
        // This form is popped before navigating, so going back from the failure screen does not
        // return here.
        parentFragmentManager.popBackStack()
        iNavigation.gotoPolicyFail(error)
    }

    override fun showPolicyConflictPopup(error: GFAPIError) {
        activity?.let {
            // The verify button opens the call dialog for PULSE_CUSTOMER_SERVICE, the rescue
            // button opens it for RESCUE, and the third button only closes.
            val gfDialogPrimaryButton = GFAnalyticsDialogButton(
                itemTitle = getString(R.string.add_policy_failure_conflict_verify_policy_button),
                buttonStyle = GFButtonStyle.GREEN,
            ) {
                mGFAnalyticsDialog?.closeDialog()
                showGreenFlagCallAnalyticsDialog(GFTeam.PULSE_CUSTOMER_SERVICE)
            }
            val gfDialogSecondaryButton = GFAnalyticsDialogButton(
                itemTitle = getString(R.string.add_policy_failure_conflict_rescue_request_button),
                buttonStyle = GFButtonStyle.YELLOW,
            ) {
                mGFAnalyticsDialog?.closeDialog()
                showGreenFlagCallAnalyticsDialog(GFTeam.RESCUE)
            }
            val gfDialogTertiaryButton = GFAnalyticsDialogButton(
                itemTitle = getString(R.string.add_policy_failure_conflict_go_back_button),
                buttonStyle = GFButtonStyle.BORDERED_BLACK,
            ) {
                mGFAnalyticsDialog?.closeDialog()
            }
            val title = getString(R.string.add_policy_failure_conflict_header)
            val description = getString(R.string.add_policy_failure_conflict_content)
            showAnalyticsDialog(
                GFAnalyticsPage.AddPolicyPleaseVerifyPopup,
                GFItemImage.SECURITY_ICON.resource,
                title,
                description,
                null,
                listOf(gfDialogPrimaryButton, gfDialogSecondaryButton, gfDialogTertiaryButton),
                null,
                false,
                false
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here means any later call to a view getter throws, rather than
        // holding the old view.
        _binding = null
    }

    companion object {
        private const val ARG_POLICY_IDENTIFIER = "policy_identifier"
        private const val ARG_COVER_PROVIDER = "cover_provider"
        private const val ARG_PENDING_POLICY = "pending_policy"

        /**
         * Plain entry: there is no pending policy in the arguments, so the form starts empty and
         * waits for Continue.
         */
        fun newInstance(
            identifier: AddPolicyIdentifier, coverProvider: GFCoverProvider, navigation: IMyCoverNavigationView
        ): AddPolicyDirectCustomerFormFragment {
            val fragment = AddPolicyDirectCustomerFormFragment(navigation)
            val args = Bundle().apply {
                putParcelable(ARG_POLICY_IDENTIFIER, identifier)
                putParcelable(ARG_COVER_PROVIDER, coverProvider)
            }
            fragment.arguments = args
            return fragment
        }

        /**
         * The cover provider comes from the stored pending policy. Adding ARG_PENDING_POLICY makes
         * the form prefill, select the right-hand radio and submit at once when the view is built.
         */
        fun newInstanceForPendingPolicy(
            identifier: AddPolicyIdentifier, pendingPolicy: GFPendingPolicy, navigation: IMyCoverNavigationView
        ): AddPolicyDirectCustomerFormFragment {
            val fragment = AddPolicyDirectCustomerFormFragment(navigation)
            val args = Bundle().apply {
                putParcelable(ARG_POLICY_IDENTIFIER, identifier)
                putParcelable(ARG_COVER_PROVIDER, pendingPolicy.coverProvider)
                putParcelable(ARG_PENDING_POLICY, pendingPolicy)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
