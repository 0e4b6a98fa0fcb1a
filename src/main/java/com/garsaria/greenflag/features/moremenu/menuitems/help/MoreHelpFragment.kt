/*
 * Builds the help screen as a list with one row. onCreateView inflates the layout.
 * initRecyclerViewCollection then fills mHelpCollection with a single chevron heading that opens
 * the FAQ page when tapped. initUIComponent gives that list to a new adapter on the layout's
 * recycler view. The collection is lateinit, so it must be built before initUIComponent reads it.
 * Navigation goes through iNavigation. newInstance sets it, and showFaqsPage recovers it from the
 * parent fragment or the activity if it is unset.
 */
package com.garsaria.greenflag.features.moremenu.menuitems.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.garsaria.greenflag.R
import com.garsaria.greenflag.features.moremenu.view.IMoreOptionNavigationView
import com.cytanix.analyticsviewcomponent.GFAnalyticsFragment
import com.cytanix.analyticsviewcomponent.GFAnalyticsItem
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.uikit.recyclerview.GFRecyclerView
import com.cytanix.uikit.recyclerview.base.GFRecyclerViewBaseAdapter
import com.cytanix.uikit.recyclerview.collection.GFItemViewHolder
import com.cytanix.uikit.recyclerview.collection.GFViewHolderType

/**
 * A fragment class to show more help options - FAQs
 */
class MoreHelpFragment : GFAnalyticsFragment() {

    lateinit var mView: View
    private lateinit var mHelpCollection: MutableList<GFItemViewHolder>
    lateinit var iNavigation: IMoreOptionNavigationView
    lateinit var mActivity: FragmentActivity
    /**
     * Overrides the page value that the analytics base fragment exposes, so this screen reports as
     * the help page.
     */
    override var analyticsPage: GFAnalyticsPage = GFAnalyticsPage.help

    companion object {

        private const val FRAGMENT_TAG = "MoreUserOptionsFragment"

        fun newInstance(navigation: IMoreOptionNavigationView): Fragment {
            val fragment = MoreHelpFragment()
            // iNavigation is lateinit and is set here; after recreation by the system it is taken
            // from the hosting fragment or activity when the FAQ row is tapped.
            fragment.iNavigation = navigation
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mView = inflater.inflate(R.layout.more_help_fragment, container, false)

        // The order matters: initUIComponent reads mHelpCollection, and calling it first would
        // throw on the uninitialized lateinit field.
        initRecyclerViewCollection()
        initUIComponent()

        return mView
    }

    fun initRecyclerViewCollection() {
        // create analytics button
        val faqButton = GFItemViewHolder(
            GFViewHolderType.HEADING_WITH_CHEVRON,
            GFAnalyticsItem(activity?.getString(R.string.faq_label)) { showFaqsPage() }
        )
        mHelpCollection = mutableListOf(faqButton)
    }

    /**
     * Show FAQ Page
     */
    private fun showFaqsPage() {
        if (!::iNavigation.isInitialized) {
            // The parent fragment is tried before the activity. If neither implements the
            // interface, the tap returns without navigating and iNavigation stays unset.
            iNavigation = (parentFragment as? IMoreOptionNavigationView ?: activity as? IMoreOptionNavigationView) ?: return
        }
        iNavigation.gotoFAQs()
    }

    /**
     * Init UI View's after creation (ex. lateinit fields)
     */
    private fun initUIComponent() {

        // create and init recyclerViewAdapter
        val recyclerViewAdapter = GFRecyclerViewBaseAdapter()
        // The adapter takes this fragment's list as its collection, so the one FAQ row is
        // everything it shows.
        recyclerViewAdapter.mCollection = mHelpCollection

        val helpOptionsRecyclerView = mView.findViewById<GFRecyclerView>(R.id.rv_help_options)
        helpOptionsRecyclerView.viewTag = FRAGMENT_TAG
        helpOptionsRecyclerView.mRecyclerAdapter = recyclerViewAdapter
    }
}
