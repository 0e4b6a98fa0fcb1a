/*
 * A towing-flow screen where the user picks a plug type from a spinner filled with the towing plug
 * options from metadata. A real choice enables Continue, which writes the choice onto the vehicle
 * information argument and navigates to the axle type screen. The option list is read in onCreate,
 * before the view is inflated in onCreateView and wired in onViewCreated, and the binding exists
 * only until onDestroyView. The last list entry acts as the hint row. Choosing "Other" shows a
 * call popup instead of advancing, and a help button opens a dialog offering a call to the rescue
 * team.
 */
package com.cytanix.towing.plugtype

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.cytanix.analyticsviewcomponent.onClick
import com.cytanix.analyticsviewcomponent.onItemSelectedListener
import com.cytanix.analyticsviewcomponent.onSpinnerTappedListener
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialogAction
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialogButton
import com.cytanix.analyticsviewcomponent.dialog.GFTeam
import com.cytanix.segment.GFAnalyticsKey
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.towing.R
import com.cytanix.towing.TowingBaseFragment
import com.cytanix.towing.databinding.PlugTypeFragmentBinding
import com.cytanix.uikit.enums.GFButtonStyle
import com.cytanix.uikit.enums.GFItemImage
import com.cytanix.uikit.uibutton.GFUIButton
import com.cytanix.uikit.uispinner.GFUISpinner
import com.cytanix.uikit.uispinner.GFUISpinnerArrayAdapter

class PlugTypeFragment: TowingBaseFragment() {
    private val args: PlugTypeFragmentArgs by navArgs()
    private var _binding: PlugTypeFragmentBinding? = null
    override var analyticsPage: GFAnalyticsPage = GFAnalyticsPage.PlugType

    /**
     * The last entry is the hint placeholder, not a selectable plug type.
     */
    lateinit var mPlugTypeOptionQuestions: MutableList<String>

    /**
     * Assigned only in the selection branch that also enables Continue, because reading it before
     * any assignment throws.
     */
    lateinit var mPlugType: String

    /**
     * Throws if used outside the view lifecycle, that is before onCreateView or after
     * onDestroyView.
     */
    private val binding get() = _binding!!
    val mSelectPlugTypeSpinner: GFUISpinner get() = binding.selectPlugTypeSpinner
    private val mIStillDontKnowButton: GFUIButton get() = binding.plugTypeDontKnowButton
    private val mContinueButton: GFUIButton get() = binding.plugTypeContinueButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loaded once per fragment instance, before the view exists, so initUXComponent can build
        // the adapter from it.
        mPlugTypeOptionQuestions = metadata.towingData?.towingPlugOptions as MutableList<String>
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PlugTypeFragmentBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initUXComponent(savedInstanceState)
    }

    private fun initUXComponent(savedInstanceState: Bundle?) {
        mContinueButton.onClick{
            val nextArgs = args.vehicleInformationData
            // If no vehicle data was passed, null is forwarded to the axle screen as is. Otherwise
            // the same object carries the chosen plug onward.
            if(nextArgs!=null) nextArgs.towedPlug = mPlugType
            val action =
                PlugTypeFragmentDirections.actionPlugTypeFragmentToAxleTypeFragment(nextArgs)
            findNavController().navigate(action)
        }

        mIStillDontKnowButton.onClick{
            showIStillDontknowPopup()
        }

        val spinnerLabel = this.getString(R.string.select_plug_type_dropdown_label)
        val props = mutableMapOf<String,Any?>()
            props[GFAnalyticsKey.OBJECT_QUESTION.key] = spinnerLabel
        val adapter = GFUISpinnerArrayAdapter(activity as Context, com.cytanix.uikit.R.layout.ui_spinner_label, mPlugTypeOptionQuestions, defaultHint = spinnerLabel)
            adapter.setDropDownViewResource(com.cytanix.uikit.R.layout.ui_spinner_dropdown_item)
            mSelectPlugTypeSpinner.adapter = adapter
        
        // Only a fresh start moves the spinner to the hint row; after recreation the restored
        // selection is kept. With options [A, B, Other, hint], index 3 is selected.
        if(savedInstanceState==null) {
            mSelectPlugTypeSpinner.setSelection(mPlugTypeOptionQuestions.lastIndex,true) // show hint
        }

        mSelectPlugTypeSpinner.onSpinnerTappedListener(spinnerLabel,props)
        // Using the same example list, index 3 disables Continue. Index 2 ("Other") shows the call
        // popup, whose callback finishes the activity, and disables Continue. Index 0 stores A and
        // enables Continue.
        mSelectPlugTypeSpinner.onItemSelectedListener(props){
            onItemSelected { _, _, i, _ ->
                val idx = mPlugTypeOptionQuestions.lastIndex
                if(i == idx){
                    mContinueButton.isEnabled = false
                } else if (mPlugTypeOptionQuestions[i] == "Other") {
                    showTowingCallGreenflagPopup(GFTeam.RESCUE){
                        requireActivity().finish()
                    }
                    mContinueButton.isEnabled = false
                } else {
                    mPlugType = mPlugTypeOptionQuestions[i]
                    mContinueButton.isEnabled = true
                }
            }
        }

    }

    /**
    Shows the I Still Don't Know popup
     */
    private fun showIStillDontknowPopup(){
        // Skipped when the fragment is not attached to an activity. Inside the block, getString
        // and this@apply refer to the activity.
        activity?.apply {
            val mTowingPlugStillDontKnowPopupPage = GFAnalyticsPage.PlugTypePopup
            val mTowingPlugStillDontKnowPopupHeader = getString(R.string.plug_type_still_dont_know_popup_header)
            val mTowingPlugStillDontKnowPopupContent = getString(R.string.plug_type_still_dont_know_popup_content)

            val mTowingPlugStillDontKnowPopupButton = mutableListOf<GFAnalyticsDialogButton>()
            mTowingPlugStillDontKnowPopupButton.add(
                GFAnalyticsDialogButton(
                    getString(R.string.towing_ok_got_it_button_label),
                    buttonStyle = GFButtonStyle.GREEN
                ) {
                    // Both buttons close the dialog first; the yellow one then starts a call to
                    // the rescue team.
                    mGFAnalyticsDialog?.closeDialog()
                }
            )
            mTowingPlugStillDontKnowPopupButton.add(
                GFAnalyticsDialogButton(
                    getString(R.string.towing_call_us_button_label),
                    buttonStyle = GFButtonStyle.YELLOW
                ) {
                    mGFAnalyticsDialog?.closeDialog()
                    GFAnalyticsDialogAction.callGreenFlagTeam(this@apply, GFTeam.RESCUE)
                }
            )
            val image =  GFItemImage.TOWING_PLUG.resource

            showAnalyticsDialog(
                mTowingPlugStillDontKnowPopupPage,
                image,
                mTowingPlugStillDontKnowPopupHeader,
                mTowingPlugStillDontKnowPopupContent, buttons = mTowingPlugStillDontKnowPopupButton)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment outlives its view, so the binding is cleared to avoid holding the destroyed
        // view hierarchy.
        _binding = null
    }

}
