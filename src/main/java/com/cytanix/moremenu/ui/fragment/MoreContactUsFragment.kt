/*
 * Builds the Contact Us screen as a recycler list of three content-and-button pairs, one each for
 * app support, membership and breakdown, where tapping a button opens a call popup for that team.
 * onCreateView inflates the binding, builds the item list, then hands that list to a base adapter
 * set on the recycler view, so the list must exist before the adapter is wired. Popups are shown
 * through the child fragment manager with contact-us as their parent analytics page.
 */
package com.cytanix.moremenu.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cytanix.analyticsviewcomponent.GFAnalyticsFragment
import com.cytanix.analyticsviewcomponent.GFAnalyticsItem
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialog
import com.cytanix.analyticsviewcomponent.dialog.GFTeam
import com.cytanix.analyticsviewcomponent.dialog.showGreenFlagCallPopup
import com.cytanix.moremenu.R
import com.cytanix.moremenu.databinding.MoreContactUsFragmentBinding
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.uikit.enums.GFButtonStyle
import com.cytanix.uikit.recyclerview.GFRecyclerView
import com.cytanix.uikit.recyclerview.base.GFRecyclerViewBaseAdapter
import com.cytanix.uikit.recyclerview.collection.GFItemViewHolder
import com.cytanix.uikit.recyclerview.collection.GFViewHolderType

class MoreContactUsFragment : GFAnalyticsFragment() {

    private var binding: MoreContactUsFragmentBinding? = null
    /**
     * Throws IllegalArgumentException if used while binding is null.
     */
    private val mBinding: MoreContactUsFragmentBinding
        get() = requireNotNull(binding) {}

    /**
     * Holds the binding root so onCreateView returns the same view it built.
     */
    lateinit var mView: View

    override var analyticsPage: GFAnalyticsPage = GFAnalyticsPage.contactUs

    private var mContactUsRecyclerView: GFRecyclerView? = null
    private lateinit var mContactUsCollection: MutableList<GFItemViewHolder>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = MoreContactUsFragmentBinding.inflate(inflater, container, false)
        mView = mBinding.root

        // Must run before initUIComponent, which reads the lateinit mContactUsCollection and would
        // otherwise throw UninitializedPropertyAccessException.
        initRecyclerViewCollection()
        initUIComponent()

        return mView
    }

    fun initRecyclerViewCollection() {
        // Each click action ignores the tapped position; the team is fixed by which lambda the
        // button carries.
        val showMemberShipCallAction: (pos: Int) -> Unit = {
            val header = getString(R.string.green_flag_membership_team)
            callGreenFlagDialog(header, GFTeam.MEMBERSHIP)
        }

        val showBreakDownCallAction: (pos: Int) -> Unit = {
            val header = getString(R.string.green_flag_breakdown_team)
            callGreenFlagDialog(header,GFTeam.RESCUE)
        }

        val showAppSupportCallAction: (pos: Int) -> Unit = {
            val header = getString(R.string.green_flag_app_team)
            callGreenFlagDialog(header,GFTeam.APP_SUPPORT)
        }
        // List order is display order, and each content item describes the team whose button
        // follows it; activity?.getString gives null text if the fragment has no activity.
        mContactUsCollection = mutableListOf(
            GFItemViewHolder(
                type = GFViewHolderType.CONTENT,
                item = GFAnalyticsItem(itemContent = activity?.getString(R.string.app_support_team_contact_content))
            ),
            GFItemViewHolder(
                type = GFViewHolderType.BUTTON,
                item = GFAnalyticsItem(itemTitle = activity?.getString(R.string.green_flag_app_team), buttonStyle = GFButtonStyle.GREEN, onItemClick = showAppSupportCallAction)
            ),

            GFItemViewHolder(
                type = GFViewHolderType.CONTENT,
                item = GFAnalyticsItem(itemContent = activity?.getString(R.string.membership_support_team_contact_content))
            ),
            GFItemViewHolder(
                type = GFViewHolderType.BUTTON,
                item = GFAnalyticsItem(itemTitle = activity?.getString(R.string.green_flag_membership_team), buttonStyle = GFButtonStyle.GREEN, onItemClick = showMemberShipCallAction)
            ),

            GFItemViewHolder(
                type = GFViewHolderType.CONTENT,
                item = GFAnalyticsItem(itemContent = activity?.getString(R.string.breakdown_support_team_contact_content))
            ),
            GFItemViewHolder(
                type = GFViewHolderType.BUTTON,
                item = GFAnalyticsItem(itemTitle = activity?.getString(R.string.green_flag_breakdown_team), buttonStyle = GFButtonStyle.GREEN, onItemClick = showBreakDownCallAction)
            )
        )
    }

    private fun callGreenFlagDialog(header: String, gfTeam: GFTeam) {
        // requireActivity throws IllegalStateException when the fragment is detached; the header
        // gets a trailing newline before being passed as firstHeader, and the popup page is built
        // from contactUs and "call".
        GFAnalyticsDialog().showGreenFlagCallPopup(requireActivity(), gfTeam, parentScreenName = GFAnalyticsPage.contactUs, popupScreenName = GFAnalyticsPage.CallGreenFlagAlertPage(GFAnalyticsPage.contactUs,"call"), firstHeader = "$header\n", fragmentManager = childFragmentManager)
    }

    private fun initUIComponent() {
        mContactUsRecyclerView = mBinding.rvContactUsList
        val collectionAdapter = GFRecyclerViewBaseAdapter()
        collectionAdapter.mCollection = mContactUsCollection
        // By this point the collection is filled, so the adapter receives all six items.
        mContactUsRecyclerView?.let {
            it.viewTag = FRAGMENT_TAG
            it.mRecyclerAdapter = collectionAdapter
        }
    }

    companion object {
        /**
         * The tag equals the class name and is assigned to the recycler view's viewTag.
         */
        const val FRAGMENT_TAG = "MoreContactUsFragment"
    }

}
