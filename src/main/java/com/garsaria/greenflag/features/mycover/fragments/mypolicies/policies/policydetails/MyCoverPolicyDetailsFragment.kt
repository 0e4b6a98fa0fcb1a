/*
 * Shows the details of one policy passed in the fragment arguments: number, dates, holder, brand,
 * optional additional member and, per cover, its vehicle and service list. When a policy has
 * several covers, arrow buttons and a row of dots let the user step through them; currentSelection
 * is the shared index that the dots, the arrows and the service list all read. Three HTML link
 * texts and an upgrade button open analytics dialogs that share one call-us button and one go-back
 * button. An expiring policy gets a renewal banner in the recycler view, and its Renew button
 * drives a Compose dialog through a string state.
 */
package com.garsaria.greenflag.features.mycover.fragments.mypolicies.policies.policydetails

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.BundleCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentActivity
import com.garsaria.greenflag.R
import com.garsaria.greenflag.databinding.MyCoverPolicyDetailsFragmentBinding
import com.garsaria.greenflag.features.mycover.metadata
import com.garsaria.greenflag.features.mycover.view.IMyCoverNavigationView
import com.fullstory.FS
import com.cytanix.analyticsviewcomponent.GFAnalyticsFragment
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialogAction
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialogButton
import com.cytanix.analyticsviewcomponent.dialog.GFTeam
import com.cytanix.analyticsviewcomponent.onClick
import com.cytanix.analyticsviewcomponent.viewholder.GFAnalyticsViewHolderButton
import com.cytanix.gfcompose.ui.Analytics
import com.cytanix.gfcompose.ui.LocalAnalytics
import com.cytanix.gfcompose.ui.theme.GreenFlagTheme
import com.cytanix.gfcustomersdk.api.metadata.metadata.model.FeatureName
import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFCover
import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFPolicy
import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFService
import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.formatMakeModelYear
import com.cytanix.gfcustomersdk.util.ResourceUtil
import com.cytanix.renewals.ui.inviterequired.InviteRequiredDialog
import com.cytanix.renewals.ui.receiveddocs.ReceivedDocsDialog
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.segment.SegmentAnalytics
import com.cytanix.uikit.enums.GFButtonStyle
import com.cytanix.uikit.enums.GFItemImage
import com.cytanix.uikit.ext.convertDpToPixel
import com.cytanix.uikit.recyclerview.GFRecyclerView
import com.cytanix.uikit.recyclerview.base.GFRecyclerViewBaseAdapter
import com.cytanix.uikit.recyclerview.collection.GFCustomerInformationBannerItem
import com.cytanix.uikit.recyclerview.collection.GFItemViewHolder
import com.cytanix.uikit.recyclerview.collection.GFViewHolderType
import com.cytanix.uikit.uibutton.GFUIButton
import com.cytanix.uikit.uitextview.GFUITextView

/**
 * The navigation callback is held for service taps and the renewals route; instances are built
 * through newInstance so the policy argument is present.
 */
class MyCoverPolicyDetailsFragment(private val iNavigation: IMyCoverNavigationView) : GFAnalyticsFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private var _binding: MyCoverPolicyDetailsFragmentBinding? = null

    /**
     * Stays null for a single-cover policy; it is only assigned when the policy has more than one
     * cover.
     */
    var multiCoverNav: RelativeLayout? = null


    override var analyticsPage: GFAnalyticsPage = GFAnalyticsPage.policyDetail
    private val analytics : Analytics = SegmentAnalytics()


    /**
     * Throws if read before onCreateView or after onDestroyView, because of the non-null
     * assertion.
     */
    private val binding get() = _binding!!

    companion object {
        private const val ARG_POLICY = "policy"
        private const val FRAGMENT_TAG = "MyCoverPolicyDetailsFragment"
        /**
         * In dp; buildCoverLevelButton converts it to pixels for the upgrade button's top margin.
         */
        private const val marginTop = 20f

        /**
         * Stores the policy as a Parcelable under ARG_POLICY, which the lazy policy property reads
         * back.
         */
        fun newInstance(policy: GFPolicy,navigation: IMyCoverNavigationView): MyCoverPolicyDetailsFragment {
            return MyCoverPolicyDetailsFragment(navigation).apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_POLICY, policy)
                }
            }
        }
    }

    val leftArrow: ImageView get() = binding.policyDtlsLeftArrow
    val rightArrow: ImageView get() = binding.policyDtlsRightArrow
    /**
     * Built in configureTextLinks and added at the end of the services layout by every
     * updatePolicyCover call, so it must exist before that first call.
     */
    var mUpgradeCoverLevelButton: GFUIButton? = null
    /**
     * Overwritten with the real cover count in setupMultiCoverNav.
     */
    var numberOfCovers = 1
    /**
     * Index into policy.covers for the cover on screen; starts at the first cover.
     */
    var currentSelection = 0
    private val policy by lazy {
        // Throws IllegalStateException if the arguments hold no GFPolicy, so the fragment must be
        // created with a policy.
        requireNotNull(BundleCompat.getParcelable(requireArguments(), ARG_POLICY, GFPolicy::class.java))
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = MyCoverPolicyDetailsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A fresh list on each view creation, so a recreated view does not keep the banner from an
        // earlier one.
        policiesDetailItemCollection = ArrayList()
        binding.tvPolicyNumber.text = policy.policyNumber
        binding.tvEntitlementFrom.text = policy.formattedStartDate
        binding.tvEntitlementTo.text = policy.formattedEndDate
        binding.tvPolicyHolder.text = policy.policyHolderName
        binding.tvProvidedBy.text = policy.productBrand.name
        // Runs before updatePolicyCover because it builds the upgrade button that
        // updatePolicyCover appends.
        configureTextLinks(view)
        policy
            .defaultAdditionalMemberName?.apply {
                // The spouse row is shown only when the policy has a default additional member
                // name.
                binding.spouseHolder.visibility = View.VISIBLE
                binding.tvSpouseName.text = this
            }
        setupMultiCoverNav()
        // Draws the first cover; later covers are drawn by the arrow handlers.
        updatePolicyCover(policy.covers[currentSelection])
        // The banner list must be filled before initRecyclerViewComponent hands it to the adapter.
        initRecyclerViewCollection()
        initRecyclerViewComponent()
        initComposeViews()
    }

    private fun configureTextLinks(view: View) {
        // With no activity attached, no link handler or upgrade button is set up.
        activity?.let { activity ->
            mUpgradeCoverLevelButton = buildCoverLevelButton(
                activity,
                activity.getString(
                    R.string.upgrade_your_cover_label
                )
            )
            // This button and goBackButton are shared by all four dialogs, so each dialog sets
            // their styles just before it is shown.
            val callUsButton = GFAnalyticsDialogButton(
                itemTitle = activity.getString(R.string.call_us_button_label),
                buttonStyle = GFButtonStyle.YELLOW
            ) {
                mGFAnalyticsDialog?.closeDialog()
                // Closes the current dialog first, then starts a call to the membership team.
                GFAnalyticsDialogAction.callGreenFlagTeam(activity, GFTeam.MEMBERSHIP)
            }
            val goBackButton = GFAnalyticsDialogButton(
                activity.getString(R.string.go_back_label),
                buttonStyle = GFButtonStyle.BORDERED_BLACK
            ) { mGFAnalyticsDialog?.closeDialog() }
            // These calls only attach tap handlers; no dialog opens until a link or the button is
            // tapped.
            updateVehicleDetails(activity, callUsButton, goBackButton)
            updateAddressDetails(activity, callUsButton, goBackButton)
            updateNameAndContactDetails(activity, callUsButton, goBackButton)
            mUpgradeCoverLevelButton?.onClick {
                upgradeCoverLevel(activity, callUsButton, goBackButton)
            }
        }

    }

    private fun updateNameAndContactDetails(
        act: FragmentActivity,
        callUsButton: GFAnalyticsDialogButton, goBackButton: GFAnalyticsDialogButton
    ) {
        binding.tvUpgradeYourNameOrContactDetailsLink.apply {
            text = HtmlCompat.fromHtml(
                act.getString(R.string.update_your_name_or_contact_details_link),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            // Logs the tapped link text and URL to FullStory, then shows the call-us dialog with
            // green call and yellow back buttons.
            onLinkTapped = { linkText, url ->
                FS.log_v(
                    "PolicyDetail",
                    "$linkText $url"
                )

                val header =
                    act.getString(R.string.update_your_name_or_contact_details_popup_header)
                val message =
                    act.getString(R.string.update_your_name_or_contact_details_popup_content)
                callUsButton.buttonStyle = GFButtonStyle.GREEN
                goBackButton.buttonStyle = GFButtonStyle.YELLOW
                showAnalyticsDialog(
                    analyticsPage = GFAnalyticsPage.UpdateNameAndContactDetailPopup,
                    image = GFItemImage.CALL_US.resource,
                    header = header,
                    content = message,
                    buttons = listOf(callUsButton, goBackButton)
                )
            }
        }
    }

    /**
     * Same dialog layout as the name and contact popup, with the upgrade header, content and
     * analytics page.
     */
    private fun upgradeCoverLevel(
        act: FragmentActivity,
        callUsButton: GFAnalyticsDialogButton, goBackButton: GFAnalyticsDialogButton
    ) {
        val header =
            act.getString(R.string.upgrade_your_cover_popup_header)
        val message =
            act.getString(R.string.upgrade_your_cover_popup_content)
        callUsButton.buttonStyle = GFButtonStyle.GREEN
        goBackButton.buttonStyle = GFButtonStyle.YELLOW

        showAnalyticsDialog(
            analyticsPage = GFAnalyticsPage.UpgradeCoverLevelPopup,
            image = GFItemImage.CALL_US.resource,
            header = header,
            content = message,
            buttons = listOf(callUsButton, goBackButton)
        )
    }

    private fun updateVehicleDetails(
        act: FragmentActivity,
        callUsButton: GFAnalyticsDialogButton, goBackButton: GFAnalyticsDialogButton
    ) {
        // The link text is parsed from an HTML string resource; taps are reported through
        // onLinkTapped with the link's text and URL.
        binding.tvUpdateYourVehicleLink.apply {
            text = HtmlCompat.fromHtml(
                act.getString(R.string.update_your_vehicle_link),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )

            // The vehicle dialog adds its own green update button ahead of the shared call-us and
            // go-back buttons, so the shared ones turn yellow and bordered black.
            onLinkTapped = { linkText, url ->
                FS.log_v(
                    "PolicyDetail",
                    "$linkText $url"
                )
                val header = act.getString(R.string.update_your_vehicle_popup_header)
                val message = act.getString(R.string.update_your_vehicle_popup_content)

                val updateVehicleDetailsButton = GFAnalyticsDialogButton(
                    itemTitle = act.getString(R.string.update_vehicle_button_label),
                    buttonStyle = GFButtonStyle.GREEN,
                ) {
                    mGFAnalyticsDialog?.closeDialog()
                    // If the metadata has no change-vehicle URL, the button only closes the
                    // dialog.
                    metadata.externalUrls?.changeVehicleDetails?.let {
                        GFAnalyticsDialogAction.openWebsite(act, it)
                    }
                }
                callUsButton.buttonStyle = GFButtonStyle.YELLOW
                goBackButton.buttonStyle = GFButtonStyle.BORDERED_BLACK
                showAnalyticsDialog(
                    analyticsPage = GFAnalyticsPage.UpdateVehicleDetailsPopup,
                    image = GFItemImage.POLICY_NUMBER.resource,
                    header = header,
                    content = message,
                    buttons = listOf(updateVehicleDetailsButton, callUsButton, goBackButton)
                )
            }
        }
    }

    private fun updateAddressDetails(
        act: FragmentActivity,
        callUsButton: GFAnalyticsDialogButton,
        goBackButton: GFAnalyticsDialogButton
    ) {
        // Sets the shared styles at setup time as well; the tap handler sets the same styles again
        // before showing the dialog.
        callUsButton.buttonStyle = GFButtonStyle.YELLOW
        goBackButton.buttonStyle = GFButtonStyle.BORDERED_BLACK
        binding.tvUpdateYourAddressLink.apply {
            text = HtmlCompat.fromHtml(
                act.getString(R.string.update_your_address_link),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            // Same three-button pattern as the vehicle dialog, using the change-address URL and
            // the address texts.
            onLinkTapped = { linkText, url ->
                FS.log_v(
                    "PolicyDetail",
                    "$linkText $url"
                )
                val header = act.getString(R.string.update_your_address_popup_header)
                val message = act.getString(R.string.update_your_address_popup_content)
                val updateAddressButton = GFAnalyticsDialogButton(
                    itemTitle = act.getString(R.string.update_address_button_label),
                    buttonStyle = GFButtonStyle.GREEN,
                ) {
                    mGFAnalyticsDialog?.closeDialog()
                    // With no change-address URL in the metadata, tapping only closes the dialog.
                    metadata.externalUrls?.changeAddress?.let { changeAddressUrl ->
                        GFAnalyticsDialogAction.openWebsite(act, changeAddressUrl)
                    }
                }
                callUsButton.buttonStyle = GFButtonStyle.YELLOW
                goBackButton.buttonStyle = GFButtonStyle.BORDERED_BLACK

                showAnalyticsDialog(
                    analyticsPage = GFAnalyticsPage.UpdateAddressDetailPopup,
                    image = GFItemImage.POLICY_NUMBER.resource,
                    header = header,
                    content = message,
                    buttons = listOf(updateAddressButton, callUsButton, goBackButton)
                )
            }
        }
    }


    /**
     * The same list instance is given to mAdapter, so it must be filled before
     * initRecyclerViewComponent runs.
     */
    private var policiesDetailItemCollection: MutableList<GFItemViewHolder> = mutableListOf()
    private fun initRecyclerViewCollection() {
        populateCustomerInformation()
    }

    private fun populateCustomerInformation() {
        // Only an expiring policy gets the renewal banner; any other policy leaves the list empty.
        if (policy.isExpiring) {
            // Inserted at position 0 so the banner comes before anything else in the list.
            policiesDetailItemCollection.add(0, buildPolicyExpiringViewHolder())
        }
    }

    private fun buildPolicyExpiringViewHolder(): GFItemViewHolder {
        return GFItemViewHolder(
            GFViewHolderType.CUSTOMER_INFORMATION_BANNER,
            GFCustomerInformationBannerItem(
                itemTitle = getString(R.string.renew_your_cover_title),
                itemContent = getString(R.string.renew_your_cover_details_description),
                itemImage = GFItemImage.CIRCLE_EXCLAMATION_GREEN,
                button = GFAnalyticsViewHolderButton(
                    title = getString(R.string.renew_now),
                    style = GFButtonStyle.GREEN,
                    visibility = true
                ) {
                    // Passes the policy number, which becomes the non-blank value that opens the
                    // renewal dialog.
                    onRenewNowClicked(policy.policyNumber)
                },
            )
        )
    }

    // A non-blank value opens the renewal documents dialog
    private var policyIdState: MutableState<String> = mutableStateOf("")

    /**
     * With the RENEWALS feature on, the policy id goes into the Compose state and the dialog
     * opens; with it off or unknown, the renew URL opens in a browser, and nothing happens if
     * there is no URL.
     */
    private fun onRenewNowClicked(policyId: String) {
        metadata.run {
            if (isFeatureEnabledOrFalse(FeatureName.RENEWALS)) {
                // Writes to whatever state policyIdState refers to at tap time; after
                // initComposeViews composes, that is the saveable state the dialog code reads.
                policyIdState.value = policyId
            } else {
                externalUrls?.renewPolicy?.let { url ->
                    GFAnalyticsDialogAction.openWebsite(requireContext(), url)
                }
            }
        }
    }



    val mAdapter = GFRecyclerViewBaseAdapter()
    private fun initRecyclerViewComponent() {
        // The adapter gets the same list reference that populateCustomerInformation filled.
        mAdapter.mCollection = policiesDetailItemCollection
        mMyCoverPoliciesDetailsRecyclerView.apply {
            // Tags the recycler view with the fragment's name.
            viewTag = FRAGMENT_TAG
            mRecyclerAdapter = mAdapter
        }
    }
    val mMyCoverPoliciesDetailsRecyclerView: GFRecyclerView get() = binding.rvMyPoliciesDetail
    private fun setupMultiCoverNav() {
        // Counts covers; with one cover the navigation row stays hidden and no arrow handlers are
        // attached.
        numberOfCovers = policy.covers.size

        if (numberOfCovers > 1) {
            multiCoverNav = binding.multiCoverNav
            multiCoverNav?.visibility = View.VISIBLE
            drawDots()
            leftArrow.onClick {
                // The index moves first, because the dots, the arrows and updatePolicyCover all
                // read currentSelection.
                currentSelection--
                updateMultiCoverNav()
                updatePolicyCover(policy.covers[currentSelection])
            }
            rightArrow.onClick {
                currentSelection++
                updateMultiCoverNav()
                updatePolicyCover(policy.covers[currentSelection])
            }
            // Sets the arrow states for the starting index 0: left disabled, right enabled.
            updateArrows(rightArrow, leftArrow)
        }
    }

    private fun updateMultiCoverNav() {
        drawDots()
        updateArrows(rightArrow, leftArrow)
    }

    /**
     * The arrow states follow from the index. With 3 covers, index 0 disables left, index 2
     * disables right, and index 1 enables both. These states keep the arrow handlers from moving
     * the index below 0 or past the last cover.
     */
    private fun updateArrows(
        rightArrow: ImageView?,
        leftArrow: ImageView?
    ) {
        if (currentSelection == 0) {
            enableView(rightArrow)
            disableView(leftArrow)
        } else if (currentSelection == numberOfCovers - 1) {
            disableView(rightArrow)
            enableView(leftArrow)
        } else {
            enableView(rightArrow)
            enableView(leftArrow)
        }
    }

    private fun enableView(view: ImageView?) {
        // The alpha comes from a string resource parsed as a float; a non-numeric value would
        // throw NumberFormatException.
        view?.alpha =
            getString(R.string.full_alpha).toFloat()
        view?.isEnabled = true
    }

    private fun disableView(view: ImageView?) {
        view?.alpha =
            getString(R.string.grey_alpha).toFloat()
        view?.isEnabled = false
    }

    /**
     * Rebuilds the whole dot row on each change: one dot per cover, green for currentSelection and
     * grey for the others. For example, 3 covers at index 1 give grey, green, grey.
     */
    private fun drawDots() {
        val dotView = binding.dotView
        dotView.removeAllViews()
        for (i in 0 until numberOfCovers) {
            val img = ImageView(
                activity
            )
            if (i == currentSelection) {
                FS.Resources_setImageResource(img, R.drawable.green_dot)
            } else {
                FS.Resources_setImageResource(img, R.drawable.grey_dot)
            }
            // The padding and the 50 by 50 size are raw pixels, not dp.
            img.setPadding(10, 0, 10, 0)
            val params = LinearLayout.LayoutParams(50, 50)
            dotView.addView(img, params)
        }
    }

    /**
     * Vehicle text and the vehicle row depend on whether the cover has a vehicle. The service rows
     * come from policy.covers[currentSelection], so callers update the index before calling.
     */
    private fun updatePolicyCover(cover: GFCover) {
        binding.apply {
            tvCoverType.text = cover.productGroup.name
            tvVehicleCovered.text = cover.vehicle?.formatMakeModelYear()
            policyDtlsVehicleCover.visibility = if (cover.vehicle == null) View.GONE else View.VISIBLE

        }

        val ll = binding.coverServicesLayout
        // Clearing the layout also detaches the shared upgrade button, so it can be added again at
        // the end.
        ll.removeAllViews()
        policy.covers[currentSelection].productGroup.services.forEach { service ->
            val relativeLayout = createServiceView(service)
            relativeLayout.onClick {
                // Each row opens its service through the navigation callback.
                iNavigation.gotoService(service)
            }
            ll.addView(relativeLayout)
        }
        // The upgrade button is always the last child, below the services of the cover on screen.
        ll.addView(mUpgradeCoverLevelButton)
    }

    /**
     * Builds one row with a label and an info icon. The margin_40 dimension is converted by
     * ResourceUtil and used both as the top margin and as the bottom padding.
     */
    private fun createServiceView(gfService: GFService): RelativeLayout {
        val tvService = buildValueLabel(gfService)
        val icon = buildImage()
        return RelativeLayout(activity).apply {
            layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, ResourceUtil.convertDimension(resources.getDimension(R.dimen.margin_40), resources).toInt(), 0, 0)
            }
            addView(tvService)
            addView(icon)
            setPadding(0, 0, 0, ResourceUtil.convertDimension(resources.getDimension(R.dimen.margin_40), resources).toInt())
            contentDescription = gfService.name
            // The tag and content description both hold the service name.
            tag = gfService.name
            id = View.generateViewId()
        }
    }

    private fun buildValueLabel(gfService: GFService): GFUITextView {
        return GFUITextView(requireContext()).apply {
            id = View.generateViewId()
            // An enabled service shows a green tick to the left of its name; a disabled one shows
            // a white cross.
            if (gfService.getEnabled()) {
                setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_circle_green_tick_small,
                    0,
                    0,
                    0
                )
            } else {
                setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_circle_cross_white,
                    0,
                    0,
                    0
                )
            }
            textScaleX = 1.0F
            compoundDrawablePadding = resources.getDimension(R.dimen.margin_20).toInt()
            text = gfService.name
            // The braces are literal, so a service code ABC gives the tag tvServiceView{ABC}.
            tag = "tvServiceView{${gfService.serviceCode}}"
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setTextAppearance(R.style.GF_UITextView_Label_Title_Medium)
            // Set after setTextAppearance, so this size and the green color override the style's
            // values.
            textSize = 18f
            setTextColor(requireContext().getColor(R.color.gf_green))
        }
    }

    private fun buildImage(): ImageView {
        return ImageView(activity).apply {
            FS.Resources_setImageResource(
                this,
                GFItemImage.CIRCLE_INFORMATION_GREEN.resource
            )
            contentDescription = "ic_info_icon"
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            ).run {
                // Pinned to the parent's right edge, so the icon sits opposite the left-aligned
                // label in the row.
                addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                layoutParams = this
            }
            // Sets the view's top position in pixels directly, not through layout params.
            top = 40
            tag = "show_entitlement"
        }
    }
    private fun buildCoverLevelButton(context: Context,buttonText: String): GFUIButton {
        return GFUIButton.withStyle(context, buttonText, GFButtonStyle.GREEN).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, context.convertDpToPixel(marginTop), 0, 0)
            }
            // configureTextLinks attaches the upgrade dialog handler to this button afterwards.
            onClick {

            }
        }
    }


    private fun initComposeViews() {
        // Only an expiring policy has the Renew button, so the Compose dialogs are set up only for
        // that case.
        if (!policy.isExpiring) {
            return
        }
        binding.containerComposeView.run {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                GreenFlagTheme {
                    // The renewal dialogs read analytics from LocalAnalytics, which is given the
                    // SegmentAnalytics instance here.
                    CompositionLocalProvider(LocalAnalytics provides analytics) {
                        // Replaces the field with saveable state, so onRenewNowClicked writes to
                        // state this composition reads and the dialog survives recreation.
                        policyIdState = rememberSaveable {
                            mutableStateOf("")
                        }

                        val inviteDialogState = rememberSaveable { mutableStateOf(false) }
                        // Each exit path clears the id, which removes ReceivedDocsDialog on the
                        // next recomposition.
                        if (policyIdState.value.isNotBlank()) {
                            ReceivedDocsDialog(
                                onNavigateToRenewals = {
                                    iNavigation.navigateToRenewals(policyIdState.value)
                                    policyIdState.value = ""
                                },
                                onNavigateToInviteRequired = {
                                    policyIdState.value = ""
                                    inviteDialogState.value = true
                                },
                                onNavigateBack = {
                                    policyIdState.value = ""
                                }
                            )
                        }
                        if (inviteDialogState.value) {
                            // Keyed on the state object, so the dismiss lambda is reused across
                            // recompositions.
                            val onDismissRequest = remember(inviteDialogState) {
                                { inviteDialogState.value = false }
                            }
                            InviteRequiredDialog(
                                onNavigateBack = onDismissRequest,
                                onNavigateToCallDialer = {
                                    inviteDialogState.value = false
                                    GFAnalyticsDialogAction.callGreenFlagTeam(
                                        requireActivity(),
                                        GFTeam.MEMBERSHIP
                                    )
                                }
                            )
                        }

                    }
                }

            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held after the view is gone.
        _binding = null
    }
}
