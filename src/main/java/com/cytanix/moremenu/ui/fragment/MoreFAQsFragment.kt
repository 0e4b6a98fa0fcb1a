package com.cytanix.moremenu.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.cytanix.analyticsviewcomponent.GFAnalyticsFragment
import com.cytanix.analyticsviewcomponent.GFAnalyticsItem
import com.cytanix.gfcustomersdk.api.GFApiClient
import com.cytanix.gfcustomersdk.api.error.GFAPIError
import com.cytanix.gfcustomersdk.api.metadata.faqs.client.getFAQs
import com.cytanix.gfcustomersdk.api.metadata.faqs.model.GFFAQ
import com.cytanix.gfcustomersdk.api.result.GFApiResult
import com.cytanix.moremenu.R
import com.cytanix.moremenu.databinding.FragmentMoreFaqsBinding
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.uikit.loading.LoadingDialog
import com.cytanix.uikit.recyclerview.base.GFRecyclerViewBaseAdapter
import com.cytanix.uikit.recyclerview.collection.GFItemViewHolder
import com.cytanix.uikit.recyclerview.collection.GFViewHolderType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MoreFAQsFragment : GFAnalyticsFragment() {

    private var _binding: FragmentMoreFaqsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override var analyticsPage: GFAnalyticsPage? = GFAnalyticsPage.faqs

    private var mFAQsCollection: List<GFItemViewHolder> = arrayListOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMoreFaqsBinding.inflate(inflater, container, false)
        // Return a root view of scrollView.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs each time the view is recreated, so returning from the details screen fetches the
        // list again.
        fetchFAQs()
    }

    //Fetch FAQs from API
    private fun fetchFAQs() {
        // Fetch FAQs question & answer from API.

        val loadingMessage = getString(R.string.fetchFAQMsg)
        val loadingDialog = LoadingDialog(loadingMessage)
        // Not cancelable, so the user can't dismiss it while the request is in flight.
        loadingDialog.isCancelable = false
        // The loading message also serves as the dialog's fragment tag.
        loadingDialog.show(parentFragmentManager, loadingMessage)

        // Tied to the view lifecycle, so the coroutine is cancelled with the view and never
        // touches a released binding.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            try {

            when(val result = GFApiClient.getFAQs()){
                is GFApiResult.Success -> {
                    //If FAQs data is returned from API then update UI.
                    showFaqs(result.data)
                }
                is GFApiResult.CacheSuccess -> {
                    showFaqs(result.data)
                }
                is GFApiResult.Error -> {
                    //If FAQs API call failed then show the error.
                    showError(result.error)
                }
            }
            } finally {
                // Runs after every outcome, including cancellation, so the dialog closes while it
                // is still attached; one already torn down with its screen is left alone.
                if (loadingDialog.isAdded) loadingDialog.dismissAllowingStateLoss()
            }
        }
    }

    // Hide the list and show the 'No network connection' error message if couldn't fetch FAQs data from API.
    private fun showError(error: GFAPIError) {
        binding.rvFaqOptions.visibility = View.GONE
        binding.faqsNoNetworkError.visibility = View.VISIBLE
    }

    // Prepare list of FAQ titles; tapping one opens its details.
    private fun showFaqs(list: List<GFFAQ>) {

        // An empty response gives an empty list rather than the error view.
        mFAQsCollection = list.map { faq ->
            GFItemViewHolder(
                type = GFViewHolderType.HEADING_WITH_CHEVRON,
                item = GFAnalyticsItem(faq.title) {
                    showDetailsFAQs(faq)
                }
            )
        }

        initUIComponent()
    }

    private fun initUIComponent(){

        val adapter = GFRecyclerViewBaseAdapter()
        // The adapter gets its own mutable copy, so later changes to mFAQsCollection don't reach
        // it.
        adapter.mCollection = mFAQsCollection.toMutableList()

        binding.rvFaqOptions.viewTag = "MoreFAQsFragment"
        binding.rvFaqOptions.mRecyclerAdapter = adapter
    }

    private fun showDetailsFAQs(faqs: GFFAQ) {
        val navDirection = MoreFAQsFragmentDirections.actionMoreFAQFragmentToMoreFaqDetailsFragment(faqs)
        findNavController().navigate(navDirection)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the fragment doesn't hold a destroyed view hierarchy.
        _binding = null
    }
}
