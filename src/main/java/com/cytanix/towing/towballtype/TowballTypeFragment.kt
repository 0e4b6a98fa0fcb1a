/*
 * Asks which towball the vehicle has, using a spinner filled from the towing metadata options,
 * then passes the choice on to the plug type step. The option list is read in onCreate. The
 * binding exists from onCreateView until onDestroyView, and onViewCreated wires the buttons and
 * spinner in between. Picking an option sets mTowballType and enables Continue, and the Continue
 * click writes that value into the navigation argument's vehicle information before navigating.
 * The last option and "Other" keep Continue disabled, and "Other" also opens a rescue-team popup.
 */
package com.cytanix.towing.towballtype

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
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
import com.cytanix.towing.databinding.TowballTypeFragmentBinding
import com.cytanix.uikit.enums.GFButtonStyle
import com.cytanix.uikit.enums.GFItemImage
import com.cytanix.uikit.uispinner.GFUISpinner
import com.cytanix.uikit.uispinner.GFUISpinnerArrayAdapter

class TowballTypeFragment :
    TowingBaseFragment() {
    override var analyticsPage: GFAnalyticsPage = GFAnalyticsPage.TowballType

    /**
     * Filled in onCreate. Its last entry is the placeholder, so only indices below lastIndex are
     * real towball types.
     */
    lateinit var mTowBallTypeOptionQuestions: MutableList<String>
    /**
     * Set only by a real selection, in the same branch that enables Continue, whose click handler
     * reads it.
     */
    lateinit var mTowballType: String
    private val args: TowballTypeFragmentArgs by navArgs()
    private var _binding: TowballTypeFragmentBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView, because the non-null assertion throws
     * once _binding is cleared.
     */
    private val binding get() = _binding!!

    val mSelectTowballTypeSpinner: GFUISpinner get() = binding.selectTowballTypeSpinner
    private val mIStillDontKnowButton get() = binding.towballTypeDontKnowButton
    internal val mContinueButton get() = binding.towballTypeContinueButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read once per fragment instance, before any view exists, so initUXComponent can build
        // the adapter from it.
        mTowBallTypeOptionQuestions = metadata.towingData?.towingTowballOptions as MutableList<String>
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = TowballTypeFragmentBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initUXComponent(savedInstanceState)
    }

    private fun initUXComponent(savedInstanceState: Bundle?) {

        mContinueButton.onClick {
            val vehicleInformationData = args.vehicleInformationData
            // If the argument is null, the safe call skips the assignment and null is passed on to
            // the plug type destination.
            vehicleInformationData?.towBallFitted = mTowballType

            val action =
                TowballTypeFragmentDirections.actionTowballTypeFragmentToPlugTypeFragment(vehicleInformationData)
            findNavController().navigate(action)
        }

        mIStillDontKnowButton.onClick {
            showIStillDontknowPopup()
        }

        // The same label is both the spinner hint and the analytics question value.
        val towballSpinnerQuestion = getString(R.string.select_towball_type_dropdown_label)
        val towballSpinnerAnalyticsMap = mutableMapOf(
            GFAnalyticsKey.OBJECT_QUESTION.key to towballSpinnerQuestion
        )

        val layout = com.cytanix.uikit.R.layout.ui_spinner_label
        val segmentAdapter =
            GFUISpinnerArrayAdapter(
                activity as Context,
                layout,
                mTowBallTypeOptionQuestions,
                defaultHint = towballSpinnerQuestion
            )
        segmentAdapter.setDropDownViewResource(com.cytanix.uikit.R.layout.ui_spinner_dropdown_item)
        mSelectTowballTypeSpinner.adapter = segmentAdapter

        // The last option stands for "nothing chosen yet", so it is preselected on first show
        if (savedInstanceState == null) {
            mSelectTowballTypeSpinner.setSelection(mTowBallTypeOptionQuestions.lastIndex, true)
        }
        mSelectTowballTypeSpinner.onSpinnerTappedListener(towballSpinnerQuestion, towballSpinnerAnalyticsMap)
        // Example with options [A, Other, placeholder]: position 2 (lastIndex) disables Continue,
        // 1 opens the popup and disables Continue, and 0 stores "A" and enables Continue.
        mSelectTowballTypeSpinner.onItemSelectedListener(towballSpinnerAnalyticsMap) {
            onItemSelected { parent, view, position, id ->
                when (position) {
                    mTowBallTypeOptionQuestions.lastIndex -> {
                        mContinueButton.isEnabled = false
                    }
                    else -> {
                        when {
                            // This is an exact string comparison, so an option text that differs
                            // from "Other" in any way falls to the else branch and is stored as
                            // the towball type.
                            mTowBallTypeOptionQuestions[position] == "Other" -> {
                                // The popup's dismiss callback finishes the whole activity, not
                                // just this fragment.
                                showTowingCallGreenflagPopup(
                                    GFTeam.RESCUE,
                                    dismissJourney = {
                                        requireActivity().finish()
                                    }
                                )
                                mContinueButton.isEnabled = false
                            }
                            else -> {
                                mTowballType = mTowBallTypeOptionQuestions[position]
                                mContinueButton.isEnabled = true
                            }
                        }
                    }
                }
            }
        }
    }

    private fun showIStillDontknowPopup() {
        // When the fragment has no activity, nothing is shown.
        getActivity()?.let { activity ->

            val headerString = activity.getString(R.string.towball_type_still_dont_know_popup_header)
            val contentString = activity.getString(R.string.towball_type_still_dont_know_popup_content)

            // Both buttons close mGFAnalyticsDialog first. The yellow button then starts a call to
            // the rescue team through the activity.
            showAnalyticsDialog(
                analyticsPage = GFAnalyticsPage.TowballTypePopup,
                image = GFItemImage.TOWING_TOWBALL.resource,
                header = headerString,
                content = contentString,
                buttons = listOf(
                    GFAnalyticsDialogButton(
                        itemTitle = activity.getString(R.string.towing_ok_got_it_button_label),
                        buttonStyle = GFButtonStyle.GREEN,
                        onItemClick = {
                            mGFAnalyticsDialog?.closeDialog()
                        }
                    ),
                    GFAnalyticsDialogButton(
                        itemTitle = activity.getString(R.string.towing_call_us_button_label),
                        buttonStyle = GFButtonStyle.YELLOW,
                        onItemClick = {
                            mGFAnalyticsDialog?.closeDialog()
                            GFAnalyticsDialogAction.callGreenFlagTeam(activity, GFTeam.RESCUE)
                        }
                    )
                )
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding here lets the destroyed view hierarchy be collected, and any
        // binding-backed accessor throws until onCreateView runs again.
        _binding = null
    }
}
