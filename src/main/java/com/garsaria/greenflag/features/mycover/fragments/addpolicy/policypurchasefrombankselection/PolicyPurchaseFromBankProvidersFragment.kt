/*
 * Lists the banks from metadata.banks so the user can say which bank their policy came through,
 * and sends them to the next step. After the view is inflated, onViewCreated builds an information
 * row followed by one green button per bank, then gives that list to the recycler view's adapter.
 * A tap opens the bank policy form when the bank's accountDetailsIdentifiable flag is set.
 * Otherwise it wraps the bank as a "direct" GFCoverProvider and opens the add-your-policy page.
 * The binding is released in onDestroyView.
 */
package com.garsaria.greenflag.features.mycover.fragments.addpolicy.policypurchasefrombankselection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garsaria.greenflag.R
import com.garsaria.greenflag.databinding.PolicyPurchaseFromBankProvidersFragmentBinding
import com.garsaria.greenflag.features.mycover.metadata
import com.garsaria.greenflag.features.mycover.view.IMyCoverNavigationView
import com.cytanix.analyticsviewcomponent.GFAnalyticsFragment
import com.cytanix.analyticsviewcomponent.GFAnalyticsItem
import com.cytanix.gfcustomersdk.api.metadata.metadata.model.GFBank
import com.cytanix.gfcustomersdk.api.metadata.metadata.model.GFCoverProvider
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.uikit.enums.GFButtonStyle
import com.cytanix.uikit.recyclerview.base.GFRecyclerViewBaseAdapter
import com.cytanix.uikit.recyclerview.collection.GFItemViewHolder
import com.cytanix.uikit.recyclerview.collection.GFViewHolderType

class PolicyPurchaseFromBankProvidersFragment(
    private val iNavigation: IMyCoverNavigationView,
) : GFAnalyticsFragment() {
    //region variables

    private var _binding: PolicyPurchaseFromBankProvidersFragmentBinding? = null

    /**
     * Assigned in initRecyclerViewCollection; initUIComponent must not run before it.
     */
    private lateinit var mBankProvidersCollection: MutableList<GFItemViewHolder>

    override var analyticsPage: GFAnalyticsPage = GFAnalyticsPage.selectBank

    //endregion

    //region life cycle events

    private val binding
        get() = _binding!!

    /**
     * Goes through binding, so it is usable only while the view exists.
     */
    private val mRecyclerView
        get() = binding.rvBankProviders

    companion object {
        /**
         * Used only as the recycler view's viewTag.
         */
        private const val FRAGMENT_TAG = "PolicyCoverPurchaseSelection"
        fun newInstance(
            navigation: IMyCoverNavigationView
        ): PolicyPurchaseFromBankProvidersFragment {
            return PolicyPurchaseFromBankProvidersFragment(navigation)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root is returned unattached; the fragment framework adds it to the container.
        _binding =
            PolicyPurchaseFromBankProvidersFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The collection is built first because initUIComponent hands it straight to the adapter.
        initRecyclerViewCollection()
        initUIComponent()
    }

    private fun initRecyclerViewCollection() {
        // A fresh list per view creation keeps rows from duplicating on view recreation.
        mBankProvidersCollection = ArrayList()

        //Content
        val information = GFItemViewHolder(
            GFViewHolderType.CONTENT,
            GFAnalyticsItem(itemContent = getString(R.string.select_your_bank_label))
        )
        mBankProvidersCollection.add(information)

        // Banks appear in the order metadata.banks gives them, after the information row at
        // position 0.
        for (bank in metadata.banks) {
            // For a bank with accountDetailsIdentifiable false, the tap builds a GFCoverProvider
            // from "direct", the bank's title and null, and passes it to
            // gotoDirectProvidersFragment.
            val item = GFItemViewHolder(
                GFViewHolderType.BUTTON,
                GFAnalyticsItem(
                    itemTitle = bank.title,
                    buttonStyle = GFButtonStyle.GREEN,
                    onItemClick = {
                        if (bank.accountDetailsIdentifiable)
                            gotoBankFragment(bank)
                        else
                            gotoDirectProvidersFragment(
                                GFCoverProvider(
                                    "direct",
                                    bank.title,
                                    null
                                )
                            )
                    }
                )
            )
            mBankProvidersCollection.add(item)
        }
    }

    /**
     * Opens the form for the given bank through the navigation view.
     */
    fun gotoBankFragment(bank: GFBank) {
        iNavigation.gotoBankPolicyProviderForm(bank)
    }

    /**
     * Reaches the same add-your-policy page as a DIRECT provider does in the cover purchase
     * selection screen.
     */
    fun gotoDirectProvidersFragment(coverProvider: GFCoverProvider) {
        iNavigation.gotoAddYourPolicySelectionPageFragment(coverProvider)
    }

    private fun initUIComponent() {
        val adapter = GFRecyclerViewBaseAdapter()
        adapter.mCollection = mBankProvidersCollection

        mRecyclerView.apply {
            this.viewTag = FRAGMENT_TAG
            mRecyclerAdapter = adapter
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops mRecyclerView and binding from being used after the view is
        // gone; both throw if called now.
        _binding = null
    }

    //endregion
}
