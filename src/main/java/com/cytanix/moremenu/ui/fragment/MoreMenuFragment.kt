/*
 * Builds the More menu screen as one scrolling list whose rows come from the metadata's more-menu
 * configuration. onCreateView first reads the chat feature flag, then assembles the row list, then
 * gives that list to the recycler view's adapter. The fragment is also the adapter's view-holder
 * factory through inject. Row taps go through navigateTo, which opens network URLs as websites and
 * sends every other entry to the navigation graph as an in-app deep link.
 */
package com.cytanix.moremenu.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.navigation.fragment.findNavController
import com.android.chat.screen.ChatActivity
import com.fullstory.FS
import com.cytanix.analyticsviewcomponent.GFAnalyticsFragment
import com.cytanix.analyticsviewcomponent.GFAnalyticsItem
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialogAction
import com.cytanix.gfcognito.api_client.GFCAPIClient
import com.cytanix.gfcustomersdk.api.metadata.metadata.model.FeatureName
import com.cytanix.gfcustomersdk.api.metadata.metadata.model.GFMoreMenuItem
import com.cytanix.moremenu.R
import com.cytanix.moremenu.databinding.AccountViewholderBinding
import com.cytanix.moremenu.databinding.FooterLinkViewholderBinding
import com.cytanix.moremenu.databinding.MenuItemViewholderBinding
import com.cytanix.moremenu.databinding.MoreMenuFragmentLayoutBinding
import com.cytanix.moremenu.ui.viewholder.AccountViewHolder
import com.cytanix.moremenu.ui.viewholder.FooterLinkViewHolder
import com.cytanix.moremenu.ui.viewholder.MenuItemViewHolder
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.uikit.assets.GFImage
import com.cytanix.uikit.enums.GFButtonStyle
import com.cytanix.uikit.enums.GFItemImage
import com.cytanix.uikit.recyclerview.GFRecyclerView
import com.cytanix.uikit.recyclerview.base.GFBaseViewHolder
import com.cytanix.uikit.recyclerview.base.GFRecyclerViewBaseAdapter
import com.cytanix.uikit.recyclerview.base.ViewholderInjector
import com.cytanix.uikit.recyclerview.collection.GFItem
import com.cytanix.uikit.recyclerview.collection.GFItemViewHolder
import com.cytanix.uikit.recyclerview.collection.GFViewHolderType

class MoreMenuFragment : GFAnalyticsFragment(), ViewholderInjector {

    /**
     * Row order in this list is display order: account, spacer, main section, spacer, optional
     * chat button, footer links.
     */
    private lateinit var mMoreMenuItemCollection: MutableList<GFItemViewHolder>
    private var binding: MoreMenuFragmentLayoutBinding? = null
    /**
     * Throws IllegalArgumentException if read before onCreateView has assigned binding.
     */
    private val mBinding get() = requireNotNull(binding) {}
    /**
     * Points at this fragment, so the adapter built in initUIComponent calls inject below to
     * create its view holders.
     */
    val mViewholderInjector: ViewholderInjector = this
    var mView: View? = null
    var mRecyclerView: GFRecyclerView? = null
    var isChatEnabled: Boolean = false

    override var analyticsPage: GFAnalyticsPage = GFAnalyticsPage.MoreMenu

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = MoreMenuFragmentLayoutBinding.inflate(inflater, container, false)
        mView = mBinding.root
        // Read before the list is built, because the chat button row is added only when this is
        // true.
        isChatEnabled = metadata.isFeatureEnabledOrFalse(FeatureName.CHAT)
        // Must run before initUIComponent, which hands the lateinit list to the adapter.
        initRecyclerViewCollection()
        initUIComponent()
        return mView
    }

    private fun initRecyclerViewCollection() {
        // With no attached activity this returns before the list is assigned.
        val ctx = activity ?: return
        val footerLabel = ctx.getString(R.string.footer_link_label)
        mMoreMenuItemCollection = mutableListOf()
        //add account view holder
        val accountVHType = GFViewHolderType.ACCOUNT_VIEWHOLDER
        // The account row shows the signed-in email; a tapped link is parsed into a Uri and
        // followed as an in-app deep link.
        val accountItem: GFItem = GFItem(
            itemTitle = GFCAPIClient.authSession.email,
            itemContent = ctx.getString(R.string.account_setting_label),
            onLinkTapped = { _, url ->
                val deeplink = url.toUri();
                navigateAppDeeplink(deeplink)
            })

        val spacerItem = GFItem()
        // This one instance is added twice, after the account row and after the main section, so
        // both spacer positions share the same item.
        val spacerViewHolder = GFItemViewHolder(GFViewHolderType.SPACER, spacerItem)
        mMoreMenuItemCollection.add(element = GFItemViewHolder(accountVHType, accountItem))
        mMoreMenuItemCollection.add(element = spacerViewHolder)

        //add main menu section
        for (menuItem in metadata.moreMenuConfiguration.mainSection) {
            val viewHolderType = GFViewHolderType.MENU_ITEM_VIEWHOLDER
            // Each main-section entry becomes a menu row whose click passes that entry to
            // navigateTo.
            val item = GFAnalyticsItem(
                itemTitle = menuItem.title,
                image = GFImage.get(menuItem.image),
                onItemClick = { navigateTo(menuItem) }
            )
            mMoreMenuItemCollection.add(element = GFItemViewHolder(viewHolderType, item))
        }

        //add spacer
        mMoreMenuItemCollection.add(element = spacerViewHolder)


        //add chat button
        if (isChatEnabled) {
            // The title is fixed text rather than a string resource; the row sits between the
            // second spacer and the footer links.
            val chatButtonItem: GFItem = GFAnalyticsItem(
                itemTitle = "CHAT NOW",
                buttonStyle = GFButtonStyle.CORNERED_GREEN,
                itemImage = GFItemImage.CHAT,
                onItemClick = {
                    openChat()
                }
            )

            val chatButtonItemVH = GFViewHolderType.BUTTON_ICON
            mMoreMenuItemCollection.add(GFItemViewHolder(chatButtonItemVH, chatButtonItem))
        }

        //add footer link section
        for (footerItem in metadata.moreMenuConfiguration.footerSection) {
            val viewHolderType = GFViewHolderType.FOOTER_LINK_VIEWHOLDER
            // The {LINK} placeholder is removed and {LABEL} takes the entry title; for example,
            // "Read {LABEL} {LINK}" with title "Terms" gives "Read Terms ".
            val label = footerLabel.replace("{LINK}", "").replace("{LABEL}", footerItem.title)
            val item = GFItem(
                itemTitle = label,
                onItemClick = { navigateTo(footerItem) },
            )
            mMoreMenuItemCollection.add(element = GFItemViewHolder(viewHolderType, item))
        }

    }

    /**
     * Logs the entry's url, then picks the website path or the deep-link path from isNetworkURL.
     */
    private fun navigateTo(menuItem: GFMoreMenuItem) {
        FS.log_v("MoreMenu", menuItem.url)
        if (menuItem.isNetworkURL) {
            GFAnalyticsDialogAction.openWebsite(requireContext(), menuItem.url)
        } else {
            navigateAppDeeplink(menuItem.uri)
        }
    }

    private fun navigateAppDeeplink(uri: Uri) {
        // NavController throws IllegalArgumentException when no destination in the graph matches
        // the deep link.
        findNavController().navigate(uri)
    }

    private fun initUIComponent() {
        mRecyclerView = mBinding.rvMoreMenu
        val recyclerViewAdapter = GFRecyclerViewBaseAdapter()
        // The adapter gets the same list reference built in initRecyclerViewCollection.
        recyclerViewAdapter.mCollection = mMoreMenuItemCollection
        recyclerViewAdapter.mViewHolderInjector = mViewholderInjector

        mRecyclerView?.apply {
            viewTag = FRAGMENT_TAG
            mRecyclerAdapter = recyclerViewAdapter
        }
    }

    /**
     * Starts ChatActivity with an explicit intent from this fragment's context.
     */
    private fun openChat() = startActivity(Intent(requireContext(), ChatActivity::class.java))

    companion object {
        private const val FRAGMENT_TAG = "MoreMenuFragment"
        // Factory that attaches the given bundle as the fragment's arguments.
        fun instance(bundle: Bundle): MoreMenuFragment {
            val fragment = MoreMenuFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Called by the adapter for each view type. Menu items and the account row get their own
     * holders; every other type, including SPACER and BUTTON_ICON, is given a
     * FooterLinkViewHolder.
     */
    override fun inject(parent: ViewGroup, type: GFViewHolderType): GFBaseViewHolder {
        return when (type) {
            GFViewHolderType.MENU_ITEM_VIEWHOLDER -> {
                MenuItemViewHolder(
                    MenuItemViewholderBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            GFViewHolderType.ACCOUNT_VIEWHOLDER -> {
                AccountViewHolder(
                    AccountViewholderBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            else -> {
                // Each branch inflates its binding into parent without attaching it, leaving
                // attachment to the recycler view.
                FooterLinkViewHolder(
                    FooterLinkViewholderBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }
    }
}
