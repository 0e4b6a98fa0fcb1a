/*
 * Asks an add-policy eligibility yes/no question, showing question text taken from the cover
 * provider passed in the arguments. Continue is enabled only while "No" is checked, and it passes
 * that same provider to the navigation interface's policy selection page. Checking "Yes" opens a
 * popup with a call button and a back button, and the info icon opens a one-button dialog. Both
 * dialogs are kept in one shared field, so it holds whichever dialog was shown last. The view
 * binding exists only between onCreateView and onDestroyView.
 */
package com.garsaria.greenflag.features.mycover.fragments.addpolicy.addpolicyavailabilityquestion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import com.garsaria.greenflag.R
import com.garsaria.greenflag.databinding.AddPolicyAvailabilityQuestionFragmentBinding
import com.garsaria.greenflag.features.mycover.view.IMyCoverNavigationView
import com.cytanix.analyticsviewcomponent.GFAnalyticsFragment
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialog
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialogAction
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialogButton
import com.cytanix.analyticsviewcomponent.dialog.GFTeam
import com.cytanix.analyticsviewcomponent.onCheckedChange
import com.cytanix.analyticsviewcomponent.onClick
import com.cytanix.gfcustomersdk.api.metadata.metadata.model.GFCoverProvider
import com.cytanix.segment.GFAnalyticsKey
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.uikit.enums.GFButtonStyle
import com.cytanix.uikit.ext.textValueTrimLowerCase

class AddPolicyAvailabilityQuestionFragment(private val iNavigation: IMyCoverNavigationView) :
    GFAnalyticsFragment() {

    /**
     * Throws if read before onCreateView or after onDestroyView, because the backing field is null
     * then.
     */
    private val binding get() = _binding!!
    private var _binding: AddPolicyAvailabilityQuestionFragmentBinding? = null
    override var analyticsPage: GFAnalyticsPage =
        GFAnalyticsPage.addPolicyViaAppEligibilityQuestion
    private var dialog: GFAnalyticsDialog? = null

    /**
     * Resolved on first access; requireNotNull throws if the arguments lack a provider under
     * ARG_COVER_PROVIDER, so instances are expected to come from newInstance.
     */
    private val coverProvider by lazy {
        requireNotNull(
            BundleCompat.getParcelable(
                requireArguments(), ARG_COVER_PROVIDER, GFCoverProvider::class.java
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding =
            AddPolicyAvailabilityQuestionFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initUIComponent()
    }

    private fun initUIComponent() {
        // Must run before params is built below, because the analytics parameter reads this text
        // back from the view.
        binding.tvContentSecondPara.text = coverProvider.eligibleForRescueQuestion
        binding.ivInfo.onClick { showInfoPopup() }
        binding.btnContinue.onClick {
            iNavigation.gotoAddYourPolicySelectionPageFragment(coverProvider)
        }
        // The trimmed, lower-cased question text is passed with the view lifecycle owner to
        // onCheckedChange along with the check-change listener.
        val params = mutableMapOf<String, Any>(
            GFAnalyticsKey.OBJECT_QUESTION.key to binding.tvContentSecondPara.textValueTrimLowerCase
        )
        binding.radioGroupYesNo.onCheckedChange(viewLifecycleOwner, params) { _, checkedId ->
            validateForm()
            if (checkedId == R.id.button_yes) {
                showUnavailablePopup()
            }
        }
    }

    /**
     * With nothing checked the group reports -1, so this returns false and Continue stays off.
     */
    private fun isNoSelected(): Boolean = binding.radioGroupYesNo.checkedRadioButtonId ==
            R.id.button_no

    /**
     * Enabled and selected are always set to the same value, so the button's state tracks the No
     * choice.
     */
    fun validateForm() {
        binding.btnContinue.isEnabled = isNoSelected()
        binding.btnContinue.isSelected = isNoSelected()
    }


    companion object {
        private const val ARG_COVER_PROVIDER = "cover_provider"

        fun newInstance(
            coverProvider: GFCoverProvider, navigation: IMyCoverNavigationView
        ) = AddPolicyAvailabilityQuestionFragment(navigation).apply {
            arguments = bundleOf(ARG_COVER_PROVIDER to coverProvider)
        }
    }


    private fun showInfoPopup() {
        val heading = getString(R.string.add_policy_availability_question_info_dialog_header)
        val content =
            getString(R.string.add_policy_availability_question_info_dialog_content)

        // The click closes whatever the shared dialog field holds, which is the dialog assigned
        // just below.
        val okButton = GFAnalyticsDialogButton("Ok", buttonStyle = GFButtonStyle.GREEN, onItemClick = {
            dialog?.dismiss()
        })
        dialog = GFAnalyticsDialog().apply {
            parentScreenName = analyticsPage
            addHeader(heading)
            addContent(listOf(content))
            addButtons(listOf(okButton), numberOfButtonInARow = 1)
            isCancellable(true)
            show(this@AddPolicyAvailabilityQuestionFragment.childFragmentManager, "")
        }
    }

    private fun showUnavailablePopup() {
        val heading = getString(R.string.add_policy_availability_question_dialog_header)
        val content = getString(R.string.add_policy_availability_question_dialog_content)
        val callButton = GFAnalyticsDialogButton(getString(
            R.string.call_green_flag), buttonStyle = GFButtonStyle.GREEN) {
            activity?.let { GFAnalyticsDialogAction.callGreenFlagTeam(it, GFTeam.RESCUE) }
        }
        val backButton = GFAnalyticsDialogButton(
            "Go Back", buttonStyle = GFButtonStyle.YELLOW, onItemClick = {
                dialog?.closeDialog()
            })
        // Replaces the reference to any earlier dialog, so later button callbacks act on this
        // popup.
        dialog = GFAnalyticsDialog().apply {
            parentScreenName = analyticsPage
            // The popup is reported under its own analytics page, while parentScreenName keeps the
            // question page it was opened from.
            analyticsPage(GFAnalyticsPage.addPolicyViaAppEligibilityQuestionPopup)
            addHeader(heading)
            addContent(listOf(content))
            addButtons(listOf(callButton, backButton), numberOfButtonInARow = 1)
            isCancellable(true)
            show(this@AddPolicyAvailabilityQuestionFragment.childFragmentManager, "")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the fragment holds no views after they are destroyed; binding
        // reads after this throw.
        _binding = null
    }
}
