/*
 * Lets the user pick what they are towing from a spinner filled with towing types from metadata,
 * then navigates to the measurements screen with that choice. onCreate loads the list,
 * onCreateView inflates the binding, and onViewCreated wires up the continue button and the
 * spinner's selection handler. For each choice, that handler enables or disables continue, shows a
 * popup, or closes the activity. mTowedItem is the shared state: the selection handler or the
 * horse box popup writes it, and the continue click reads it into a GFVehicleInformation.
 */
package com.cytanix.towing.whatareyoutowing

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.cytanix.analyticsviewcomponent.onClick
import com.cytanix.analyticsviewcomponent.onItemSelectedListener
import com.cytanix.analyticsviewcomponent.onSpinnerTappedListener
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialogAction
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialogButton
import com.cytanix.analyticsviewcomponent.dialog.GFTeam
import com.cytanix.gfcustomersdk.api.rescue.model.rescuerequest.GFVehicleInformation
import com.cytanix.segment.GFAnalyticsKey
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.towing.R
import com.cytanix.towing.TowingBaseFragment
import com.cytanix.towing.databinding.WhatAreYouTowingFragmentBinding
import com.cytanix.uikit.enums.GFButtonStyle
import com.cytanix.uikit.enums.GFItemImage
import com.cytanix.uikit.uibutton.GFUIButton
import com.cytanix.uikit.uispinner.GFUISpinner
import com.cytanix.uikit.uispinner.GFUISpinnerArrayAdapter
import java.util.Locale

class WhatAreYouTowingFragment : TowingBaseFragment() {

    /**
     * Non-null only from onCreateView until onDestroyView; it is cleared there so the destroyed
     * view hierarchy is not held.
     */
    private var _binding: WhatAreYouTowingFragmentBinding? = null

    /**
     * Throws if read outside that window, so the view getters built on it may only be used while
     * the view exists.
     */
    private val binding get() = _binding!!
    override var analyticsPage: GFAnalyticsPage = GFAnalyticsPage.WhatAreYouTowing
    /**
     * Assigned only when an item is accepted; the continue click reads it, so it must be set
     * before that click can run.
     */
    private lateinit var mTowedItem: String

    val mSelectWhatAreYouTowingDialogSpinner: GFUISpinner
        get() = binding.selectWhatAreYouTowingSpinner

    private lateinit var mWhatAreYouTowingQuestions: MutableList<String>

    private val mContinueButton: GFUIButton
        get() = binding.whatAreYouTowingContinueButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Loaded in onCreate so it is ready before onViewCreated builds the adapter; the same list
        // object backs the spinner and the index checks in the selection handler.
        mWhatAreYouTowingQuestions = metadata.towingData?.towingTypes as MutableList<String>
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = WhatAreYouTowingFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initUXComponent(savedInstanceState)
    }

    private fun initUXComponent(savedInstanceState: Bundle?) {
        // Packs the accepted item into a new GFVehicleInformation and passes it as the navigation
        // argument to the measurements screen.
        mContinueButton.onClick {
            val vehicleInformation = GFVehicleInformation()
            vehicleInformation.towedItem = mTowedItem
            val action =
                WhatAreYouTowingFragmentDirections.actionWhatAreYouTowingFragmentToTowingMeasurementsFragment(
                    vehicleInformation)
            findNavController().navigate(action)
        }

        val dropdownStringQuestion = getString(R.string.select_what_are_you_towing_dropdown_label)

        // Analytics extras shared by the tap and selection listeners, carrying the dropdown label
        // as the question.
        val addMetaData = mutableMapOf<String, Any?>(GFAnalyticsKey.OBJECT_QUESTION.key to dropdownStringQuestion)

        val spinnerAdapter = GFUISpinnerArrayAdapter(
            activity as Context,
            com.cytanix.uikit.R.layout.ui_spinner_label,
            mWhatAreYouTowingQuestions,
            false,
            dropdownStringQuestion)

        spinnerAdapter.setDropDownViewResource(com.cytanix.uikit.R.layout.ui_spinner_dropdown_item)
        mSelectWhatAreYouTowingDialogSpinner.adapter = spinnerAdapter
        // On a fresh start the last entry is selected, which hits the handler's first branch and
        // leaves continue disabled; after recreation the spinner keeps its restored selection.
        if (savedInstanceState == null) {
            mSelectWhatAreYouTowingDialogSpinner.setSelection(
                mWhatAreYouTowingQuestions.size - 1, true)
        }

        mSelectWhatAreYouTowingDialogSpinner.onSpinnerTappedListener(
            label = dropdownStringQuestion,
            extraParams = addMetaData)

        mSelectWhatAreYouTowingDialogSpinner.onItemSelectedListener(addMetaData) {
            onItemSelected { _, _, index, _ ->
                when {
                    // Checked first, so the last entry disables continue even if its text matches
                    // a later case; for example, with 5 entries, index 4 lands here.
                    index == mWhatAreYouTowingQuestions.size - 1 -> {
                        // The last entry of the list is selected, disable the continue button
                        mContinueButton.isEnabled = false
                    }
                    // Exact, case-sensitive match; the popup's callback finishes the activity, and
                    // continue stays disabled meanwhile.
                    mWhatAreYouTowingQuestions[index] == "Other" -> {
                        showTowingCallGreenflagPopup(GFTeam.RESCUE) {
                            requireActivity().finish()
                        }
                        mContinueButton.isEnabled = false
                    }
                    // Compared in lowercase with the root locale, so any capitalisation matches;
                    // mTowedItem and the button stay unchanged until the popup's continue choice.
                    mWhatAreYouTowingQuestions[index].lowercase(Locale.ROOT) == "horse box" -> {
                        showHorseboxPopup(mWhatAreYouTowingQuestions[index])
                    }
                    else -> {
                        mTowedItem = mWhatAreYouTowingQuestions[index]
                        mContinueButton.isEnabled = true
                    }
                }
            }
        }
    }

    private fun showHorseboxPopup(towedItem: String){
        // Shows nothing if the fragment has no activity. The call button closes the dialog,
        // finishes the activity and then starts a call to the rescue team; the continue button
        // accepts the item, enables continue and closes the dialog.
        activity?.let { thisActivity ->

            showAnalyticsDialog(
                analyticsPage = GFAnalyticsPage.HorseBoxPopup,
                image = GFItemImage.HORSE_BOX.resource,
                header = thisActivity.getString(R.string.horse_box_popup_header).uppercase(Locale.getDefault()),
                content = thisActivity.getString(R.string.horse_box_popup_content),
                buttons = listOf(GFAnalyticsDialogButton(
                    itemTitle = thisActivity.getString(R.string.towing_call_us_button_label),
                    buttonStyle = GFButtonStyle.GREEN,
                    onItemClick = {
                        mGFAnalyticsDialog?.closeDialog()
                        requireActivity().finish()
                        GFAnalyticsDialogAction.callGreenFlagTeam(thisActivity,
                            GFTeam.RESCUE )

                    }),
                    GFAnalyticsDialogButton(
                        itemTitle = thisActivity.getString(R.string.towing_continue_button_label),
                        buttonStyle = GFButtonStyle.YELLOW,
                        onItemClick = {
                            mTowedItem = towedItem
                            mContinueButton.isEnabled = true
                            mGFAnalyticsDialog?.closeDialog()
                        })
                )
            )
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
