/*
 * Lists the customer's policies and returns the tapped one to the hosting activity. onCreate reads
 * the customer policy from the arguments that instance stores. onCreateView inflates the layout,
 * builds the item collection and then binds it to an adapter. inject supplies the row view holder
 * for policy items. Tapping a row sets an OK result carrying that policy and finishes the
 * activity.
 */
package com.garsaria.greenflag.rescueme.rescue.selectrescuepolicy

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garsaria.greenflag.rescueme.R
import com.fullstory.FS
import com.cytanix.analyticsviewcomponent.GFAnalyticsFragment
import com.cytanix.analyticsviewcomponent.GFAnalyticsItem
import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFCustomerPolicy
import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFPolicy
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.uikit.recyclerview.GFRecyclerView
import com.cytanix.uikit.recyclerview.base.GFBaseViewHolder
import com.cytanix.uikit.recyclerview.base.GFRecyclerViewBaseAdapter
import com.cytanix.uikit.recyclerview.base.ViewholderInjector
import com.cytanix.uikit.recyclerview.collection.GFItemViewHolder
import com.cytanix.uikit.recyclerview.collection.GFViewHolderType

class RescueMeSelectRescuePolicyFragment : GFAnalyticsFragment(), ViewholderInjector {
    override var analyticsPage: GFAnalyticsPage = GFAnalyticsPage.SelectRescuePolicy
    /**
     * The fragment itself, handed to the adapter in initUIComponent as its view-holder injector so
     * policy rows can be built by inject.
     */
    val mViewholderInjector: ViewholderInjector = this
    var mCustomerPolicy: GFCustomerPolicy? = null
    var policies: List<GFPolicy>? = null
    private var mView: View? = null
    var args: Bundle? = null
    var mRecyclerView: GFRecyclerView? = null
    private var mSelectPolicyViewHolder: SelectPolicyViewHolder? = null

    /**
     * Assigned only in initRecyclerViewCollection; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mSelectPolicyCollection: MutableList<GFItemViewHolder>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        args = this.arguments
        // The key must match the one RescueMeSelectRescuePolicyFragmentArgs writes. If the
        // arguments or the key are missing, policies stays null and the list shows only the intro
        // text row.
        mCustomerPolicy = arguments?.getParcelable("customerpolicy")
        policies = mCustomerPolicy?.policies
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mView =
            inflater.inflate(R.layout.select_rescue_policy_fragment, container, false)
        // Order matters here: initUIComponent hands mSelectPolicyCollection to the adapter, so the
        // collection must be built first.
        initRecyclerViewCollection()
        initUIComponent()
        return mView
    }

    private fun initRecyclerViewCollection() {
        mSelectPolicyCollection = mutableListOf()
        // The intro text row always sits at position 0, ahead of every policy row.
        val contentView = GFItemViewHolder(
            GFViewHolderType.CONTENT,
            GFAnalyticsItem(itemContent = getString(R.string.select_rescue_policy_content))
        )
        mSelectPolicyCollection.add(contentView)
        // Adds one row per policy in list order, so two policies give a collection of three items.
        policies?.forEach { policy ->
            val policyItem = GFItemViewHolder(
                GFViewHolderType.INJECT_VIEWHOLDER,
                GFSelectPolicyItem(
                    policyCover = policy.productGroup.name,
                    policyHolderName = policy.policyHolderName,
                    policyID = policy.policyNumber,
                    onItemClick = { i ->
                        FS.log_v(
                            "PolicySelection",
                            "Item Number: $i , Policy: ${policy.policyNumber}"
                        )
                        val parcelBundle = Bundle().apply {
                            // The policy goes into a bundle under "gfpolicy", and the intent
                            // carries that bundle under "policy_bundle", so the receiver must read
                            // both keys to get it back.
                            putParcelable("gfpolicy", policy)
                        }
                        val intent = Intent()
                        intent.putExtra("policy_bundle", parcelBundle)
                        requireActivity().setResult(Activity.RESULT_OK, intent)
                        requireActivity().finish()
                    }
                )
            )
            mSelectPolicyCollection.add(policyItem)
        }
    }

    private fun initUIComponent() {
        // mView is set in onCreateView just before this runs; if the id is not found, the adapter
        // is never attached.
        mRecyclerView = mView?.findViewById(R.id.rv_select_policy)
        val recyclerAdapter = GFRecyclerViewBaseAdapter()
        recyclerAdapter.mCollection = mSelectPolicyCollection
        recyclerAdapter.mViewHolderInjector = mViewholderInjector
        mRecyclerView?.apply {
            viewTag = FRAGMENT_TAG
            mRecyclerAdapter = recyclerAdapter
        }
    }

    /**
     * Ignores viewHolderType and always inflates the policy row layout.
     */
    override fun inject(parent: ViewGroup, viewHolderType: GFViewHolderType): GFBaseViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.select_policy_view_holder,
            parent,
            false
        )
        // Keeps only the most recent holder, because each call replaces it.
        mSelectPolicyViewHolder = SelectPolicyViewHolder(itemView)
        return mSelectPolicyViewHolder!!
    }

    companion object {
        private const val FRAGMENT_TAG = "SelectRescuePolicyFragment"
        /**
         * The bundle should hold "customerpolicy", or onCreate finds no policies.
         */
        fun instance(bundle: Bundle): RescueMeSelectRescuePolicyFragment {
            return RescueMeSelectRescuePolicyFragment()
                .apply {
                    arguments = bundle
                }
        }
    }
}
