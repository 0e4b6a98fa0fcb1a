/*
 * Lets the user choose an axle type from a spinner and returns that choice as the activity result,
 * inside the vehicle information taken from the navigation arguments. The option list is loaded in
 * onCreate and the binding is inflated in onCreateView. onViewCreated then wires the buttons and
 * the spinner, and onDestroyView clears the binding, so the view getters work only between those
 * two callbacks. Continue is enabled only after a real option sets mAxleType; choosing the
 * placeholder or "Other" disables it.
 */
package com.cytanix.towing.axletype

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialogAction
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialogButton
import com.cytanix.analyticsviewcomponent.dialog.GFTeam
import com.cytanix.analyticsviewcomponent.onClick
import com.cytanix.analyticsviewcomponent.onItemSelectedListener
import com.cytanix.analyticsviewcomponent.onSpinnerTappedListener
import com.cytanix.segment.GFAnalyticsKey
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.towing.R
import com.cytanix.towing.TowingBaseFragment
import com.cytanix.towing.databinding.AxleTypeFragmentBinding
import com.cytanix.towing.towballtype.TowballTypeFragmentArgs
import com.cytanix.uikit.enums.GFButtonStyle
import com.cytanix.uikit.enums.GFItemImage
import com.cytanix.uikit.uibutton.GFUIButton
import com.cytanix.uikit.uispinner.GFUISpinner
import com.cytanix.uikit.uispinner.GFUISpinnerArrayAdapter

class AxleTypeFragment : TowingBaseFragment() {

    override var analyticsPage: GFAnalyticsPage = GFAnalyticsPage.AxleType
    /**
     * The last entry is a placeholder meaning nothing is chosen yet, so it is never accepted as an
     * axle type.
     */
    lateinit var mAxleTypeOptionQuestions: MutableList<String>
    /**
     * Assigned only by the spinner listener when a real option is picked, which is also the only
     * place Continue is enabled; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mAxleType: String
    private val args: TowballTypeFragmentArgs by navArgs()

    private var _binding: AxleTypeFragmentBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding get() = _binding!!
    val mSelectAxleTypeSpinner: GFUISpinner get() = binding.selectAxleTypeSpinner
    private val mIStillDontKnowButton: GFUIButton get() = binding.axleTypeDontKnowButton
    internal val mContinueButton: GFUIButton get() = binding.axleTypeContinueButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if towingData or its axle options are null, so this fragment needs that
        // metadata before it is created.
        mAxleTypeOptionQuestions = metadata.towingData?.towingAxleOptions as MutableList<String>
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        _binding = AxleTypeFragmentBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        initUXComponent(savedInstanceState)

    }


    private fun initUXComponent(savedInstanceState: Bundle?) {

        mContinueButton.onClick {
            val vehicleInformationData = args.vehicleInformationData
            if (vehicleInformationData != null) {
                // With no vehicle information argument, the result is still sent, but with a null
                // extra.
                vehicleInformationData.towedAxleType = mAxleType
            }

            val intent = Intent()
            intent.putExtra("vehicleInformation", vehicleInformationData)
            // The caller gets RESULT_OK with the extra before the host activity closes.
            requireActivity().setResult(Activity.RESULT_OK, intent)
            requireActivity().finish()

        }
        mIStillDontKnowButton.onClick {
            showIStillDontknowPopup()
        }

        // The same text is the spinner hint and the question property sent with spinner analytics
        // events.
        val label = getString(R.string.select_axle_type_dropdown_label)

        val analyticsProperties = mutableMapOf(
                GFAnalyticsKey.OBJECT_QUESTION.key to label
        )


        val spinnerArrayAdapter = GFUISpinnerArrayAdapter(
                context = activity as Context,
                resourceId = com.cytanix.uikit.R.layout.ui_spinner_label,
                mCollection = mAxleTypeOptionQuestions,
                defaultHint = label,
        )

        spinnerArrayAdapter.setDropDownViewResource(com.cytanix.uikit.R.layout.ui_spinner_dropdown_item)
        mSelectAxleTypeSpinner.adapter = spinnerArrayAdapter

        // On a fresh start the spinner is set to the placeholder; when state is restored, the
        // saved selection is left alone.
        if (savedInstanceState == null) {
            mSelectAxleTypeSpinner.setSelection(mAxleTypeOptionQuestions.lastIndex, true)
        }

        mSelectAxleTypeSpinner.onSpinnerTappedListener(label, analyticsProperties)
        mSelectAxleTypeSpinner.onItemSelectedListener(extraParams = analyticsProperties) {

            onItemSelected { parentView, selectedItemView, position, _ ->
                // The last option stands for no selection
                if (position == mAxleTypeOptionQuestions.lastIndex) {
                    mContinueButton.isEnabled = false
                    return@onItemSelected
                }

                // The match is exact and case-sensitive. With options [Single, Twin, Other,
                // Select], index 2 shows the rescue call popup and disables Continue, and index 3
                // only disables Continue.
                if (mAxleTypeOptionQuestions[position] == "Other") {
                    showTowingCallGreenflagPopup(GFTeam.RESCUE) {
                        // Closing the popup ends the whole activity, not just this fragment.
                        requireActivity().finish()
                    }
                    mContinueButton.isEnabled = false
                    return@onItemSelected
                }
                // For example, index 0 stores "Single" and enables Continue.
                mAxleType = mAxleTypeOptionQuestions[position]
                mContinueButton.isEnabled = true
            }
        }

    }

    /**
     * Nothing is shown while the fragment is detached from its activity. Both buttons close the
     * dialog, and the second one also starts a call to the rescue team using the activity as
     * context.
     */
    private fun showIStillDontknowPopup() {
        activity?.let {
            showAnalyticsDialog(
                    analyticsPage = GFAnalyticsPage.AxleTypePopup,
                    image = GFItemImage.TOWING_AXLE.resource,
                    header = it.getString(R.string.axle_type_still_dont_know_popup_header),
                    content = it.getString(R.string.axle_type_still_dont_know_popup_content),
                    buttons = listOf(
                            GFAnalyticsDialogButton(
                                    itemTitle = it.getString(R.string.towing_ok_got_it_button_label),
                                    buttonStyle = GFButtonStyle.GREEN,
                                    onItemClick = {
                                        mGFAnalyticsDialog?.closeDialog()
                                    }
                            ),
                            GFAnalyticsDialogButton(
                                    itemTitle = it.getString(R.string.towing_call_us_button_label),
                                    buttonStyle = GFButtonStyle.YELLOW,
                                    onItemClick = { _ ->
                                        mGFAnalyticsDialog?.closeDialog()
                                        GFAnalyticsDialogAction.callGreenFlagTeam(it, GFTeam.RESCUE)
                                    }
                            )
                    )
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held while the fragment lives
        // on.
        _binding = null
    }

}
