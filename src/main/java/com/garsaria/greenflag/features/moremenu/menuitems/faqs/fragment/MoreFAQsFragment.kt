/*
 * Shows the FAQ list screen. On the first onCreateView it inflates the layout, opens a
 * non-cancellable loading dialog and launches a main-thread coroutine that fetches the FAQs
 * through GFApiClient. A fresh or cached result becomes one chevron row per FAQ in the recycler
 * view, and an error hides the list and shows the no-network layout. onDestroy cancels the job,
 * and tapping a row replaces the body container with that FAQ's details fragment.
 */
package com.garsaria.greenflag.features.moremenu.menuitems.faqs.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.garsaria.greenflag.R
import com.garsaria.greenflag.helper.FragmentHelper
import com.cytanix.analyticsviewcomponent.GFAnalyticsFragment
import com.cytanix.analyticsviewcomponent.GFAnalyticsItem
import com.cytanix.gfcustomersdk.api.GFApiClient
import com.cytanix.gfcustomersdk.api.error.GFAPIError
import com.cytanix.gfcustomersdk.api.metadata.faqs.client.getFAQs
import com.cytanix.gfcustomersdk.api.metadata.faqs.model.GFFAQ
import com.cytanix.gfcustomersdk.api.result.GFApiResult
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.uikit.recyclerview.GFRecyclerView
import com.cytanix.uikit.recyclerview.base.GFRecyclerViewBaseAdapter
import com.cytanix.uikit.recyclerview.collection.GFItemViewHolder
import com.cytanix.uikit.recyclerview.collection.GFViewHolderType
import com.cytanix.uikit.loading.LoadingDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MoreFAQsFragment : GFAnalyticsFragment() {

    /**
     * Kept across onCreateView calls; while it is non-null, the layout is not inflated again and
     * no new fetch starts.
     */
    var mView: View? = null

    /**
     * Rows given to the adapter; showFaqs adds to this list and never clears it.
     */
    private var mFAQsCollection: MutableList<GFItemViewHolder> = arrayListOf()

    /**
     * Held only so onDestroy can cancel a fetch that is still running.
     */
    private var fetchJob: Job? = null

    override var analyticsPage: GFAnalyticsPage? = GFAnalyticsPage.faqs

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_more_faqs, container, false)
            fetchFAQs()
        }

        return mView
    }

    // fetch faqs from server
    private fun fetchFAQs() {
        val loadingMsg = getString(R.string.fetchFAQMsg)
        val faqDialog = LoadingDialog(loadingMsg)
        faqDialog.isCancelable = false
        faqDialog.show(parentFragmentManager, loadingMsg)

        // Runs on Main so showFaqs and showError can change views directly; Success and
        // CacheSuccess are drawn the same way.
        fetchJob = GlobalScope.launch(context = Dispatchers.Main) {
            try {
                when (val fetchFAQSResult = GFApiClient.getFAQs()) {
                    is GFApiResult.Success -> {
                        val faqs = fetchFAQSResult.data
                        showFaqs(faqs)
                    }
                    is GFApiResult.CacheSuccess -> {
                        showFaqs(fetchFAQSResult.data)
                    }
                    is GFApiResult.Error -> {
                        showError(fetchFAQSResult.error)
                    }
                }
            } finally {
                // Runs after Success, Error or cancellation, so the dialog is always dismissed.
                if (faqDialog.isAdded) faqDialog.dismissAllowingStateLoss()
            }
        }
    }

    override fun onDestroy() {
        // GlobalScope coroutines are not tied to the fragment lifecycle, so without this cancel
        // the fetch could finish after destruction and still call showFaqs.
        fetchJob?.cancel()
        super.onDestroy()
    }

    private fun showError(error: GFAPIError) {
        // Safe calls make this do nothing when no view has been inflated.
        val recyclerView = mView?.findViewById<GFRecyclerView>(R.id.rv_faq_options)
        recyclerView?.visibility = View.GONE
        val errorView = mView?.findViewById<RelativeLayout>(R.id.faqs_no_network_error)
        errorView?.visibility = View.VISIBLE
    }

    private fun showFaqs(faqs: List<GFFAQ>) {
        // Each row's click lambda captures its own FAQ, so three FAQs give three rows and each
        // opens its own details.
        faqs.forEach { faq ->
            mFAQsCollection.add(
                GFItemViewHolder(
                    GFViewHolderType.HEADING_WITH_CHEVRON,
                    GFAnalyticsItem(itemTitle = faq.title) {
                        showDetailsFAQs(faq)
                    }
                )
            )
        }
        initUIComponent()
    }

    private fun initUIComponent() {
        // A new adapter is built on each call and given the shared list. mView!! depends on
        // onCreateView inflating the view before fetchFAQs is called.
        val adapter = GFRecyclerViewBaseAdapter()
        adapter.mCollection = mFAQsCollection

        val recyclerFaqs = mView!!.findViewById<GFRecyclerView>(R.id.rv_faq_options)
        recyclerFaqs.viewTag = "MoreFAQsFragment"
        recyclerFaqs.mRecyclerAdapter = adapter
    }

    // call on list clicked
    private fun showDetailsFAQs(faq: GFFAQ) {

        val faqFragment = MoreFaqDetailsFragment.instance(faq)

        // Uses FragmentHelper to replace whatever is in body_fragment_holder with the details
        // screen.
        FragmentHelper.replaceFragment(
            faqFragment,
            this.fragmentManager,
            R.id.body_fragment_holder
        )
    }
}
