/*
 * Builds the list screen of a customer's cover from a parcelled customer policy and the locally
 * stored pending policies. initRecyclerViewCollection fills one shared list of view-holder items:
 * pending rows, unexpired policy rows, then either empty-state rows or a top banner, and finally
 * an add-policy button. initRecyclerViewComponent then hands that list to the adapter, so filling
 * must come before attaching. Removing or retrieving a pending policy rebuilds the whole list the
 * same way. Renew-now taps either set a Compose state holding a policy number, which shows a
 * renewal dialog in a Compose container, or open an external renewal URL.
 */
package com.garsaria.greenflag.features.mycover.fragments.mypolicies.policies

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.BundleCompat
import androidx.core.view.updatePadding
import com.garsaria.greenflag.R
import com.garsaria.greenflag.databinding.MyCoverFragmentBinding
import com.garsaria.greenflag.features.mycover.mapper.BannerItemMapper
import com.garsaria.greenflag.features.mycover.metadata
import com.garsaria.greenflag.features.mycover.mapper.PolicyDescriptionMapper
import com.garsaria.greenflag.features.mycover.mapper.RenewalStatusMapper
import com.garsaria.greenflag.features.mycover.view.IMyCoverNavigationView
import com.fullstory.FS
import com.cytanix.analyticsviewcomponent.GFAnalyticsFragment
import com.cytanix.analyticsviewcomponent.GFAnalyticsItem
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialog
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialogAction
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialogButton
import com.cytanix.analyticsviewcomponent.dialog.GFTeam
import com.cytanix.analyticsviewcomponent.viewholder.GFAnalyticsViewHolderButton
import com.cytanix.gfcompose.ui.Analytics
import com.cytanix.gfcompose.ui.LocalAnalytics
import com.cytanix.gfcompose.ui.theme.GreenFlagTheme
import com.cytanix.gfcustomersdk.api.GFApiClient
import com.cytanix.gfcustomersdk.api.metadata.metadata.model.FeatureName
import com.cytanix.gfcustomersdk.api.pendingpolicy.model.GFPendingPolicy
import com.cytanix.gfcustomersdk.api.pendingpolicy.model.GFPendingPolicyStorageManager
import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFCustomerPolicy
import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFPolicy
import com.cytanix.gfnotification.GFNotificationManager
import com.cytanix.renewals.ui.inviterequired.InviteRequiredDialog
import com.cytanix.renewals.ui.receiveddocs.ReceivedDocsDialog
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.segment.SegmentAnalytics
import com.cytanix.uikit.enums.GFButtonStyle
import com.cytanix.uikit.enums.GFItemImage
import com.cytanix.uikit.recyclerview.GFRecyclerView
import com.cytanix.uikit.recyclerview.base.GFRecyclerViewBaseAdapter
import com.cytanix.uikit.recyclerview.collection.GFCustomerInformationBannerItem
import com.cytanix.uikit.recyclerview.collection.GFCustomerPolicyItem
import com.cytanix.uikit.recyclerview.collection.GFItem
import com.cytanix.uikit.recyclerview.collection.GFItemViewHolder
import com.cytanix.uikit.recyclerview.collection.GFPendingPolicyItem
import com.cytanix.uikit.recyclerview.collection.GFRenewalItemStatus
import com.cytanix.uikit.recyclerview.collection.GFViewHolderType

/**
 * Every navigation action, and the reload of policies in onViewCreated, goes through the
 * navigation view passed in here.
 */
class MyCoverFragment(private val iNavigation: IMyCoverNavigationView) : GFAnalyticsFragment() {

    companion object {
        private const val ARG_CUSTOMER_POLICY = "customer_policy"
        private const val FRAGMENT_TAG = "MyCoverFragment"

        /**
         * Stores the customer policy in the arguments under ARG_CUSTOMER_POLICY; customerPolicy
         * reads it back lazily under the same key.
         */
        fun newInstance(customerPolicy: GFCustomerPolicy, navigation: IMyCoverNavigationView) =
            MyCoverFragment(navigation).apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_CUSTOMER_POLICY, customerPolicy)
                }
            }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; binding throws between those points, which
     * also covers mMyCoverPoliciesRecyclerView and addTopPadding.
     */
    private var _binding: MyCoverFragmentBinding? = null
    private val binding: MyCoverFragmentBinding get() = _binding!!

    /**
     * Shared item list that is cleared and refilled by initRecyclerViewCollection; the adapter's
     * collection is pointed at this same list.
     */
    private var mCustomerPoliciesItemCollection = mutableListOf<GFItemViewHolder>()
    /**
     * Reread from storage on every rebuild; isPolicyAvailable and the add-policy label depend on
     * it.
     */
    private var pendingPolicies: MutableList<GFPendingPolicy> = mutableListOf()
    /**
     * One adapter per fragment instance; initRecyclerViewComponent attaches it to each new
     * recycler view.
     */
    private val mAdapter = GFRecyclerViewBaseAdapter()

    /**
     * Provided to the Compose dialogs through LocalAnalytics in initComposeViews.
     */
    private val analytics: Analytics = SegmentAnalytics()

    // Set to a policy number to show the renewal dialog, blank when no dialog is shown
    private var policyIdState: MutableState<String> = mutableStateOf("")

    /**
     * Only read on paths where isRenewalsEnabled is true; populateActionNeededBanner, the only
     * user of bannerItemMapper, is reached only then.
     */
    private val policyDescriptionMapper = PolicyDescriptionMapper()
    private val renewalStatusMapper = RenewalStatusMapper()
    private val bannerItemMapper = BannerItemMapper()

    val mMyCoverPoliciesRecyclerView: GFRecyclerView
        get() = binding.rvMyPolicies

    /**
     * Evaluated on every read: myCoverHome when the customer has policies or any pending policy is
     * stored, otherwise myCoverNoPolicies. The remove dialog records this value as its parent
     * screen.
     */
    override val analyticsPage: GFAnalyticsPage
        get() = if (customerPolicy.hasPolicies || GFPendingPolicyStorageManager.getPendingPolicies().isNotEmpty()) {
            GFAnalyticsPage.myCoverHome
        } else {
            GFAnalyticsPage.myCoverNoPolicies
        }

    /**
     * Resolved on first access; requireArguments throws if no arguments were set, and
     * requireNotNull throws if the parcel under the key is missing.
     */
    private val customerPolicy by lazy {
        requireNotNull(BundleCompat.getParcelable(requireArguments(), ARG_CUSTOMER_POLICY, GFCustomerPolicy::class.java))
    }

    /**
     * Cached from metadata in onViewCreated and read by the populate methods; onRenewNowClicked
     * checks the flag again at click time instead.
     */
    private var isRenewalsEnabled = false

    /**
     * Stops addTopPadding from adding padding more than once per view; onDestroyView resets it
     * because a new view starts from its layout padding.
     */
    private var isTopPaddingAdded = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The container is not attached to here because the fragment manager adds the returned
        // root itself.
        _binding = MyCoverFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The flag must be read before initRecyclerViewCollection branches on it. The reload is posted
     * so it runs after this setup has finished.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        isRenewalsEnabled = metadata.isFeatureEnabledOrFalse(FeatureName.RENEWALS)
        // A renewal accepted since these policies were loaded dropped the cached ones: load them again.
        if (GFApiClient.policiesCache.getObject(false) == null) view.post { iNavigation.doExecute() }
        initRecyclerViewCollection()
        initRecyclerViewComponent()
        initComposeViews()
    }

    /**
     * Rebuilds from scratch. Banners are inserted at index 0 and the button is appended last.
     * Example: one pending and two unexpired policies, renewals off, one expiring gives banner,
     * pending, unexpired, unexpired, button.
     */
    private fun initRecyclerViewCollection() {
        mCustomerPoliciesItemCollection.clear()
        pendingPolicies = GFPendingPolicyStorageManager.getPendingPolicies()
        populatePendingPolicies()
        populateUnexpiredPolicies()
        // Must run after pendingPolicies is reassigned above, since isPolicyAvailable reads that
        // list.
        if (!isPolicyAvailable()) {
            populateNoPolicyAvailable()
        } else if (isRenewalsEnabled) {
            populateActionNeededBanner()
        } else {
            populateCustomerInformation()
        }
        populateAddPolicyButton()
    }

    /**
     * Header choice: the uppercased vehicle number when present; otherwise the uppercased,
     * shortened policy id followed by "..."; otherwise the no-registration header. Example:
     * policyID "ab12cd34ef" becomes "AB12CD3..." in the header.
     */
    private fun populatePendingPolicies() {
        for (gfPendingPolicy in pendingPolicies) {
            val pendingPolicyHeader: String = if (gfPendingPolicy.vehicleNumber != null) {
                val upperCaseVehicleNumber = gfPendingPolicy.vehicleNumber?.uppercase()
                getString(R.string.my_cover_pending_policy_header, upperCaseVehicleNumber)
            } else {
                val policyNumber = if (gfPendingPolicy.policyID != null) {
                    // Shorten the policy id to its first seven characters
                    gfPendingPolicy.policyID!!.uppercase()
                        .take(Integer.parseInt(("7")))
                } else {
                    null
                }
                policyNumber?.let { getString(R.string.my_cover_pending_policy_header, "$it...") }
                    ?: getString(R.string.my_cover_pending_policy_header_no_reg)
            }
            // Both buttons are enabled only when isTimeToRetrievePolicy is true. Each click value
            // is cast to Int and passed on as the adapter position of the row.
            val mActionButton1 = GFAnalyticsViewHolderButton(
                getString(R.string.add_pending_policy_retrieve_button),
                GFButtonStyle.GREEN,
                gfPendingPolicy.isTimeToRetrievePolicy
            ) { retrievePolicy(gfPendingPolicy, it as Int) }

            val mActionButton2 =
                GFAnalyticsViewHolderButton(
                    getString(R.string.add_pending_policy_remove_pending_policy),
                    GFButtonStyle.BORDERED_BLACK,
                    gfPendingPolicy.isTimeToRetrievePolicy
                ) { removePendingPolicy(gfPendingPolicy, it as Int) }

            // Wrapped as PENDING_POLICY so the adapter picks the matching view holder.
            val mPendingPolicy = GFPendingPolicyItem(
                pendingPolicyHeader,
                pendingPolicyContent(gfPendingPolicy),
                retrievePendingPolicyButton = mActionButton1,
                removePendingPolicyButton = mActionButton2
            )
            mCustomerPoliciesItemCollection.add(GFItemViewHolder(GFViewHolderType.PENDING_POLICY, mPendingPolicy))
        }
    }

    /**
     * Dismisses the status-bar notification keyed by pendingPolicyId, opens the provider form with
     * this pending policy, then drops it from storage and rebuilds the list.
     */
    private fun retrievePolicy(gfPendingPolicy: GFPendingPolicy, position: Int) {
        FS.log_v("GFNotification", "id: ${gfPendingPolicy.pendingPolicyId}")
        GFNotificationManager.dismissNotificationFromStatusBar(gfPendingPolicy.pendingPolicyId)
        iNavigation.gotoDirectPolicyProviderFormWithPendingPolicy(gfPendingPolicy)
        refreshRecyclerView(gfPendingPolicy, position)
    }

    /**
     * Removes the policy from storage first, so the reread in initRecyclerViewCollection no longer
     * includes it. The adapter row at position is removed, then the list is rebuilt and reassigned
     * to the adapter.
     */
    private fun refreshRecyclerView(gfPendingPolicy: GFPendingPolicy, position: Int) {
        GFPendingPolicyStorageManager.removePendingPolicyFromStorage(gfPendingPolicy)
        mAdapter.removeAt(position)
        pendingPolicies.clear()
        initRecyclerViewCollection()

        initRecyclerViewComponent()
    }

    /**
     * Needs a live binding; calling it also repoints the adapter at the freshly rebuilt shared
     * list.
     */
    private fun initRecyclerViewComponent() {
        mAdapter.mCollection = mCustomerPoliciesItemCollection
        mMyCoverPoliciesRecyclerView.apply {
            viewTag = FRAGMENT_TAG
            mRecyclerAdapter = mAdapter
        }
    }

    /**
     * Does nothing when the fragment has no activity. The notification is dismissed as soon as the
     * dialog opens, but storage and the list change only when the remove button is pressed; go
     * back only closes the dialog.
     */
    private fun removePendingPolicy(gfPendingPolicy: GFPendingPolicy, position: Int) {
        activity?.let { activity ->
            GFNotificationManager.dismissNotificationFromStatusBar(gfPendingPolicy.pendingPolicyId)
            val dialog = GFAnalyticsDialog()

            val gfAnalyticsDialogButton1 = GFAnalyticsDialogButton(
                itemTitle = getString(R.string.add_pending_policy_remove_pending_policy),
                buttonStyle = GFButtonStyle.GREEN,
                onItemClick =
                {
                    refreshRecyclerView(gfPendingPolicy, position)
                    dialog.closeDialog()
                }
            )
            val gfAnalyticsDialogButton2 = GFAnalyticsDialogButton(
                itemTitle = getString(R.string.btn_go_back),
                buttonStyle = GFButtonStyle.YELLOW,
                onItemClick = {
                    dialog.closeDialog()
                }
            )

            val header = activity.getString(R.string.add_pending_policy_remove_this_policy_dialog_header)
            val content = activity.getString(R.string.add_pending_policy_remove_this_policy_dialog_content)

            dialog.apply {
                parentScreenName = this@MyCoverFragment.analyticsPage
                analyticsPage(GFAnalyticsPage.myCoverHome)
                addIcon(R.drawable.ic_circle_question_exclamation)
                addHeader(header)
                addContent(arrayListOf(content))
                // Not cancellable, so the dialog closes only through one of its two buttons.
                isCancellable(false)
                addButtons(listOf(gfAnalyticsDialogButton1, gfAnalyticsDialogButton2), 1)
            }
            dialog.show(activity.supportFragmentManager, "Pending_Policy_Success")
        }
    }

    /**
     * Text follows isTimeToRetrievePolicy, the same flag that enables the row's buttons.
     */
    private fun pendingPolicyContent(gfPendingPolicy: GFPendingPolicy): String {
        return if (gfPendingPolicy.isTimeToRetrievePolicy) {
            requireActivity().getString(R.string.pending_policy_available_content)
        } else {
            requireActivity().getString(R.string.pending_policy_not_available_to_retrieve_content)
        }
    }

    /**
     * Rows follow the sorted order when renewals are on, and getUnexpiredPolicies order otherwise.
     * Row text is the future-cover text for a policy neither active nor expired; otherwise the
     * mapped description when renewals are on, which may be null; otherwise null.
     */
    private fun populateUnexpiredPolicies() {
        val unexpiredPolicies = customerPolicy.getUnexpiredPolicies()
        for (unexpiredPolicy in if (isRenewalsEnabled) customerPolicy.getSortedUnexpiredPolicies() else unexpiredPolicies) {
            val policyInfo = when {
                !unexpiredPolicy.isActive && !unexpiredPolicy.isExpired -> getString(R.string.cover_date_in_future)
                isRenewalsEnabled -> {
                    val policyDescription = policyDescriptionMapper.map(unexpiredPolicy)
                    policyDescription?.let { getString(it) }
                }
                else -> null
            }

            val actionButton1 = GFAnalyticsViewHolderButton(
                getString(R.string.view_policy),
                GFButtonStyle.BORDERED_BLACK,
                true
            ) { iNavigation.gotoPolicyOverview(unexpiredPolicy) }

            // Renew now is enabled only for policies marked as expiring.
            val actionButton2 = GFAnalyticsViewHolderButton(
                getString(R.string.renew_now),
                GFButtonStyle.GREEN,
                unexpiredPolicy.isExpiring
            ) {
                onRenewNowClicked(unexpiredPolicy.policyNumber)
            }

            // With renewals on, the header becomes the bare registration or the no-registration
            // header, and a mapped status is attached; otherwise the status stays null.
            var header: String = getUnexpiredPolicyTitle(unexpiredPolicy)
            var renewalStatus: GFRenewalItemStatus? = null
            if (isRenewalsEnabled) {
                header = unexpiredPolicy.defaultVehicleReg
                    ?: getString(R.string.my_cover_active_policy_header_no_reg)
                renewalStatus = renewalStatusMapper.map(unexpiredPolicy)
            }

            val mActivePolicy = GFCustomerPolicyItem(
                itemTitle = header,
                itemContent = policyInfo,
                policyNumber = unexpiredPolicy.policyNumber,
                policyHolderName = unexpiredPolicy.policyHolderName,
                coveredUntil = unexpiredPolicy.formattedEndDate,
                isActivePolicy = unexpiredPolicy.isActive,
                moreInfoButton = actionButton1,
                renewPolicyButton = actionButton2,
                policyItemStatus = renewalStatus
            )
            mCustomerPoliciesItemCollection.add(GFItemViewHolder(GFViewHolderType.CUSTOMER_POLICY_OVERVIEW, mActivePolicy))
        }
    }

    /**
     * isExpiring is checked before isActive, so an active policy that is expiring gets the
     * expiring header. A policy that is neither uses the pending-policy header strings.
     */
    private fun getUnexpiredPolicyTitle(unexpiredPolicy: GFPolicy): String {
        val upperCaseVehicleNumber = unexpiredPolicy.defaultVehicleReg

        return when {
            unexpiredPolicy.isExpiring -> upperCaseVehicleNumber?.let {
                getString(R.string.my_cover_expiring_policy_header, upperCaseVehicleNumber)
            } ?: getString(R.string.my_cover_expiring_policy_header_no_reg)
            unexpiredPolicy.isActive -> upperCaseVehicleNumber?.let {
                getString(R.string.my_cover_active_policy_header, upperCaseVehicleNumber)
            } ?: getString(R.string.my_cover_active_policy_header_no_reg)
            else -> upperCaseVehicleNumber?.let {
                getString(R.string.my_cover_pending_policy_header, upperCaseVehicleNumber)
            } ?: getString(R.string.my_cover_pending_policy_header_no_reg)
        }
    }

    /**
     * True when any pending policy is stored or any unexpired policy exists. It decides between
     * the empty-state rows and a banner, and picks the button label.
     */
    private fun isPolicyAvailable(): Boolean =
        pendingPolicies.isNotEmpty() || customerPolicy.getUnexpiredPolicies().isNotEmpty()

    /**
     * Empty state: one sub-title row followed by two bullet rows with a green tick.
     */
    private fun populateNoPolicyAvailable() {
        val mNoPoliciesAvailableInfo =
            GFItem(itemContent = getString(R.string.my_cover_no_policy_main_info))
        val mMyCoverNoPolicySubText1 =
            GFItem(
                itemContent = getString(R.string.my_cover_no_policy_subtext1),
                itemImage = GFItemImage.CIRCLE_SOLID_TICK_GREEN
            )
        val mMyCoverNoPolicySubText2 =
            GFItem(
                itemContent = getString(R.string.my_cover_no_policy_subtext2),
                itemImage = GFItemImage.CIRCLE_SOLID_TICK_GREEN
            )

        mCustomerPoliciesItemCollection.apply {
            add(GFItemViewHolder(GFViewHolderType.SUB_TITLE, mNoPoliciesAvailableInfo))
            add(GFItemViewHolder(GFViewHolderType.BULLET_POINT, mMyCoverNoPolicySubText1))
            add(GFItemViewHolder(GFViewHolderType.BULLET_POINT, mMyCoverNoPolicySubText2))
        }
    }

    /**
     * Example: zero expiring policies gives null, so padding is added; one gives a banner with a
     * renew button for that policy; two or more give a banner without a button.
     */
    private fun populateCustomerInformation() {
        // Show a renew your cover banner when any policy is expiring, otherwise pad the list
        customerPolicy.getExpiringPolicies()
            .run {
                when (size) {
                    0 -> null
                    1 -> buildSinglePolicyExpiringViewHolder(first())
                    else -> buildMultiplePoliciesExpiringViewHolder()
                }
            }?.let {
                mCustomerPoliciesItemCollection.add(0, it)
            } ?: addTopPadding()
    }

    /**
     * The mapper gets the sorted unexpired policies; a null result means no banner, so the list is
     * padded instead.
     */
    private fun populateActionNeededBanner() {
        bannerItemMapper.map(customerPolicy.getSortedUnexpiredPolicies())?.let { bannerItem ->
            mCustomerPoliciesItemCollection.add(
                0,
                GFItemViewHolder(
                    type = GFViewHolderType.ACTION_NEEDED_BANNER,
                    item = bannerItem
                )
            )
        } ?: addTopPadding()
    }

    /**
     * The Compose container is set up only when at least one policy is expiring. The dispose
     * strategy tears the composition down when the view tree's lifecycle is destroyed.
     */
    private fun initComposeViews() {
        if (customerPolicy.getExpiringPolicies().isEmpty()) {
            return
        }
        with(binding.containerComposeView) {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                GreenFlagTheme {
                    CompositionLocalProvider(LocalAnalytics provides analytics) {
                        // Replaces the field with a rememberSaveable state, so a chosen policy
                        // number survives configuration changes and onRenewNowClicked writes into
                        // the state this composition reads.
                        policyIdState = rememberSaveable { mutableStateOf("") }
                        var isInviteRequiredDialogVisible by rememberSaveable {
                            mutableStateOf(false)
                        }

                        // Every callback of this dialog clears the policy id, which hides it. The
                        // invite-required path then turns on the second dialog.
                        val isDialogVisible = policyIdState.value.isNotBlank()
                        if (isDialogVisible) {
                            ReceivedDocsDialog(
                                onNavigateToRenewals = {
                                    iNavigation.navigateToRenewals(policyIdState.value)
                                    policyIdState.value = ""
                                },
                                onNavigateToInviteRequired = {
                                    policyIdState.value = ""
                                    isInviteRequiredDialogVisible = true
                                },
                                onNavigateBack = {
                                    policyIdState.value = ""
                                },
                            )
                        }

                        if (isInviteRequiredDialogVisible) {
                            // Both callbacks hide this dialog; the dialer callback also starts a
                            // call to the membership team using the activity.
                            InviteRequiredDialog(
                                onNavigateBack = {
                                    isInviteRequiredDialogVisible = false
                                },
                                onNavigateToCallDialer = {
                                    isInviteRequiredDialogVisible = false
                                    GFAnalyticsDialogAction.callGreenFlagTeam(
                                        context = requireActivity(),
                                        gfTeam = GFTeam.MEMBERSHIP,
                                    )
                                },
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Banner for exactly one expiring policy. Its renew button is always enabled and passes that
     * policy's number.
     */
    private fun buildSinglePolicyExpiringViewHolder(expiringPolicy: GFPolicy): GFItemViewHolder {
        return GFItemViewHolder(
            type = GFViewHolderType.CUSTOMER_INFORMATION_BANNER,
            item = GFCustomerInformationBannerItem(
                itemTitle = getString(R.string.renew_your_cover_title),
                itemContent = getString(
                    R.string.renew_your_cover_single_description,
                    expiringPolicy.policyNumber
                ),
                itemImage = GFItemImage.CIRCLE_EXCLAMATION_GREEN,
                button = GFAnalyticsViewHolderButton(
                    getString(R.string.renew_now),
                    GFButtonStyle.GREEN,
                    true
                ) {
                    onRenewNowClicked(expiringPolicy.policyNumber)
                }
            )
        )
    }

    /**
     * Reads the renewals flag from metadata at click time. When on, the policy number is written
     * into policyIdState for the composition to show the dialog. When off, the renewPolicy URL
     * opens if metadata has one, and nothing happens otherwise.
     */
    private fun onRenewNowClicked(policyId: String) {
        if (metadata.isFeatureEnabledOrFalse(FeatureName.RENEWALS)) {
            policyIdState.value = policyId
        } else {
            // Open the URL instead of showing renewal modal dialog
            metadata.externalUrls?.renewPolicy?.let { url ->
                GFAnalyticsDialogAction.openWebsite(requireContext(), url)
            }
        }
    }

    /**
     * Banner for two or more expiring policies: title, text and icon only, with no button.
     */
    private fun buildMultiplePoliciesExpiringViewHolder(): GFItemViewHolder {
        return GFItemViewHolder(
            type = GFViewHolderType.CUSTOMER_INFORMATION_BANNER,
            item = GFCustomerInformationBannerItem(
                itemTitle = getString(R.string.renew_your_cover_title),
                itemContent = getString(R.string.renew_your_cover_multiple_description),
                itemImage = GFItemImage.CIRCLE_EXCLAMATION_GREEN
            )
        )
    }

    /**
     * Reached from both banner methods when they add no banner.
     */
    private fun addTopPadding() {
        if (isTopPaddingAdded) return
        isTopPaddingAdded = true
        mMyCoverPoliciesRecyclerView.apply {
            // Adds 20dp to the current top padding once per view rather than setting it.
            // clipToPadding false lets rows scroll through the padded area.
            updatePadding(top = paddingTop + resources.getDimension(R.dimen.dp_20).toInt())
            clipToPadding = false
        }
    }

    /**
     * Always the last row. The click only navigates while the fragment is attached to an activity.
     */
    private fun populateAddPolicyButton() {
        val mAddPolicyButton = GFAnalyticsItem(
            itemTitle = addPolicyButtonLabel,
            buttonStyle = GFButtonStyle.GREEN,
            onItemClick = {
                if (activity != null) {
                    iNavigation.gotoSelectCoverProviders()
                }
            }
        )
        mCustomerPoliciesItemCollection.add(
            GFItemViewHolder(GFViewHolderType.BUTTON, mAddPolicyButton)
        )
    }

    /**
     * Computed on each read from isPolicyAvailable: "another" wording when any policy or pending
     * policy exists.
     */
    private val addPolicyButtonLabel: String
        get() = if (isPolicyAvailable()) getString(R.string.add_policy_another)
        else getString(R.string.add_policy)

    /**
     * Dropping the binding releases the destroyed view. Resetting the flag lets the next view get
     * its top padding again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        isTopPaddingAdded = false
    }
}
