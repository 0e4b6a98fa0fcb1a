/*
 * Builds the contact-us screen as a list in a GFRecyclerView, with one text item and one green
 * call button for each support team. onCreateView inflates the layout, fills mContactUsCollection,
 * and then hands that list to a new adapter. Each button's click lambda opens a call popup for its
 * own team through callGreenFlagDialog.
 */
package com.garsaria.greenflag.features.moremenu.menuitems.contactus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garsaria.greenflag.R
import com.cytanix.analyticsviewcomponent.GFAnalyticsFragment
import com.cytanix.analyticsviewcomponent.GFAnalyticsItem
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialog
import com.cytanix.analyticsviewcomponent.dialog.GFTeam
import com.cytanix.analyticsviewcomponent.dialog.showGreenFlagCallPopup
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.uikit.enums.GFButtonStyle
import com.cytanix.uikit.recyclerview.GFRecyclerView
import com.cytanix.uikit.recyclerview.base.GFRecyclerViewBaseAdapter
import com.cytanix.uikit.recyclerview.collection.GFItemViewHolder
import com.cytanix.uikit.recyclerview.collection.GFViewHolderType

class MoreContactUsFragment : GFAnalyticsFragment() {
    override var analyticsPage: GFAnalyticsPage? = GFAnalyticsPage.contactUs

    companion object {
        const val FRAGMENT_TAG = "MoreContactUsFragment"
    }

    lateinit var mView: View
    /**
     * This list is lateinit, so initRecyclerViewCollection must fill it before initUIComponent
     * reads it, or the read throws.
     */
    private lateinit var mContactUsCollection: MutableList<GFItemViewHolder>
    lateinit var mContactUsRecyclerView: GFRecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = inflater.inflate(R.layout.more_contact_us_fragment, container, false)
        mContactUsRecyclerView = mView.findViewById(R.id.rv_contact_us_list)
        // This call must come before initUIComponent, which passes mContactUsCollection to the
        // adapter.
        initRecyclerViewCollection()
        initUIComponent()
        return mView
    }

    fun initRecyclerViewCollection() {
        // The lambda ignores the Int it receives, so a click always calls the same team whatever
        // value arrives. The header comes from the same string resource as the button label.
        val appSupportCallAction: (Int) -> Unit = { _ ->
            callGreenFlagDialog(getString(R.string.green_flag_app_team), GFTeam.APP_SUPPORT)
        }
        val memberShipCallAction: (Int) -> Unit = { _ ->
            callGreenFlagDialog(getString(R.string.green_flag_membership_team), GFTeam.MEMBERSHIP)
        }
        val breakDownCallAction: (Int) -> Unit = { _ ->
            callGreenFlagDialog(getString(R.string.green_flag_breakdown_team), GFTeam.RESCUE)
        }
        // There are six items, in display order: a content item and then a button, for the app
        // support, membership and breakdown teams. Texts are read through activity?, so an item's
        // text is null if the fragment has no activity.
        mContactUsCollection = mutableListOf(
            GFItemViewHolder(GFViewHolderType.CONTENT, GFAnalyticsItem(null, activity?.getString(R.string.app_support_team_contact_content), null, null, null)),
            GFItemViewHolder(GFViewHolderType.BUTTON, GFAnalyticsItem(activity?.getString(R.string.green_flag_app_team), null, null, buttonStyle = GFButtonStyle.GREEN, onItemClick = appSupportCallAction)),
            GFItemViewHolder(GFViewHolderType.CONTENT, GFAnalyticsItem(null, activity?.getString(R.string.membership_support_team_contact_content), null, null, null)),
            GFItemViewHolder(GFViewHolderType.BUTTON, GFAnalyticsItem(activity?.getString(R.string.green_flag_membership_team), null, null, buttonStyle = GFButtonStyle.GREEN, onItemClick = memberShipCallAction)),
            GFItemViewHolder(GFViewHolderType.CONTENT, GFAnalyticsItem(null, activity?.getString(R.string.breakdown_support_team_contact_content), null, null, null)),
            GFItemViewHolder(GFViewHolderType.BUTTON, GFAnalyticsItem(activity?.getString(R.string.green_flag_breakdown_team), null, null, buttonStyle = GFButtonStyle.GREEN, onItemClick = breakDownCallAction)),
        )
    }

    /**
     * The popup opens only when the fragment has an activity; otherwise the call does nothing. A
     * newline is added after the header, and the popup is tagged with the contactUs page and a
     * "call" alert page.
     */
    fun callGreenFlagDialog(header: String, gfTeam: GFTeam) {
        activity?.let {
            GFAnalyticsDialog().showGreenFlagCallPopup(
                it,
                gfTeam,
                GFAnalyticsPage.contactUs,
                GFAnalyticsPage.CallGreenFlagAlertPage(GFAnalyticsPage.contactUs, "call"),
                firstHeader = header + "\n"
            )
        }
    }

    private fun initUIComponent() {
        // The adapter gets the collection before it is set on the view, so the list already has
        // its six items when attached.
        val recyclerViewAdapter = GFRecyclerViewBaseAdapter()
        recyclerViewAdapter.mCollection = mContactUsCollection
        // This looks the list up again by id rather than using mContactUsRecyclerView, then sets
        // its tag and adapter inside run.
        mView.findViewById<GFRecyclerView>(R.id.rv_contact_us_list).run {
            viewTag = FRAGMENT_TAG
            mRecyclerAdapter = recyclerViewAdapter
        }
    }
}
