/*
 * Shows a rescue's progress as a vertical list of status rows, a conditional hint row, an optional
 * track button, cancel information and a call button, all drawn by a recycler view. A rescue set
 * through newInstance or the mRescue setter is mapped by initRecyclerViewCollection to three row
 * states. buildRescueStatusViewCollection clears and refills the shared mRescueStatusCollection.
 * initUIComponent then sets the phone-fix banner and binds that same list to the adapter. The list
 * is only built once onCreateView has inflated the layout and found the recycler view. iNavigation
 * must be set before a TERMINATE rescue arrives, because that state is handed to navigation
 * instead of being drawn.
 */
package com.garsaria.greenflag.rescueme.rescuestatus.rescuestatus.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.FragmentActivity

import com.garsaria.greenflag.rescueme.R
import com.garsaria.greenflag.rescueme.view.IRescueMeNavigationView
import com.cytanix.analyticsviewcomponent.GFAnalyticsFragment
import com.cytanix.analyticsviewcomponent.GFAnalyticsItem
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialog
import com.cytanix.analyticsviewcomponent.dialog.showGreenFlagCallPopup
import com.cytanix.analyticsviewcomponent.dialog.GFTeam
import com.cytanix.gfcustomersdk.api.rescue.model.rescuestatus.GFRescue
import com.cytanix.gfcustomersdk.api.rescue.model.rescuestatus.GFRescueState
import com.cytanix.gfcustomersdk.api.rescue.model.rescuestatus.GFSspProvider
import com.cytanix.gfcustomersdk.api.rescue.util.GFRescueStatusDateUtil
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.uikit.enums.GFButtonStyle
import com.cytanix.uikit.enums.GFItemImage
import com.cytanix.uikit.enums.GFRescueStatusViewHolderState
import com.cytanix.uikit.enums.GFTextColor
import com.cytanix.uikit.recyclerview.GFRecyclerView
import com.cytanix.uikit.recyclerview.base.GFRecyclerViewBaseAdapter
import com.cytanix.uikit.recyclerview.collection.GFItemViewHolder
import com.cytanix.uikit.recyclerview.collection.GFRescueStatusItem
import com.cytanix.uikit.recyclerview.collection.GFViewHolderType

/**
 * Rebuilds its whole list from the current rescue each time, instead of patching rows, so every
 * refresh reflects one consistent state.
 */
class RescueMeStatusFragment: GFAnalyticsFragment() {

    // Properties ------------------------ //
    lateinit var iNavigation: IRescueMeNavigationView
    override var analyticsPage: GFAnalyticsPage = GFAnalyticsPage.rescueStatus
    private val fragmentTag = "RescueMeStatusFragment"

    /**
     * The rebuild only happens once the fragment is attached and its view exists; before that,
     * onCreateView builds from the stored value. Setting null stores it but leaves the rows
     * already on screen unchanged.
     */
    var mRescue: GFRescue? = null
        set(value) {
            field = value
            if (activity != null && mView != null && field != null) {
                initRecyclerViewCollection()
                initUIComponent()
            }
        }

    /**
     * False when there is no rescue or its flag is null.
     */
    val showPhoneFixBanner: Boolean
        get() = mRescue?.displayPhoneFixMessage ?: false

    /**
     * This exact list instance is handed to the adapter, so clearing and refilling it changes what
     * the adapter holds.
     */
    private val mRescueStatusCollection: MutableList<GFItemViewHolder> = mutableListOf()
    lateinit var mRescueStatusRecyclerView: GFRecyclerView
    var mView: View? = null
    val mAdapter = GFRecyclerViewBaseAdapter()
    /**
     * The track button calls this with the current rescue; while it is null, pressing the button
     * does nothing.
     */
    var didRequestShowTechnician: ((GFRescue) -> Unit)? = null


    // MARK: - Methods ------------------- //
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated first because the mRescue setter's guard checks mView before it
        // may touch the recycler view.
        mView = inflater.inflate(R.layout.rescue_status_fragment, container, false)
        mView?.let {
            // Must be assigned before initUIComponent runs, since that method reads this lateinit
            // property.
            mRescueStatusRecyclerView = it.findViewById(R.id.rv_rescue_status)
            initRecyclerViewCollection()
            initUIComponent()
        }
        return mView
    }

    /**
     * Does nothing when the fragment is detached or there is no rescue, so the previous rows stay.
     */
    fun initRecyclerViewCollection() {
        activity?.let { act ->
            mRescue?.let {
                when (it.state) {

                    // A terminated rescue is handed to navigation and no rows are rebuilt; return
                    // leaves the whole function. Callers still run initUIComponent afterwards,
                    // which rebinds whatever list was built last.
                    GFRescueState.TERMINATE -> {
                        iNavigation.doExecute()
                        return
                    }
                    // Each branch picks states for the estimated-time, confirmed-time and track
                    // rows, in that order. PENDING shows only the estimate as waiting.
                    GFRescueState.PENDING -> buildRescueStatusViewCollection(
                        act,
                        GFRescueStatusViewHolderState.WAITING,
                        GFRescueStatusViewHolderState.OFF,
                        GFRescueStatusViewHolderState.OFF
                    )
                    // Estimate done, confirmed time waiting. That WAITING adds the confirmed-time
                    // hint row, giving 8 rows with no track button.
                    GFRescueState.ARRIVAL_ESTIMATED -> buildRescueStatusViewCollection(
                        act,
                        GFRescueStatusViewHolderState.ON,
                        GFRescueStatusViewHolderState.WAITING,
                        GFRescueStatusViewHolderState.OFF
                    )
                    // ARRIVED and CAN_TRACK_RESCUE use identical states: all three rows on, so the
                    // track button appears.
                    GFRescueState.ARRIVED -> buildRescueStatusViewCollection(
                        act,
                        GFRescueStatusViewHolderState.ON,
                        GFRescueStatusViewHolderState.ON,
                        GFRescueStatusViewHolderState.ON
                    )
                    // Confirmed time is on and tracking is waiting. Neither the hint row nor the
                    // track button is added, giving 7 rows.
                    GFRescueState.CONFIRMED_ARRIVAL_TIME -> buildRescueStatusViewCollection(
                        act,
                        GFRescueStatusViewHolderState.ON,
                        GFRescueStatusViewHolderState.ON,
                        GFRescueStatusViewHolderState.WAITING
                    )
                    GFRescueState.CAN_TRACK_RESCUE -> buildRescueStatusViewCollection(
                        act,
                        GFRescueStatusViewHolderState.ON,
                        GFRescueStatusViewHolderState.ON,
                        GFRescueStatusViewHolderState.ON
                    )
                    else -> buildRescueStatusViewCollection(
                        act,
                        GFRescueStatusViewHolderState.WAITING,
                        GFRescueStatusViewHolderState.OFF,
                        GFRescueStatusViewHolderState.OFF
                    )
                }
            }
        }
    }

    /**
     * technicianArrived defaults to false, and no caller in this class passes it.
     */
    private fun buildRescueStatusViewCollection(
        act: FragmentActivity,
        estimatedTimeViewState: GFRescueStatusViewHolderState,
        confirmedTimeViewState: GFRescueStatusViewHolderState,
        trackRescueViewState: GFRescueStatusViewHolderState,
        technicianArrived: Boolean = false
    ) {
        // Cleared first so that repeated calls from the setter and from onCreateView don't pile up
        // duplicate rows.
        mRescueStatusCollection.clear()
        //    1. Rescue request: pending request --> yellow tick
        //    2. Estimated arrival time section
        //    3. Confirmed arrival time section
        //    4. Your service provider section
        //    5. Track your rescue section
        //    6. Track rescue button
        //    7. General information about cancel rescue
        //    8. Call Green Flag button
        val requestViewHolder = configureRescueRequestItemViewholder(act, technicianArrived)
        val estimatedArrivalTimeViewHolder = configureEstimatedArrivalTimeItemViewholder(act, estimatedTimeViewState)
        // Uses activity?. rather than act, so its text is null only if the fragment has become
        // detached.
        val confirmedArrivalTimeViewHolderContent = GFItemViewHolder(GFViewHolderType.CONTENT, GFAnalyticsItem(activity?.getString(R.string.rescue_status_confirmed_arrival_time_information)))
        val confirmedArrivalTimeViewHolder = configureConfirmedArrivalTimeItemViewholder(act, confirmedTimeViewState)
        val providerViewHolder = configureYourServiceProviderItemViewholder(act)
        val trackRescueViewHolder = configureTrackYourRescueItemViewHolder(act, trackRescueViewState)
        // The action reads mRescue when clicked, not when built, so it passes the latest rescue.
        val trackRescueButtonViewHolder = GFItemViewHolder(GFViewHolderType.BUTTON, GFAnalyticsItem(getString(R.string.rescue_status_track), style = GFButtonStyle.GREEN, action = { mRescue?.let { didRequestShowTechnician?.invoke(it) } }))
        val generalInformationViewHolder = GFItemViewHolder(GFViewHolderType.CONTENT, GFAnalyticsItem(null, activity?.getString(R.string.rescue_status_cancel_rescue_information_content)))
        val callGreenFlagViewHolder = GFItemViewHolder(GFViewHolderType.BUTTON, GFAnalyticsItem(getString(R.string.call_green_flag), style = GFButtonStyle.GREEN, action = { callGreenFlagDialog(GFTeam.RESCUE) }))
        
        // The insertion order fixes the on-screen order. The hint row sits between the estimated
        // and confirmed rows, and the button sits directly under the track row.
        mRescueStatusCollection.add(requestViewHolder)
        mRescueStatusCollection.add(estimatedArrivalTimeViewHolder)

        // The hint only shows while the confirmed time is being awaited.
        if (confirmedTimeViewState == GFRescueStatusViewHolderState.WAITING)
            mRescueStatusCollection.add(confirmedArrivalTimeViewHolderContent)

        mRescueStatusCollection.add(confirmedArrivalTimeViewHolder)
        mRescueStatusCollection.add(providerViewHolder)
        mRescueStatusCollection.add(trackRescueViewHolder)
        if (trackRescueViewState == GFRescueStatusViewHolderState.ON) {
            mRescueStatusCollection.add(trackRescueButtonViewHolder)
        }
        mRescueStatusCollection.add(generalInformationViewHolder)
        mRescueStatusCollection.add(callGreenFlagViewHolder)
    }

    /**
     * Always a yellow tick with the pending text, whatever the rescue state.
     */
    private fun configureRescueRequestItemViewholder(
        act: FragmentActivity,
        technicianArrived: Boolean
    ): GFItemViewHolder {
        val title = act.getString(R.string.rescue_status_request_title)
        val content = act.getString(R.string.rescue_status_request_pending_content)
        val item = GFRescueStatusItem(
            title,
            content,
            GFItemImage.RESCUE_STATUS_TICK,
            color = GFTextColor.YELLOW
        )
        return GFItemViewHolder(GFViewHolderType.RESCUE_STATUS_INFORMATION, item)
    }

    /**
     * Starts as a white cross with the to-be-confirmed text. ON upgrades it to a yellow tick with
     * the formatted originalEta, but only when originalEta is non-null; otherwise it stays a cross
     * even though the state is ON.
     */
    private fun configureEstimatedArrivalTimeItemViewholder(
        act: FragmentActivity,
        estimatedTimeViewState: GFRescueStatusViewHolderState
    ): GFItemViewHolder {
        var image: GFItemImage = GFItemImage.RESCUE_STATUS_CROSS
        val title = act.getString(R.string.rescue_status_estimated_arrival_time_title)
        var content: String = act.getString(R.string.rescue_status_to_be_confirmed_content)
        var color = GFTextColor.WHITE

        when (estimatedTimeViewState) {
            GFRescueStatusViewHolderState.ON -> {
                val eta = mRescue?.originalEta
                if (eta != null) {
                    image = GFItemImage.RESCUE_STATUS_TICK
                    content = etaAsString(eta)
                    color = GFTextColor.YELLOW
                }
            }
            GFRescueStatusViewHolderState.WAITING -> {
                image = GFItemImage.RESCUE_STATUS_WAITING
                content = act.getString(R.string.rescue_status_to_be_confirmed_content)
                color = GFTextColor.WHITE
            }
            GFRescueStatusViewHolderState.OFF -> {
                content = act.getString(R.string.rescue_status_to_be_confirmed_content)
                color = GFTextColor.WHITE
            }
        }
        val item = GFRescueStatusItem(title, content, image, color = color)

        return GFItemViewHolder(GFViewHolderType.RESCUE_STATUS_INFORMATION, item)
    }

    /**
     * Same rules as the estimated row, but it reads mRescue.eta and formats it with
     * confirmedArrivalAsString.
     */
    private fun configureConfirmedArrivalTimeItemViewholder(
        act: FragmentActivity,
        confirmedTimeViewState: GFRescueStatusViewHolderState
    ): GFItemViewHolder {
        var image = GFItemImage.RESCUE_STATUS_CROSS
        val title = act.getString(R.string.rescue_status_confirmed_arrival_time_title)
        var content: String = act.getString(R.string.rescue_status_to_be_confirmed_content)
        var color = GFTextColor.WHITE

        when (confirmedTimeViewState) {
            GFRescueStatusViewHolderState.ON -> {
                val eta = mRescue?.eta
                if (eta != null) {
                    content = confirmedArrivalAsString(eta)
                    image = GFItemImage.RESCUE_STATUS_TICK
                    color =GFTextColor.YELLOW
                }
            }
            GFRescueStatusViewHolderState.WAITING -> {
                image = GFItemImage.RESCUE_STATUS_WAITING
                content = act.getString(R.string.rescue_status_to_be_confirmed_content)
                color = GFTextColor.WHITE
            }
            GFRescueStatusViewHolderState.OFF -> {
                content = act.getString(R.string.rescue_status_to_be_confirmed_content)
                color = GFTextColor.WHITE
            }
        }
        val item = GFRescueStatusItem(title, content, image, color = color)

        return GFItemViewHolder(GFViewHolderType.RESCUE_STATUS_INFORMATION, item)
    }

    /**
     * Unlike the other rows this takes no state. It becomes a yellow tick showing the provider
     * name only when both the provider and its name are non-null.
     */
    private fun configureYourServiceProviderItemViewholder(
        act: FragmentActivity,
    ): GFItemViewHolder {
        var image = GFItemImage.RESCUE_STATUS_CROSS
        val title = act.getString(R.string.rescue_status_your_service_provider_title)
        var content: String = act.getString(R.string.rescue_status_to_be_confirmed_content)
        var color = GFTextColor.WHITE

        val sspProvider: GFSspProvider? = mRescue?.sspProvider
        sspProvider?.let {
            val name: String? = it.name
            name?.let { nameValue ->
                image = GFItemImage.RESCUE_STATUS_TICK
                color = GFTextColor.YELLOW
                content = nameValue
            }
        }

        val item = GFRescueStatusItem(title, content, image, color = color)

        return GFItemViewHolder(GFViewHolderType.RESCUE_STATUS_INFORMATION, item)
    }

    /**
     * The text colour stays white in every state; only the image and the on/off text change.
     */
    private fun configureTrackYourRescueItemViewHolder(
        act: FragmentActivity,
        trackRescueViewState: GFRescueStatusViewHolderState
    ): GFItemViewHolder {
        var image: GFItemImage = GFItemImage.RESCUE_STATUS_CROSS
        val title = act.getString(R.string.rescue_status_track_your_rescue_title)
        var content: String = act.getString(R.string.rescue_status_track_your_rescue_off_content)
        var color = GFTextColor.WHITE

        when (trackRescueViewState) {
            GFRescueStatusViewHolderState.ON -> {
                image = GFItemImage.RESCUE_STATUS_TICK
                content = act.getString(R.string.rescue_status_track_your_rescue_on_content)
            }
            GFRescueStatusViewHolderState.WAITING -> {
                image = GFItemImage.RESCUE_STATUS_WAITING
                content = act.getString(R.string.rescue_status_track_your_rescue_off_content)
            }
            GFRescueStatusViewHolderState.OFF -> {
                content = act.getString(R.string.rescue_status_track_your_rescue_off_content)
            }
        }
        val item = GFRescueStatusItem(title, content, image, color = color)

        return GFItemViewHolder(GFViewHolderType.RESCUE_STATUS_INFORMATION, item)
    }

    /**
     * "ASAP" gives the bare time and "BEFORE" gives "By" plus the time. Any other value, including
     * null, falls to the else branch, because the literal sits on the left of ==. That branch
     * formats the same eta twice, with true and then false, as the start and end of a "Between"
     * range.
     */
    private fun etaAsString(eta: String): String {
        val time = GFRescueStatusDateUtil.getFormattedDateTime(eta, false)
        return when {
            "ASAP" == mRescue?.bookingType -> {
                "$time"
            }
            "BEFORE" == mRescue?.bookingType -> {
                "By $time"
            }
            else -> {
                val startTime = GFRescueStatusDateUtil.getFormattedDateTime(eta, true)
                val endTime = GFRescueStatusDateUtil.getFormattedDateTime(eta, false)
                "Between $startTime and $endTime"
            }
        }
    }

    /**
     * Repeats etaAsString's booking-type rules, applied to the confirmed eta.
     */
    private fun confirmedArrivalAsString(eta: String): String {
        val time = GFRescueStatusDateUtil.getFormattedDateTime(eta, false)
        return when {
            "ASAP" == mRescue?.bookingType -> {
                "$time"
            }
            "BEFORE" == mRescue?.bookingType -> {
                "By $time"
            }
            else -> {
                val startTime = GFRescueStatusDateUtil.getFormattedDateTime(eta, true)
                val endTime = GFRescueStatusDateUtil.getFormattedDateTime(eta, false)
                "Between $startTime and $endTime"
            }
        }
    }

    /**
     * Must run only after onCreateView, because it reads the lateinit mRescueStatusRecyclerView;
     * the setter's mView check ensures this.
     */
    fun initUIComponent() {
        // Nothing happens if the layout has no banner view.
        mView?.findViewById<LinearLayout?>(R.id.phone_fix_banner)
            ?.visibility =
            if (showPhoneFixBanner) View.VISIBLE else View.GONE

        // Assigning the same list reference on every call lets the adapter react to the fresh
        // contents through its own setter.
        mAdapter.mCollection = mRescueStatusCollection
        mRescueStatusRecyclerView.viewTag = fragmentTag
        mRescueStatusRecyclerView.mRecyclerAdapter = mAdapter
    }

    /**
     * Does nothing when detached. The rescueStatus page is passed as both the current page and the
     * analytics page.
     */
    fun callGreenFlagDialog(gfTeam: GFTeam) {
        activity?.let { activity ->
            GFAnalyticsDialog(activity).showGreenFlagCallPopup(activity,
                gfTeam=gfTeam,
                currentAnalyticsPage = GFAnalyticsPage.rescueStatus,
                analyticsPage= GFAnalyticsPage.rescueStatus
            )}
    }

    companion object {

        // MARK: - Start Method -------------------- //
        fun newInstance(
            navigation: IRescueMeNavigationView, rescue: GFRescue
        ): RescueMeStatusFragment {
            // Inside apply the fragment has no activity yet, so the mRescue setter stores the
            // rescue without building rows; onCreateView builds them later. iNavigation is set
            // first, so it is already there if the rescue is TERMINATE.
            return RescueMeStatusFragment().apply {
                this.iNavigation = navigation
                this.mRescue = rescue
            }
        }
    }
}
