/*
 * Asks whether the user is towing and passes the answer on to the host RescueMeQuestionActivity,
 * so every navigation call casts activity to that type. Both buttons send the trimmed, lower-cased
 * question label as OBJECT_QUESTION analytics data. Yes opens an information popup; its single
 * button closes the dialog and then calls gotoTowing. No goes straight to
 * gotoVehicleRegistrationQuestion(false). onResume sets the host's progress bar, so a host of any
 * other type throws ClassCastException on resume.
 */
package com.garsaria.greenflag.rescueme.rescue.rmetowingquestion.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garsaria.greenflag.rescueme.R
import com.garsaria.greenflag.rescueme.databinding.RescueMeTowingQuestionFragmentBinding
import com.garsaria.greenflag.rescueme.rescue.rmeloggedin.RescueMeQuestionActivity
import com.cytanix.analyticsviewcomponent.GFAnalyticsFragment
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialogButton
import com.cytanix.analyticsviewcomponent.onClick
import com.cytanix.segment.GFAnalyticsKey
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.uikit.enums.GFButtonStyle
import com.cytanix.uikit.enums.GFItemImage
import com.cytanix.uikit.ext.textValueTrimLowerCase
import com.cytanix.uikit.uibutton.GFUIButton

class RescueMeTowingQuestionFragment : GFAnalyticsFragment() {
    override var analyticsPage: GFAnalyticsPage? = GFAnalyticsPage.RescueMeTowing
    private var _binding: RescueMeTowingQuestionFragmentBinding?= null
    private val binding get() = _binding!!
    /**
     * These getters read binding on every access, so they are valid only while the view exists.
     */
    private val mYesButton: GFUIButton get() = binding.rescueEmgQuesTowingYesBtn
    private val mNoButton: GFUIButton get() = binding.rescueEmgQuesTowingNoBtn

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = RescueMeTowingQuestionFragmentBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The label is read once, when the view is created, and the resulting map is shared by
        // both button handlers.
        val objectQuestion = binding.tvAreYouTowingQuestionLbl.textValueTrimLowerCase
        val analyticExtraData = mutableMapOf(GFAnalyticsKey.OBJECT_QUESTION.key to objectQuestion)
        mYesButton.onClick(analyticExtraData) {
            activity?.let {
                // Inside the onItemClick lambda, it still refers to the activity from let, because
                // the lambda names its own parameter _. That activity is cast for gotoTowing.
                showAnalyticsDialog(GFAnalyticsPage.RescueMeTowingInformationPopup,
                    GFItemImage.TOWING_CRAVAN_ICON.resource,
                    it.getString(R.string.rescue_towing_information_popup_header),
                    it.getString(R.string.rescue_towing_information_popup_content),
                    buttons = listOf(
                        GFAnalyticsDialogButton(it.getString(R.string.rescue_towing_ok_got_it_button_label), buttonStyle = GFButtonStyle.GREEN, onItemClick = { _ ->
                            mGFAnalyticsDialog?.closeDialog()
                            (it as RescueMeQuestionActivity).gotoTowing()
                        })
                    )
                )
            }


        }

       // Passes false and skips the popup that the Yes path shows.
       mNoButton.onClick(analyticExtraData) {
           (activity as RescueMeQuestionActivity).gotoVehicleRegistrationQuestion(false)
       }


    }

    override fun onResume() {
        super.onResume()
        val mRescueMeQuestionActivity = (activity as RescueMeQuestionActivity)
        mRescueMeQuestionActivity.apply {
            // Sets step 3 when isAdditionQuestionFeature() is true and step 2 otherwise. This runs
            // on every resume, so coming back from a later screen restores the value.
            if (isAdditionQuestionFeature()) {
                progressBar.progress = 3
            } else {
                progressBar.progress = 2
            }

        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is cleared with the view; any later read of binding or of the button getters
        // throws.
        _binding = null
    }

}
