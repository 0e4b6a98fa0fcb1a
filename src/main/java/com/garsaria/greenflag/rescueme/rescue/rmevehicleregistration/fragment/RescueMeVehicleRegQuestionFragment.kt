/*
 * Collects a vehicle registration number, checks it as the user types, and shows error dialogs for
 * the results of a vehicle lookup. The host context must implement Callbacks, and onViewCreated
 * passes the fragment to it so the host can set registrationNumberSelectedHandler and
 * tryAgainCallback before the user acts. The send button passes the upper-cased field text to
 * registrationNumberSelectedHandler. The host then reports back through processVehicleLookupHPI or
 * processVehicleLookupHPIError, which close the loader and, for the listed outcomes, show a
 * GFAnalyticsDialog built by configureDialogForHPI. The view binding exists only between
 * onCreateView and onDestroyView.
 */
package com.garsaria.greenflag.rescueme.rescue.rmevehicleregistration.fragment

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import com.garsaria.greenflag.common.helper.ActivityHelper
import com.garsaria.greenflag.rescueme.R
import com.garsaria.greenflag.rescueme.databinding.RescueMeVehicleRegistrationQuestionFragmentBinding
import com.garsaria.greenflag.rescueme.rescue.rmeloggedin.RescueMeQuestionActivity
import com.garsaria.greenflag.validate.isValidVehicleRegistration
import com.cytanix.analyticsviewcomponent.GFAnalyticsFragment
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialog
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialogAction
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialogButton
import com.cytanix.analyticsviewcomponent.dialog.GFTeam
import com.cytanix.analyticsviewcomponent.onClick
import com.cytanix.gfcustomersdk.api.error.GFAPIError
import com.cytanix.gfcustomersdk.api.error.GFHPIError
import com.cytanix.gfcustomersdk.api.error.GFNetworkError
import com.cytanix.gfcustomersdk.api.rescue.GFHPIState
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.uikit.edittext.GFEditTextField
import com.cytanix.uikit.enums.GFButtonStyle
import com.cytanix.uikit.ext.textValue
import com.cytanix.uikit.ext.textValueOrNull
import com.cytanix.uikit.ext.hideKeyboard
import com.cytanix.uikit.ext.setFieldState
import com.cytanix.uikit.ext.setHidesKeyboardOnTap
import com.cytanix.uikit.loading.LoadingDialog
import com.cytanix.uikit.uibutton.GFUIButton

class RescueMeVehicleRegQuestionFragment : GFAnalyticsFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not hold the view
     * hierarchy after its view is destroyed.
     */
    private var _binding: RescueMeVehicleRegistrationQuestionFragmentBinding? = null

    // This property is only valid between onCreateView and onDestroyView.
    private val binding get() = _binding!!

    /**
     * Assigned in onAttach. Reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var callbacks: Callbacks
    /**
     * Keeps the dialog currently on screen, so a new dialog or a dialog button can close it first.
     */
    private var gfAnalyticsDialog : GFAnalyticsDialog? = null
    /**
     * Read from the arguments on first access. It is null when newInstance was given a null
     * registration.
     */
    private val defaultRegistrationNumber by lazy {requireArguments().getString(ARG_DEFAULT_REGISTRATION_NUMBER)}
    /**
     * The host sets this in initialiseVehicleRegQuestionHandlers. If it is left null, tapping send
     * only hides the keyboard.
     */
    var registrationNumberSelectedHandler: ((String) -> Unit)? = null
    /**
     * Called by the try again dialog button, after the dialog and the loader have been closed.
     */
    var tryAgainCallback: (() -> Unit)? = null
    /**
     * Assigned in onViewCreated, so validation and button-state methods must not run before the
     * view exists.
     */
    lateinit var mETVehicleRegistrationNumber: GFEditTextField
    /**
     * Created at the end of onViewCreated. Before that, the safe calls in onLoading and
     * onEndLoading do nothing.
     */
    private var mProgressDialog: LoadingDialog? = null
    lateinit var mSendDetailsButton: GFUIButton
    override var analyticsPage: GFAnalyticsPage = GFAnalyticsPage.rescueMeRegistrationNo

    /**
     * Read lazily from the arguments; getBoolean gives false when the key is absent.
     */
    val isTowingJourney: Boolean by lazy { requireArguments().getBoolean(ARG_IS_TOWING_JOURNEY) }

    interface Callbacks {
        fun initialiseVehicleRegQuestionHandlers(fragment: RescueMeVehicleRegQuestionFragment)
    }

    companion object {
        private const val ARG_DEFAULT_REGISTRATION_NUMBER = "default_registration_number"
        private const val ARG_IS_TOWING_JOURNEY = "is_towing_journey"

        /**
         * Stores both values in the arguments Bundle, which the framework restores when it
         * recreates the fragment, rather than in fields that would be lost.
         */
        fun newInstance(registrationNumber: String?, isTowingJourney: Boolean) : RescueMeVehicleRegQuestionFragment {
            return RescueMeVehicleRegQuestionFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_DEFAULT_REGISTRATION_NUMBER, registrationNumber)
                    putBoolean(ARG_IS_TOWING_JOURNEY, isTowingJourney)
                }
            }
        }
    }

    /**
     * Made non-cancelable so the user cannot dismiss the loader while a lookup is running. It is
     * shown only while a fragmentManager is available.
     */
    fun onLoading() {
        mProgressDialog?.isCancelable = false
        fragmentManager?.let { mProgressDialog?.show(it, getString(R.string.fetching_vehicle_details)) }
    }

    fun onEndLoading() {
        mProgressDialog?.dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast when the host does not implement Callbacks, because onViewCreated calls it
        // without a check.
        if (context is Callbacks) {
            callbacks = context
        } else {
            throw IllegalArgumentException("Context must implement RescueMeVehicleRegQuestionFragment.Callbacks")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding =
            RescueMeVehicleRegistrationQuestionFragmentBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs first, so the host's handlers are set before any input or button wiring can use
        // them.
        callbacks.initialiseVehicleRegQuestionHandlers(this)
        view.setHidesKeyboardOnTap()
        // The fields are assigned before initUIComponent, which reads them.
        mETVehicleRegistrationNumber = binding.etRescueVehicleRegistrationNumber
        mSendDetailsButton = binding.sendDetailsButton
        initUIComponent()
        mProgressDialog = LoadingDialog(getString(R.string.fetching_vehicle_details))
    }

    private fun initUIComponent() {
        configureVehicleRegistrationInputField()
        configureSendDetailsInputField()
    }

    private fun configureVehicleRegistrationInputField() {
        mETVehicleRegistrationNumber.id = View.generateViewId()

        // Appends AllCaps to the field's existing filters instead of replacing them. For example,
        // typing "ab12cde" is stored as "AB12CDE".
        mETVehicleRegistrationNumber.filters =
            mETVehicleRegistrationNumber.filters.toMutableList().apply { add(InputFilter.AllCaps()) }.toTypedArray()

        defaultRegistrationNumber.let {
            mETVehicleRegistrationNumber.setText(defaultRegistrationNumber)
        }

        mETVehicleRegistrationNumber.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

            // Checks the text again after every edit and updates the field state and the send
            // button together.
            override fun afterTextChanged(s: Editable?) {
                mETVehicleRegistrationNumber.setFieldState(isValidRegistration())
                configureButtonState()
            }
        })

        // The cursor is shown only while the field has focus.
        mETVehicleRegistrationNumber.setOnFocusChangeListener { _, hasFocus ->
            mETVehicleRegistrationNumber.isCursorVisible = hasFocus
        }

        mETVehicleRegistrationNumber.setOnEditorActionListener { view, actionId, _ ->
            when (actionId) {
                // Done and Next hide the keyboard, show the validation state and move focus to the
                // send button. Returning true consumes the action, and any other action falls
                // through to the default handling.
                EditorInfo.IME_ACTION_DONE, EditorInfo.IME_ACTION_NEXT -> {
                    view.hideKeyboard()
                    mETVehicleRegistrationNumber.setFieldState(isValidRegistration())
                    mSendDetailsButton.requestFocus()
                    true
                }
                else -> false
            }
        }

        // When a default registration is given, fills it in and sets the button state at once, so
        // a valid prefilled number can be sent without typing.
        defaultRegistrationNumber?.let {
            mETVehicleRegistrationNumber.setText(it)
            configureButtonState()
        }

    }

    private fun configureSendDetailsInputField() {
        mSendDetailsButton.onClick {
            // The !! throws if the fragment is no longer attached to an activity when the click
            // arrives.
            ActivityHelper.hideKeyboard(activity!!)
            registrationNumberSelectedHandler?.invoke(mETVehicleRegistrationNumber.textValue)
        }
    }

    fun processVehicleLookupHPI(state: GFHPIState) {
        // Closes the loader for every state, including those that show no dialog.
        onEndLoading()
        when (state) {
            // Each invalid state maps to a header, a content string, a button count and an
            // analytics page. For example, INVALID_COVER_LEVEL gives 2 buttons: go back and call.
            GFHPIState.INVALID_COVER_LEVEL -> {
                configureDialogForHPI(R.string.rescue_me_hpi_invalid_policy_cover_header, R.string.rescue_me_hpi_invalid_policy_cover__content, 2, GFAnalyticsPage.rescueMeHpiVehicleNotCovered)
            }

            GFHPIState.INVALID_TAX -> {
                configureDialogForHPI(R.string.rescue_me_hpi_invalid_tax_header, R.string.rescue_me_hpi_invalid_tax__content, 1,GFAnalyticsPage.rescueMeHpiInvalidTax)
            }

            GFHPIState.INVALID_MOT -> {
                configureDialogForHPI(R.string.rescue_me_hpi_invalid_mot_header, R.string.rescue_me_hpi_invalid_mot_content, 1, GFAnalyticsPage.rescueMeHpiInvalidMot)
            }

            GFHPIState.INVALID_TAX_OR_MOT -> {
                configureDialogForHPI(R.string.rescue_me_hpi_invalid_tax_or_mot_header, R.string.rescue_me_hpi_invalid_tax_or_mot_content, 1 , GFAnalyticsPage.rescueMeHpiInvalidMotTax)
            }

            GFHPIState.INVALID_VEHICLE_AGE -> {
                configureDialogForHPI(R.string.rescue_me_hpi_invalid_vehicle_age_header, R.string.rescue_me_hpi_invalid_vehicle_age_content, 1 , GFAnalyticsPage.rescueMeHpiInvalidVehicleAge)
            }

            else -> {
                //Nothing to do
            }
        }
    }

    /**
     * NO_NETWORK shows the 3-button dialog, which includes try again, and VEHICLE_NOT_RECOGNIZED
     * shows 2 buttons. Any other error only closes the loader.
     */
    fun processVehicleLookupHPIError(error: GFAPIError) {
        onEndLoading()
        if (error == GFNetworkError.NO_NETWORK) {
            configureDialogForHPI(R.string.rescue_me_hpi_network_error_header, R.string.rescue_me_hpi_network_error_content, 3, GFAnalyticsPage.rescueMeHpiNetworkError)
        } else if(error == GFHPIError.VEHICLE_NOT_RECOGNIZED) {
            configureDialogForHPI(R.string.rescue_me_hpi_invalid_vehicle_not_found_header, R.string.rescue_me_hpi_invalid_vehicle_not_found_content, 2 , GFAnalyticsPage.rescueMeHpiVehicleNotFound)
        }
    }

    /**
     * Closes the dialog and the loader before calling tryAgainCallback, so the host can start a
     * new lookup from a clear screen.
     */
    private fun tryActionButton() {
        gfAnalyticsDialog?.closeDialog()
        onEndLoading()
        tryAgainCallback?.invoke()
    }

    private fun goBack() {
        gfAnalyticsDialog?.closeDialog()
        onEndLoading()
    }

    private fun callGf() {
        // Does nothing if the fragment is detached.
        activity?.let {
            GFAnalyticsDialogAction.callGreenFlagTeam(
                it,
                GFTeam.RESCUE
            )
        }
    }

    /**
     * numberOfButtons must be 1, 2 or 3, because other values give null and the !! before
     * buildDialogForHPIPopups throws. Any dialog already open is closed first, so only one is
     * shown at a time.
     */
    private fun configureDialogForHPI(header: Int, content: Int, numberOfButtons: Int, gfAnalyticsPage: GFAnalyticsPage) {
        gfAnalyticsDialog?.closeDialog()
        val tryAgainButton =
            GFAnalyticsDialogButton(
                getString(R.string.btn_go_back),
                null,
                null,
                GFButtonStyle.GREEN
            ) {
                // Enables send again so the user can edit the registration and resend.
                mSendDetailsButton.isEnabled = true
                goBack()
            }
        val callGreenFlagTeamButton =
            GFAnalyticsDialogButton(
                getString(R.string.call),
                null,
                null,
                GFButtonStyle.YELLOW
            ) {
                callGf()
            }
        val booksReturnButton =
            GFAnalyticsDialogButton(
                getString(R.string.try_again),
                null,
                null,
                GFButtonStyle.GREEN
            ) {
                tryActionButton()
            }


        val listOfButtons = when(numberOfButtons) {
            // A count of 1 gives [go back], 2 gives [go back, call] and 3 gives [try again, call,
            // go back].
            1 -> {
                val listOFButtons = listOf(tryAgainButton)
                listOFButtons
            }
            2 -> {
                val listOfButton = listOf(tryAgainButton, callGreenFlagTeamButton)
                listOfButton
            }
            3 -> {
                // This changes only the button instance created in this call, because all three
                // buttons are built again each time.
                tryAgainButton.buttonStyle = GFButtonStyle.BORDERED_BLACK
                val listOfButton = listOf(booksReturnButton, callGreenFlagTeamButton, tryAgainButton)
                listOfButton
            }
            else -> {
                null
            }
        }

        buildDialogForHPIPopups(header, content, gfAnalyticsPage, listOfButtons!!)
    }

    private fun buildDialogForHPIPopups(header: Int, content: Int, dialogPage: GFAnalyticsPage, listOFButtons: List<GFAnalyticsDialogButton>) {
        // A new dialog is built on every call. isCancellable(false) means the user must close it
        // with one of its buttons.
        gfAnalyticsDialog = GFAnalyticsDialog()
        gfAnalyticsDialog?.analyticsPage(dialogPage)?.addIcon(R.drawable.error_icon)?.addHeader(getString(header))
            ?.addContent(arrayListOf(getString(content)))?.isCancellable(false)?.addButtons(listOFButtons, 1)
        // Reports this registration screen as the dialog's parent screen in analytics.
        gfAnalyticsDialog?.parentScreenName = GFAnalyticsPage.rescueMeRegistrationNo
        // Shown only while a fragmentManager is available.
        fragmentManager?.let { gfAnalyticsDialog!!.show(it, "HPI_DIALOG") }
    }

    override fun onResume() {
        super.onResume()
        (activity as RescueMeQuestionActivity).run {
            updateTitle()
            if(isAdditionQuestionFeature()) {
                progressBar.setProgress(4)
            } else {
                progressBar.setProgress(3)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Leaving the screen sets the send button to match the current input and drops a visible
        // loader, so coming back never finds the form locked.
        configureButtonState()
        if (mProgressDialog?.isVisible == true)
            onEndLoading()
    }

    private fun configureButtonState() {
        // Send is enabled exactly when isFormValid returns true.
        mSendDetailsButton.isEnabled = isFormValid()
    }

    fun isFormValid(): Boolean {
        // Validity currently depends only on the registration field.
        return isValidRegistration()
    }

    fun isValidRegistration(): Boolean {
        // Passes the field's text, possibly null, to isValidVehicleRegistration.
        return mETVehicleRegistrationNumber.textValueOrNull.isValidVehicleRegistration()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
