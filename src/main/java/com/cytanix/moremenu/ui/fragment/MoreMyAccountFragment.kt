/*
 * Builds the account screen as a list of rows drawn by a recycler adapter: the session email,
 * change email and change password rows, a delete account row and a green log out button.
 * onCreateView inflates the binding, fills the row list, then hands the list to the adapter, so
 * both must exist before initUIComponent runs. The change email and change password rows ask
 * checkBioPromptNeeded first and, when it returns true, navigate only after the authentication
 * prompt reports SUCCESS; delete account and log out act at once.
 */
package com.cytanix.moremenu.ui.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.cytanix.analyticsviewcomponent.GFAnalyticsItem
import com.cytanix.gfcognito.api_client.GFCAPIClient
import com.cytanix.gflocalauthentication.fragment.GFAuthenticationFragment
import com.cytanix.gflocalauthentication.prompt.GFAuthorizationResult
import com.cytanix.moremenu.R
import com.cytanix.moremenu.databinding.MoreMyAccountFragmentBinding
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.uikit.enums.GFButtonStyle
import com.cytanix.uikit.recyclerview.base.GFRecyclerViewBaseAdapter
import com.cytanix.uikit.recyclerview.collection.GFItemViewHolder
import com.cytanix.uikit.recyclerview.collection.GFViewHolderType

class MoreMyAccountFragment : GFAuthenticationFragment() {

    companion object {
        private const val FRAGMENT_TAG = "MoreMyAccountFragment"
    }

    private var binding: MoreMyAccountFragmentBinding? = null

    override var analyticsPage: GFAnalyticsPage = GFAnalyticsPage.myAccount

    /**
     * Throws IllegalArgumentException, with Unit's string form as message, when read before
     * onCreateView sets binding.
     */
    private val mBinding get() = binding ?: throw IllegalArgumentException(Unit.toString())

    /**
     * Assigned by initRecyclerViewCollection; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mMyAccountCollection: MutableList<GFItemViewHolder>

    /**
     * Each action navigates by deep link URI through this fragment's NavController; row clicks
     * call them by name, so replacing a var changes what the row does.
     */
    private var gotoChangeEmailAddress: () -> Unit = {
        findNavController().navigate(Uri.parse("app://change-email/"))
    }
    private var gotoChangePassword: () -> Unit = {
        findNavController().navigate(Uri.parse("app://change-password/"))
    }
    private var gotoDeleteAccount: () -> Unit = {
        findNavController().navigate(Uri.parse("app://delete-account/"))
    }
    /**
     * Ends the session held by GFCAPIClient; this fragment does not navigate afterwards.
     */
    private var logoutUser: () -> Unit = {
        GFCAPIClient.authSession.logout()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MoreMyAccountFragmentBinding.inflate(inflater, container, false)
        // Builds rows before initUIComponent reads mMyAccountCollection, which throws if still
        // unset.
        initRecyclerViewCollection()
        initUIComponent()
        return mBinding.root
    }

    /**
     * Labels come from activity?.getString, so they are null when no activity is attached; the
     * email row reads the session email once, at build time.
     */
    fun initRecyclerViewCollection(){
        mMyAccountCollection = mutableListOf(
            GFItemViewHolder(
                GFViewHolderType.IMAGE_CONTENT,
                GFAnalyticsItem(
                    "email",
                    GFCAPIClient.authSession.email
                )
            ),

            GFItemViewHolder(
                GFViewHolderType.HEADING_WITH_CHEVRON,
                GFAnalyticsItem(
                    activity?.getString(R.string.change_email_label),
                    onItemClick = {
                        if (checkBioPromptNeeded()) {
                            mAuthenticationManager.configureAuthenticationPrompt {
                                // Navigation happens only on SUCCESS; any other prompt result
                                // leaves the user on this screen.
                                if (it == GFAuthorizationResult.SUCCESS) gotoChangeEmailAddress()
                            }
                        } else {
                            gotoChangeEmailAddress()
                        }
                    }
                )
            ),

            GFItemViewHolder(
                GFViewHolderType.HEADING_WITH_CHEVRON,
                GFAnalyticsItem(
                    activity?.getString(R.string.change_password_label),
                    onItemClick = {
                        if (checkBioPromptNeeded()) {
                            mAuthenticationManager.configureAuthenticationPrompt {
                                // Same gate as the change email row, leading to change password.
                                if (it == GFAuthorizationResult.SUCCESS) gotoChangePassword()
                            }
                        } else {
                            gotoChangePassword()
                        }
                    }
                )
            ),

            GFItemViewHolder(
                GFViewHolderType.HEADING_WITH_CHEVRON,
                GFAnalyticsItem(
                    activity?.getString(R.string.delete_account),
                    onItemClick = { gotoDeleteAccount() }
                )
            ),

            GFItemViewHolder(
                GFViewHolderType.BUTTON,
                GFAnalyticsItem(
                    activity?.getString(R.string.log_out),
                    buttonStyle = GFButtonStyle.GREEN,
                    onItemClick = { logoutUser() }
                )
            )
        )
    }

    private fun initUIComponent(){
        GFRecyclerViewBaseAdapter().also {
            it.mCollection = this.mMyAccountCollection
            mBinding.rvMoreMenuMyAccount.viewTag = FRAGMENT_TAG
            mBinding.rvMoreMenuMyAccount.mRecyclerAdapter = it
        }
    }
}
