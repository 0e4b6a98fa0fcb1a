/*
 * Lets the user pick how to identify a policy with one cover provider. newInstance stores the
 * provider in the arguments bundle, and it is read back lazily on first use. onViewCreated builds
 * a list with one information row and three buttons, then gives it to a new adapter on the
 * recycler view, so the list must exist before the adapter is set. Two buttons open the direct
 * policy form for the same provider with different identifiers. The third starts a call to the app
 * support team.
 */
package com.garsaria.greenflag.features.mycover.fragments.addpolicy.addyourpolicyselectionpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import com.garsaria.greenflag.R
import com.garsaria.greenflag.databinding.AddYourPolicySelectionPageFragmentBinding
import com.garsaria.greenflag.features.mycover.fragments.addpolicy.addpolicydirectform.AddPolicyIdentifier
import com.garsaria.greenflag.features.mycover.view.IMyCoverNavigationView
import com.cytanix.analyticsviewcomponent.GFAnalyticsFragment
import com.cytanix.analyticsviewcomponent.GFAnalyticsItem
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialogAction
import com.cytanix.analyticsviewcomponent.dialog.GFTeam
import com.cytanix.gfcustomersdk.api.metadata.metadata.model.GFCoverProvider
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.uikit.enums.GFButtonStyle
import com.cytanix.uikit.recyclerview.base.GFRecyclerViewBaseAdapter
import com.cytanix.uikit.recyclerview.collection.GFItemViewHolder
import com.cytanix.uikit.recyclerview.collection.GFViewHolderType

class AddYourPolicySelectionPageFragment(
    private val iNavigation: IMyCoverNavigationView
) : GFAnalyticsFragment() {

    companion object {
        fun newInstance(
            coverProvider: GFCoverProvider,
            iNavigation: IMyCoverNavigationView
        ): AddYourPolicySelectionPageFragment {
            return AddYourPolicySelectionPageFragment(iNavigation).apply {
                // Keeping the provider in the arguments bundle is what lets mCoverProvider read it
                // back with requireArguments.
                arguments = Bundle().apply { putParcelable(ARG_COVER_PROVIDER, coverProvider) }
            }
        }

        private const val ARG_COVER_PROVIDER = "cover_provider"
        private const val FRAGMENT_TAG = "AddYourPolicySelectionPage"
    }

    override var analyticsPage: GFAnalyticsPage = GFAnalyticsPage.selectAddPolicyIdentifier

    /**
     * Assigned only in initRecyclerViewCollection; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAddPolicySelectionCollection: MutableList<GFItemViewHolder>
    private var _binding: AddYourPolicySelectionPageFragmentBinding? = null
    private val binding get() = _binding!!
    /**
     * Re-reads the binding on each access, so it is only valid while the view exists.
     */
    private val mAddPolicySelectionRecycleView get() = binding.rvAddPolicyDirectSelectionOptions

    /**
     * Resolved on first access, which is the first tap on a form button. It throws if the fragment
     * has no arguments, and requireNotNull throws if the bundle lacks a provider.
     */
    private val mCoverProvider: GFCoverProvider by lazy {
        requireNotNull(
            BundleCompat.getParcelable(requireArguments(), ARG_COVER_PROVIDER, GFCoverProvider::class.java)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = AddYourPolicySelectionPageFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The collection must be built before initUIComponent hands it to the adapter, or the
        // lateinit read fails.
        initRecyclerViewCollection()
        initUIComponent()
    }

    private fun initRecyclerViewCollection() {
        // Rows appear in list order: the information text, the vehicle registration and policy ID
        // buttons, then the call button. The two form buttons differ only in the
        // AddPolicyIdentifier they pass. The call button uses activity?.let, so a tap while the
        // fragment has no activity does nothing.
        mAddPolicySelectionCollection = mutableListOf(
            GFItemViewHolder(
                GFViewHolderType.CONTENT,
                GFAnalyticsItem(itemContent = getString(R.string.add_your_policy_selection_page_information_content))
            ),
            GFItemViewHolder(
                GFViewHolderType.BUTTON,
                GFAnalyticsItem(
                    itemTitle = getString(R.string.add_your_policy_selection_page_use_your_vehicle_registration_label),
                    buttonStyle = GFButtonStyle.GREEN,
                    onItemClick = {
                        iNavigation.gotoDirectPolicyProviderForm(mCoverProvider, AddPolicyIdentifier.VEHICLE_REGISTRATION)
                    }
                ),
            ),
            GFItemViewHolder(
                GFViewHolderType.BUTTON,
                GFAnalyticsItem(
                    itemTitle = getString(R.string.add_your_policy_selection_page_use_your_policy_id_label),
                    buttonStyle = GFButtonStyle.GREEN,
                    onItemClick = {
                        iNavigation.gotoDirectPolicyProviderForm(mCoverProvider, AddPolicyIdentifier.POLICY_ID)
                    }
                ),
            ),
            GFItemViewHolder(
                GFViewHolderType.BUTTON,
                GFAnalyticsItem(
                    itemTitle = getString(R.string.add_your_policy_selection_page_not_sure_call_green_flag_label),
                    buttonStyle = GFButtonStyle.YELLOW,
                    onItemClick = {
                        activity?.let { context ->
                            GFAnalyticsDialogAction.callGreenFlagTeam(context, GFTeam.APP_SUPPORT)
                        }
                    }
                ),
            )
        )
    }

    private fun initUIComponent() {
        // A new adapter is created each time the view is created, and it is given the same list
        // instance, not a copy.
        val mAddPolicySelectionAdapter = GFRecyclerViewBaseAdapter().apply {
            mCollection = mAddPolicySelectionCollection
        }

        mAddPolicySelectionRecycleView.run {
            // Every instance of this screen uses the same constant tag.
            viewTag = FRAGMENT_TAG
            mRecyclerAdapter = mAddPolicySelectionAdapter
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the view. mAddPolicySelectionRecycleView and binding throw
        // after this until the view is recreated.
        _binding = null
    }
}
