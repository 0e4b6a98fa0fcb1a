/*
 * Collects a first name, surname and phone number for a rescue request and passes them to
 * finalDetailsDidCompleteHandler when the request button is tapped. The host activity must
 * implement Callbacks. Its initialiseFinalDetails runs in onViewCreated before initUIComponent, so
 * anything it sets (the handler, or the arguments-backed policyMember and selectedPolicy) is
 * already in place when the fields are prefilled and the policy summary is filled in.
 * showsPolicySelection is fixed earlier, in onCreate, from eligiblePolicies. On Android 13 and
 * later the button first goes through the notification-permission flow before the details are
 * handed on.
 */
package com.garsaria.greenflag.rescueme.rescue.rmefinaldetails.fragment

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import com.garsaria.greenflag.features.mycover.openAppSetting
import com.garsaria.greenflag.rescueme.R
import com.garsaria.greenflag.rescueme.databinding.RescueMeFinalDetailsFragmentBinding
import com.garsaria.greenflag.rescueme.databinding.SelectPolicyViewHolderBinding
import com.garsaria.greenflag.rescueme.rescue.rmeloggedin.RescueMeQuestionActivity
import com.garsaria.greenflag.rescueme.rescue.selectrescuepolicy.RescueMeSelectRescuePolicyActivity
import com.garsaria.greenflag.validate.isValidFirstName
import com.garsaria.greenflag.validate.isValidPhoneNumber
import com.garsaria.greenflag.validate.isValidSurname
import com.fullstory.FS
import com.cytanix.analyticsviewcomponent.GFAnalyticsFragment
import com.cytanix.analyticsviewcomponent.onClick
import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFCustomerPolicy
import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFPolicy
import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFPolicyMember
import com.cytanix.gfnotification.dialog.NotificationPermissionRationaleDialog
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.uikit.enums.GFFieldFocus
import com.cytanix.uikit.ext.textValue
import com.cytanix.uikit.ext.textValueOrNull
import com.cytanix.uikit.ext.setHidesKeyboardOnTap
import com.cytanix.uikit.formsingleinputfield.GFFormSingleInputField
import com.cytanix.uikit.uibutton.GFUIButton

class RescueMeFinalDetailsFragment : GFAnalyticsFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; binding and every view getter below throw
     * outside that window.
     */
    private var _binding: RescueMeFinalDetailsFragmentBinding? = null
    private val binding get() = _binding!!

    override var analyticsPage: GFAnalyticsPage = GFAnalyticsPage.rescueMeFinalDetails

    /**
     * Public, unlike the views below, so code outside the fragment can reach the scroll view, form
     * and fields while the view exists.
     */
    val mScrollView: ScrollView get() = binding.viewFinalDetails

    val mViewForm: LinearLayout get() = binding.viewFinalDetailsForm

    val mFirstNameField: GFFormSingleInputField get() = binding.firstNameInputField

    val mSurnameField: GFFormSingleInputField get() = binding.surnameInputField

    val mPhoneNumberField: GFFormSingleInputField get() = binding.phoneNumberInputField

    private val mRequestRescueButton: GFUIButton get() = binding.rescueDtlsRescueButton

    private val mMultiplePolicyView: LinearLayout get() = binding.multiplePolicyView
    private val mSelectPolicyViewHolder: SelectPolicyViewHolderBinding get() = binding.selectPolicyViewHolder

    /**
     * The hosting activity must implement this; onAttach enforces it.
     */
    interface Callbacks {
        fun initialiseFinalDetails(fragment: RescueMeFinalDetailsFragment)
    }

    /**
     * Invoked by doRequestRescue with the current field texts; while null, tapping the button has
     * no visible effect.
     */
    var finalDetailsDidCompleteHandler:
            ((firstName: String, lastName: String, phoneNumber: String) -> Unit)? = null

    private lateinit var callbacks: Callbacks

    /**
     * Computed once in onCreate, so later changes to eligiblePolicies do not alter it.
     */
    private var showsPolicySelection: Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Attaching to a context that lacks Callbacks fails immediately rather than later at
        // initialiseFinalDetails.
        if (context is Callbacks) {
            callbacks = context
        } else {
            throw IllegalArgumentException("Context must implement RescueMeFinalDetailsFragment.Callbacks")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Stays false when eligiblePolicies or its list is null; for example, 2 policies give true
        // and 1 gives false.
        eligiblePolicies?.policies?.let { showsPolicySelection = it.size > 1 }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = RescueMeFinalDetailsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must precede initUIComponent, which reads the arguments this callback may change.
        callbacks.initialiseFinalDetails(this)
        mRequestRescueButton.onClick {
            // POST_NOTIFICATIONS is only a runtime permission from API 33, so older versions go
            // straight to the request.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requestPermission()
            } else {
                doRequestRescue()
            }
        }

        // The string resource holds HTML markup, which is rendered rather than shown as tags.
        binding.tvRescueDtlsImportantInfo.text =
            HtmlCompat.fromHtml(
                getString(R.string.important_info_label),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        initUIComponent()

    }

    override fun onResume() {
        super.onResume()

        (activity as RescueMeQuestionActivity).updateTitle(R.string.rescue_me_final_dtls_title)
        (activity as RescueMeQuestionActivity).progressBar.progress = 10
    }

    /**
     * Runs after initialiseFinalDetails; each field's configureButtonState hook refreshes the
     * button whenever that field changes state.
     */
    fun initUIComponent() {
        configureMultiplePolicyView()
        configureFirstNameField()
        configureSurnameField()
        configurePhoneNumberField()
        configureFormTouchEvent()
    }

    private fun configureMultiplePolicyView() {
        val isShown = if (showsPolicySelection) View.VISIBLE else View.GONE
        mMultiplePolicyView.visibility = isShown

        val tvNotTheRightPolicyLink = mSelectPolicyViewHolder.tvNotTheRightPolicyLink
        val tvPolicyCover = mSelectPolicyViewHolder.tvPolicyCover
        val tvPolicyHolder = mSelectPolicyViewHolder.tvPolicyHolder
        val tvPolicyId = mSelectPolicyViewHolder.tvPolicyId

        // A null selectedPolicy leaves all three texts empty.
        tvPolicyCover.text = selectedPolicy?.productGroup?.name
        tvPolicyHolder.text = selectedPolicy?.mainMember?.formattedMemberName
        tvPolicyId.text = selectedPolicy?.policyNumber

        // Returns early when detached, leaving the link as laid out.
        val notTheRightPolicyText = activity?.getString(R.string.not_the_right_policy_label) ?: return

        tvNotTheRightPolicyLink.apply {
            visibility = View.VISIBLE
            text = HtmlCompat.fromHtml(notTheRightPolicyText, HtmlCompat.FROM_HTML_MODE_LEGACY)
            setTextColor(requireContext().getColor(R.color.gf_green))
            // Does nothing if eligiblePolicies or requestCode is missing. The activity starts the
            // selection screen, so the result goes to the activity, not to this fragment.
            onLinkTapped = link@{ _, _ ->
                FS.log_v("FinalDetail", "On Link Tapped")
                val policies = eligiblePolicies ?: return@link
                val requestCode = requestCode ?: return@link

                val intent = RescueMeSelectRescuePolicyActivity.newIntent(requireActivity(), policies)
                requireActivity().startActivityForResult(intent, requestCode)
            }
        }
    }

    private fun configureFormTouchEvent() {
        // Keeps the keyboard hidden on entry; tapping the form hides it again and re-evaluates the
        // button.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        mViewForm.setHidesKeyboardOnTap { configureButtonState() }
    }

    private fun configureFirstNameField() {
        mFirstNameField.isLastFieldOfForm = false
        mFirstNameField.mGFETField.imeOptions = EditorInfo.IME_ACTION_NEXT
        mFirstNameField.showFieldInlineErrorMessage = false
        // Inline errors are off, so validity only drives the button state.
        mFirstNameField.fieldValidation = { _ -> mFirstNameField.mGFETField.textValueOrNull.isValidFirstName() }
        mFirstNameField.configureButtonState = { configureButtonState() }

        val firstNameText = policyMember?.firstName
        mFirstNameField.mGFETField.setText(firstNameText)
        // A non-blank prefilled name is validated at once, as if focus had left the field, so it
        // shows as checked without editing; a null or blank name skips this step.
        if (!firstNameText.isNullOrBlank()) {
            mFirstNameField.validator.apply {
                mFieldFocus = GFFieldFocus.FOCUS_OUT
                validateField()
            }
        }
    }

    private fun configureSurnameField() {
        mSurnameField.mGFETField.imeOptions = EditorInfo.IME_ACTION_NEXT
        mSurnameField.isLastFieldOfForm = false
        mSurnameField.showFieldInlineErrorMessage = false
        mSurnameField.fieldValidation = { _ -> mSurnameField.mGFETField.textValueOrNull.isValidSurname() }
        mSurnameField.configureButtonState = { configureButtonState() }

        val surnameText = policyMember?.lastName
        mSurnameField.mGFETField.setText(surnameText)
        if (!surnameText.isNullOrBlank()) {
            mSurnameField.validator.apply {
                mFieldFocus = GFFieldFocus.FOCUS_OUT
                validateField()
            }
        }
    }

    private fun configurePhoneNumberField() {
        // Phone keypad with a Done action; this is the form's last field.
        mPhoneNumberField.mGFETField.inputType = InputType.TYPE_CLASS_PHONE
        mPhoneNumberField.mGFETField.imeOptions = EditorInfo.IME_ACTION_DONE
        mPhoneNumberField.showFieldInlineErrorMessage = false
        mPhoneNumberField.fieldValidation = { _ -> mPhoneNumberField.mGFETField.textValueOrNull.isValidPhoneNumber() }
        mPhoneNumberField.configureButtonState = { configureButtonState() }

        mPhoneNumberField.isLastFieldOfForm = true
    }

    /**
     * Shared by all three fields and the form tap handler.
     */
    private fun configureButtonState() {
        mRequestRescueButton.isEnabled = isFormValid()
    }

    // Validation
    private fun isFormValid() = when {
        mFirstNameField.mGFETField.textValueOrNull.isValidFirstName().not() -> false

        mSurnameField.mGFETField.textValueOrNull.isValidSurname().not() -> false

        mPhoneNumberField.mGFETField.textValueOrNull.isValidPhoneNumber().not() -> false

        else -> true
    }

    /**
     * Registered during construction, as registerForActivityResult requires before the fragment is
     * created. The grant result is ignored, so the rescue proceeds whether permission is granted
     * or denied.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { _ ->
            doRequestRescue()
        }

    private fun requestPermission() {
        // Already granted means proceed. If a rationale is due, the dialog's positive choice
        // proceeds and its negative choice opens app settings without requesting rescue. Otherwise
        // the system prompt is shown.
        when {
            ContextCompat.checkSelfPermission(
                requireContext(), Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED -> {
                doRequestRescue()
            }

            shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS) -> {
                NotificationPermissionRationaleDialog.showRationale(
                    context = requireContext(),
                    positiveClick = {
                        doRequestRescue()
                    },
                    negativeClick = {
                        openAppSetting()
                    }
                )
            }

            else -> {
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    /**
     * Reads the texts at tap time. Validity is not re-checked here; the button's enabled state is
     * what gates this call.
     */
    private fun doRequestRescue() {
        val firstName = mFirstNameField.mGFETField.textValue
        val lastName = mSurnameField.mGFETField.textValue
        val phoneNumber = mPhoneNumberField.mGFETField.textValue
        finalDetailsDidCompleteHandler?.invoke(firstName, lastName, phoneNumber)
    }

    /**
     * All four properties read and write the fragment's arguments Bundle, so values persist across
     * recreation; requireArguments throws if no arguments were set, which newInstance always does.
     */
    var policyMember: GFPolicyMember?
        get() = BundleCompat.getParcelable(requireArguments(), ARG_POLICY_MEMBER, GFPolicyMember::class.java)
        set(value) { requireArguments().putParcelable(ARG_POLICY_MEMBER, value) }

    var eligiblePolicies: GFCustomerPolicy?
        get() = BundleCompat.getParcelable(requireArguments(), ARG_ELIGIBLE_POLICIES, GFCustomerPolicy::class.java)
        set(value) { requireArguments().putParcelable(ARG_ELIGIBLE_POLICIES, value) }

    var selectedPolicy: GFPolicy?
        get() = BundleCompat.getParcelable(requireArguments(), ARG_SELECTED_POLICY, GFPolicy::class.java)
        set(value) { requireArguments().putParcelable(ARG_SELECTED_POLICY, value) }

    /**
     * Int.MIN_VALUE marks "absent". Setting null stores MIN_VALUE and reads back as null, so a
     * real code equal to Int.MIN_VALUE would also read as null.
     */
    private var requestCode: Int?
        get() = requireArguments().getInt(ARG_REQUEST_CODE, Int.MIN_VALUE).takeIf { it != Int.MIN_VALUE }
        set(value) { requireArguments().putInt(ARG_REQUEST_CODE, value ?: Int.MIN_VALUE) }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not retained while the fragment
        // lives on.
        _binding = null
    }

    companion object {
        private const val ARG_POLICY_MEMBER = "policy_member"
        private const val ARG_SELECTED_POLICY = "selected_policy"
        private const val ARG_ELIGIBLE_POLICIES = "eligible_policies"
        private const val ARG_REQUEST_CODE = "request_code"

        /**
         * eligiblePolicies and requestCode are required here; the member and default policy may be
         * null, which leaves the fields and policy summary empty.
         */
        fun newInstance(
            policyMember: GFPolicyMember?,
            defaultPolicy: GFPolicy?,
            eligiblePolicies: GFCustomerPolicy,
            requestCode: Int
        ) : RescueMeFinalDetailsFragment = RescueMeFinalDetailsFragment().apply {
            arguments = bundleOf(
                ARG_POLICY_MEMBER to policyMember,
                ARG_SELECTED_POLICY to defaultPolicy,
                ARG_ELIGIBLE_POLICIES to eligiblePolicies,
                ARG_REQUEST_CODE to requestCode
            )
        }
    }
}
