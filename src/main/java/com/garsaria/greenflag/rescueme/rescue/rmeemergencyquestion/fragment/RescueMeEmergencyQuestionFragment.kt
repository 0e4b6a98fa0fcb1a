/*
 * Shows the emergency-triage step of a rescue request as a list of answer buttons. Each button
 * opens a call dialog, opens a popup, or runs a handler supplied by the host. The host activity
 * must implement Callbacks: onAttach stores it, and onViewCreated asks it to fill the public
 * handler properties before the item list is built and given to a GFRecyclerViewBaseAdapter. The
 * click lambdas read those properties when tapped, not when built. onResume treats the activity as
 * a RescueMeQuestionActivity to set its title and progress step, and the view binding exists only
 * between onCreateView and onDestroyView.
 */
package com.garsaria.greenflag.rescueme.rescue.rmeemergencyquestion.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.garsaria.greenflag.rescueme.R
import com.garsaria.greenflag.rescueme.databinding.RescueMeEmergencyQuestionFragmentBinding
import com.garsaria.greenflag.rescueme.rescue.rmeloggedin.RescueMeQuestionActivity
import com.cytanix.analyticsviewcomponent.GFAnalyticsFragment
import com.cytanix.analyticsviewcomponent.GFAnalyticsItem
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialogAction
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialogButton
import com.cytanix.analyticsviewcomponent.dialog.GFTeam
import com.cytanix.rescuemebase.cancelrescue.activity.RescueCancelledActivity
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.uikit.enums.GFButtonStyle
import com.cytanix.uikit.enums.GFItemImage
import com.cytanix.uikit.recyclerview.GFRecyclerView
import com.cytanix.uikit.recyclerview.base.GFRecyclerViewBaseAdapter
import com.cytanix.uikit.recyclerview.collection.GFItemViewHolder
import com.cytanix.uikit.recyclerview.collection.GFViewHolderType
import com.cytanix.rescuemebase.navigation.GFRescueMeNavigationCode

class RescueMeEmergencyQuestionFragment: GFAnalyticsFragment() {
    /**
     * Assigned in onAttach; reading it before attach throws UninitializedPropertyAccessException.
     */
    private lateinit var callbacks: Callbacks
    private var _binding: RescueMeEmergencyQuestionFragmentBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView, because
     * _binding is null outside that window.
     */
    private val binding get() = _binding!!

    override var analyticsPage: GFAnalyticsPage = GFAnalyticsPage.rescueMeVehicleLocation

    /**
     * Set by the host; while a handler is null its button does nothing, since each is called
     * through ?.invoke.
     */
    var rescueMeOnMotorwayHandler: (() -> Unit)? = null
    /**
     * Checked at tap time to choose between rescueAtHomeHandler and the upgrade popup; it stays
     * false unless the host sets it.
     */
    var isRescueAtHomeAvailable: Boolean = false
    var rescueAtHomeHandler: (() -> Unit)? = null
    var rescueNotAtHomeHandler: (() -> Unit)? = null

    /**
     * Built in initRecyclerViewCollection and given to the adapter by reference, so it must exist
     * before initRecyclerViewUIComponentt runs.
     */
    private lateinit var mEmergencyQuestionOptionCollection: MutableList<GFItemViewHolder>

    interface Callbacks {
        fun initialiseEmergencyQuestionHandlers(emergencyQuestionFragment: RescueMeEmergencyQuestionFragment)
    }

    /**
     * Reads through binding, so it is usable only while the view exists.
     */
    val mRvEmergencyQuestion: GFRecyclerView
        get() = binding.rvRescueEmergencyQuestions

    companion object {
        const val FRAGMENT_TAG = "RescueMeEmergencyQuestionFragment"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Failing here means a host without the interface crashes at attach instead of later in
        // onViewCreated, where callbacks is first used.
        if (context is Callbacks) {
            callbacks = context
        } else {
            throw IllegalArgumentException("Context must implement RescueMeEmergencyQuestionFragment.Callbacks")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = RescueMeEmergencyQuestionFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Lets the host fill the handler properties first. The list must then be built before the
        // adapter setup, because initRecyclerViewUIComponentt reads the lateinit list.
        callbacks.initialiseEmergencyQuestionHandlers(this)
        initRecyclerViewCollection()
        initRecyclerViewUIComponentt()
    }

    override fun onResume() {
        super.onResume()
        // The host must be a RescueMeQuestionActivity, because this cast throws for any other
        // activity.
        with (activity as RescueMeQuestionActivity) {
            updateTitle()
            // Shows progress step 2 when isAdditionQuestionFeature() returns true; otherwise it
            // shows step 1.
            if (this.isAdditionQuestionFeature())
                progressBar.progress = 2
            else
                progressBar.progress = 1
        }
    }

    private fun initRecyclerViewCollection() {
        // List order is display order: one content row, then six buttons, with only the first
        // styled green. The accident and unsafe answers both open the call dialog for
        // GFTeam.RESCUE, and the abroad answer opens it for GFTeam.ABROAD.
        mEmergencyQuestionOptionCollection = mutableListOf(
                GFItemViewHolder(GFViewHolderType.CONTENT, GFAnalyticsItem(itemContent = getString(R.string.rescue_question_emergency))),
                GFItemViewHolder(GFViewHolderType.BUTTON,
                        GFAnalyticsItem(itemTitle = getString(R.string.rescue_question_had_accident_lbl), buttonStyle = GFButtonStyle.GREEN,
                                onItemClick = { showGreenFlagCallAnalyticsDialog(GFTeam.RESCUE) })),
                GFItemViewHolder(GFViewHolderType.BUTTON,
                        GFAnalyticsItem(itemTitle = getString(R.string.rescue_question_mootorway_lbl), buttonStyle = GFButtonStyle.BORDERED_GRAY,
                                onItemClick = { showMotorwayPopup() })),
                GFItemViewHolder(GFViewHolderType.BUTTON,
                        GFAnalyticsItem(itemTitle = getString(R.string.rescue_question_unsafe_lbl), buttonStyle = GFButtonStyle.BORDERED_GRAY,
                                onItemClick = { showGreenFlagCallAnalyticsDialog(GFTeam.RESCUE) })),
                GFItemViewHolder(GFViewHolderType.BUTTON,
                        GFAnalyticsItem(itemTitle = getString(R.string.rescue_question_at_home_lbl), buttonStyle = GFButtonStyle.BORDERED_GRAY,
                                onItemClick = { if (isRescueAtHomeAvailable) rescueAtHomeHandler?.invoke() else showHomeCoverUpgradePopup() })),
                GFItemViewHolder(GFViewHolderType.BUTTON,
                        GFAnalyticsItem(itemTitle = getString(R.string.rescue_question_not_at_home_lbl), buttonStyle = GFButtonStyle.BORDERED_GRAY,
                                onItemClick = { rescueNotAtHomeHandler?.invoke() })),
                GFItemViewHolder(GFViewHolderType.BUTTON,
                        GFAnalyticsItem(itemTitle = getString(R.string.rescue_question_abroad_lbl), buttonStyle = GFButtonStyle.BORDERED_GRAY,
                                onItemClick = { showGreenFlagCallAnalyticsDialog(GFTeam.ABROAD) }))
        )
    }

    private fun showHomeCoverUpgradePopup() {
        // When the fragment has no activity, also is skipped and no dialog appears. Each button
        // closes the dialog before it calls the membership team or starts cancellation.
        activity?.also { act ->
            showAnalyticsDialog(analyticsPage = GFAnalyticsPage.rescueMeNoCoverAtHome,
                    image = GFItemImage.CALL_US.resource,
                    header = act.getString(R.string.rme_you_dont_have_cover_at_home_popup_header),
                    content = act.getString(R.string.rme_you_dont_have_cover_at_home_popup_content),
                    buttons = listOf(
                            GFAnalyticsDialogButton(
                                    itemTitle = getString(R.string.call_us_button_label),
                                    buttonStyle = GFButtonStyle.GREEN,
                                    onItemClick = { mGFAnalyticsDialog?.closeDialog()
                                        GFAnalyticsDialogAction.callGreenFlagTeam(act, GFTeam.MEMBERSHIP) }),
                            GFAnalyticsDialogButton(
                                    itemTitle = getString(R.string.cancel_rescue_button_label),
                                    buttonStyle = GFButtonStyle.YELLOW,
                                    onItemClick = { mGFAnalyticsDialog?.closeDialog()
                                        cancelRescueAction() })))
        }
    }

    private fun initRecyclerViewUIComponentt() {
        // Each created view gets a new adapter, so a recreated view is bound to a freshly built
        // list.
        val mRecyclerViewAdapter = GFRecyclerViewBaseAdapter()

        mRecyclerViewAdapter.mCollection = mEmergencyQuestionOptionCollection
        mRvEmergencyQuestion.viewTag = FRAGMENT_TAG
        mRvEmergencyQuestion.mRecyclerAdapter = mRecyclerViewAdapter
    }

    /**
     * A property holding a lambda rather than a method; it needs an attached activity. The result
     * returns to the activity with request code RESCUE_QUESTION_ACTIVITY, not to this fragment.
     */
    val cancelRescueAction = {
        val intent = Intent(requireActivity(), RescueCancelledActivity::class.java)
        requireActivity().startActivityForResult(intent, GFRescueMeNavigationCode.RESCUE_QUESTION_ACTIVITY)
    }

    private fun showMotorwayPopup() {
        // Has a single button, which closes the dialog and then calls rescueMeOnMotorwayHandler if
        // it is set.
        showAnalyticsDialog(analyticsPage = GFAnalyticsPage.MotorwayPopup,
                image = GFItemImage.TECHNICIAN.resource,
                header = getString(R.string.motorway_popup_title),
                content = getString(R.string.motorway_popup_message),
                buttons = listOf(
                        GFAnalyticsDialogButton(
                                itemTitle = getString(R.string.continue_rescue_label),
                                buttonStyle = GFButtonStyle.GREEN,
                                onItemClick = { mGFAnalyticsDialog?.closeDialog()
                                    rescueMeOnMotorwayHandler?.invoke() })))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references, because the fragment instance can outlive its view.
        _binding = null
    }
}
