/*
 * Shows the list of ways a policy can have been bought and routes the user's choice to the
 * navigation view. onCreateView inflates the binding. onViewCreated builds a list with an
 * information row and one green button per entry in metadata.coverProviders, then hands that list
 * to the recycler view's adapter. A tap calls onCoverProviderViewItemClicked, which picks the next
 * screen on iNavigation. The binding is cleared in onDestroyView, so view access is valid only
 * between these two callbacks.
 */
package com.garsaria.greenflag.features.mycover.fragments.addpolicy.policycoverpurchaseselection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garsaria.greenflag.R
import com.garsaria.greenflag.databinding.PolicyCoverPurchaseSelectionFragmentBinding
import com.garsaria.greenflag.features.mycover.metadata
import com.garsaria.greenflag.features.mycover.view.IMyCoverNavigationView
import com.cytanix.analyticsviewcomponent.GFAnalyticsFragment
import com.cytanix.analyticsviewcomponent.GFAnalyticsItem
import com.cytanix.gfcustomersdk.api.metadata.metadata.model.GFCoverProvider
import com.cytanix.gfcustomersdk.api.metadata.metadata.model.GFCoverProviderType
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.uikit.enums.GFButtonStyle
import com.cytanix.uikit.recyclerview.base.GFRecyclerViewBaseAdapter
import com.cytanix.uikit.recyclerview.collection.GFItemViewHolder
import com.cytanix.uikit.recyclerview.collection.GFViewHolderType

/**
 * Holds no screen logic of its own beyond the list; every navigation step is forwarded to
 * iNavigation.
 */
class PolicyCoverPurchaseSelectionFragment(
    private val iNavigation: IMyCoverNavigationView
) : GFAnalyticsFragment() {

    //region variables

    private var _binding: PolicyCoverPurchaseSelectionFragmentBinding? = null

    /**
     * Filled by initRecyclerViewCollection; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mCoverProviderCollection: MutableList<GFItemViewHolder>

    override var analyticsPage: GFAnalyticsPage = GFAnalyticsPage.coverProviders

    //endregion

    //region life cycle events

    private val binding
        get() = _binding!!

    companion object {
        /**
         * Set as viewTag on the recycler view in initUIComponent.
         */
        private const val FRAGMENT_TAG = "PolicyCoverPurchaseSelection"
        fun newInstance(
            navigation: IMyCoverNavigationView
        ): PolicyCoverPurchaseSelectionFragment {
            return PolicyCoverPurchaseSelectionFragment(navigation)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework attaches the returned root
        // itself.
        _binding = PolicyCoverPurchaseSelectionFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Order matters: initUIComponent reads mCoverProviderCollection, which must already be
        // assigned.
        initRecyclerViewCollection()
        initUIComponent()
    }

    private fun initRecyclerViewCollection() {
        // A new list each time the view is created, so rows do not pile up when the view is
        // recreated.
        mCoverProviderCollection = ArrayList()

        //Content
        val information = GFItemViewHolder(
            GFViewHolderType.CONTENT,
            GFAnalyticsItem(itemContent = getString(R.string.policy_cover_purchase_selection_information_content))
        )
        // The information row sits at position 0, so with three providers the list holds four
        // items and the buttons occupy positions 1 to 3.
        mCoverProviderCollection.add(information)

        //Cover providers
        for (coverProvider in metadata.coverProviders) {
            // The click lambda captures this iteration's coverProvider, so each button reports its
            // own provider.
            val item = GFItemViewHolder(
                GFViewHolderType.BUTTON,
                GFAnalyticsItem(
                    itemTitle = coverProvider.title,
                    buttonStyle = GFButtonStyle.GREEN,
                    onItemClick = {
                        onCoverProviderViewItemClicked(coverProvider)
                    }
                )
            )
            mCoverProviderCollection.add(item)
        }
    }

    private fun initUIComponent() {
        val adapter = GFRecyclerViewBaseAdapter()
        // The adapter renders this collection in order.
        adapter.mCollection = mCoverProviderCollection

        binding.rvCoverProviders.apply {
            this.viewTag = FRAGMENT_TAG
            mRecyclerAdapter = adapter
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, the binding getter throws if called, because of the non-null assertion.
        _binding = null
    }

    //endregion

    //region listeners

    private fun onCoverProviderViewItemClicked(coverProvider: GFCoverProvider) {
        // This check runs before the type switch, so a BANK or DIRECT provider with a non-null
        // eligibleForRescueQuestion still goes to the availability question.
        if (coverProvider.eligibleForRescueQuestion != null) {
            iNavigation.gotoAddPolicyAvailabilityQuestion(coverProvider)
            return
        }

        // Provider types other than BANK and DIRECT leave the click without effect.
        when (coverProvider.provider) {
            GFCoverProviderType.BANK -> {
                iNavigation.gotoSelectBankPolicyProviders()
            }
            GFCoverProviderType.DIRECT -> {
                iNavigation.gotoAddYourPolicySelectionPageFragment(coverProvider)
            }
            else -> {
                //Do nothing
            }
        }
    }

    //endregion
}
