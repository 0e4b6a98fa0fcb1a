/*
 * Builds the top-level "more" menu as a recycler list of seven chevron rows, each tied to a tap
 * handler. onCreateView inflates the layout, creates the collection and then hands it to a new
 * adapter, in that order, because the collection is lateinit. Most handlers forward to
 * iNavigation. The privacy row also passes a URL read from GFApiClient. The shop row instead opens
 * its URL with an ACTION_VIEW intent. Every handler except the shop one reads iNavigation, and in
 * this class only newInstance assigns it.
 */
package com.garsaria.greenflag.features.moremenu.menuitems.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.garsaria.greenflag.R
import com.garsaria.greenflag.features.moremenu.view.IMoreOptionNavigationView
import com.cytanix.analyticsviewcomponent.GFAnalyticsFragment
import com.cytanix.analyticsviewcomponent.GFAnalyticsItem
import com.cytanix.gfcustomersdk.api.GFApiClient
import com.cytanix.gfcustomersdk.api.metadata.PrivacyPolicy.privacyPolicyUrl
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.uikit.recyclerview.GFRecyclerView
import com.cytanix.uikit.recyclerview.base.GFRecyclerViewBaseAdapter
import com.cytanix.uikit.recyclerview.collection.GFItemViewHolder
import com.cytanix.uikit.recyclerview.collection.GFViewHolderType

/**
 * A fragment class to show information regards to the user.
 */
class MoreUserOptionsFragment : GFAnalyticsFragment() {

    lateinit var mView: View
    private lateinit var mMoreMenuCollection: MutableList<GFItemViewHolder>
    lateinit var iNavigation: IMoreOptionNavigationView
    /**
     * Overrides the page value from the analytics base fragment so this screen reports as the more
     * menu.
     */
    override var analyticsPage: GFAnalyticsPage = GFAnalyticsPage.MoreMenu

    companion object {

        private const val FRAGMENT_TAG = "MoreUserOptionsFragment"

        fun newInstance(navigation: IMoreOptionNavigationView): Fragment {
            val fragment = MoreUserOptionsFragment()
            // The tap handlers rely on this assignment, because nothing else in this class sets
            // iNavigation.
            fragment.iNavigation = navigation
            return fragment
        }
    }

    /**
     * Inflate the view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mView = inflater.inflate(R.layout.more_user_options_fragment, container, false)

        initRecyclerViewCollection()
        initUIComponent()

        return mView
    }

    /**
     * Create recyclerView collection list items
     */
    private fun initRecyclerViewCollection() {

        // The list order is the display order, top to bottom. Adding a row needs a new entry here
        // and a handler method below.
        mMoreMenuCollection = mutableListOf(

            // create my account button
            GFItemViewHolder(
                GFViewHolderType.HEADING_WITH_CHEVRON,
                GFAnalyticsItem(getString(R.string.my_account_label)) { showMyAccountPage() }
            ),

            // create my location button
            GFItemViewHolder(
                GFViewHolderType.HEADING_WITH_CHEVRON,
                GFAnalyticsItem(getString(R.string.my_location_label)) { showMyLocationPage() }
            ),

            // create contact us button
            GFItemViewHolder(
                GFViewHolderType.HEADING_WITH_CHEVRON,
                GFAnalyticsItem(activity?.getString(R.string.contact_us_label)) { showContactUsPages() }
            ),

            // create green-flag shop button
            GFItemViewHolder(
                GFViewHolderType.HEADING_WITH_CHEVRON,
                GFAnalyticsItem(getString(R.string.green_flag_shop_label)) { showGreenFlagShop() }
            ),

            // create FAQ button
            GFItemViewHolder(
                GFViewHolderType.HEADING_WITH_CHEVRON,
                GFAnalyticsItem(getString(R.string.faq_label)) { showFAQsPage() }
            ),

            // create about button
            GFItemViewHolder(
                GFViewHolderType.HEADING_WITH_CHEVRON,
                GFAnalyticsItem(getString(R.string.about_label)) { showAboutPage() }
            ),

            // create privacy policy button
            GFItemViewHolder(
                GFViewHolderType.HEADING_WITH_CHEVRON,
                GFAnalyticsItem(getString(R.string.privacy_policy_label)) { showPrivacyPolicyPage() }
            )
        )
    }

    /**
     * Init UI View's after creation (ex. lateinit fields)
     */
    private fun initUIComponent() {

        // create and init recyclerViewAdapter
        val recyclerViewAdapter = GFRecyclerViewBaseAdapter()
        recyclerViewAdapter.mCollection = mMoreMenuCollection

        val moreMenuRecyclerView = mView.findViewById<GFRecyclerView>(R.id.rv_user_options)
        // Tags the recycler view with FRAGMENT_TAG. The same constant value is used in the help
        // fragment.
        moreMenuRecyclerView.viewTag = FRAGMENT_TAG
        moreMenuRecyclerView.mRecyclerAdapter = recyclerViewAdapter
    }

    /**
     * Show MyAccount page
     */
    private fun showMyAccountPage() {
        iNavigation.gotoMyAccount()
    }

    /**
     * Show MyLocation page
     */
    private fun showMyLocationPage() {
        iNavigation.gotoMyLocationMap()
    }

    /**
     * Show Contact Us Page
     */
    private fun showContactUsPages() {
        iNavigation.gotoContactUs()
    }

    /**
     * Show About Page
     */
    private fun showAboutPage() {
        iNavigation.gotoAbout()
    }

    /**
     * Show Privacy Policy Page
     */
    private fun showPrivacyPolicyPage() {
        // The URL is read when the row is tapped, so the current value of the client property is
        // what gets passed.
        val privacyUrl = GFApiClient.privacyPolicyUrl
        iNavigation.gotoPrivacyPolicy(privacyUrl)
    }

    /**
     * Show FAQ Page
     */
    private fun showFAQsPage() {
        iNavigation.gotoFAQs()
    }

    /**
     * show green flag shop items by launching a browser
     */
    private fun showGreenFlagShop() {
        // This is null when the fragment has no activity. The let block is then skipped and no
        // intent is started.
        val mGreenFlagShopUrl = activity?.getString(R.string.green_flag_shop_url)
        mGreenFlagShopUrl?.let {
            // The system resolves ACTION_VIEW on the parsed URI to an app that can show it,
            // usually a browser.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it))
            startActivity(intent)
        }
    }

}
