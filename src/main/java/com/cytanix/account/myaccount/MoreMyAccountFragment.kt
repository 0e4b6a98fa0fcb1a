/*
 * Shows the account menu as a recycler list: a row with the signed-in email, rows to change email
 * or password, a delete-account row and a green log-out button. Navigation is done by callbacks
 * passed into newInstance, which the row tap handlers call. Change email and change password first
 * ask checkBioPromptNeeded, and when it is true they run only after the authentication prompt
 * reports SUCCESS. onCreateView inflates the layout, builds the row list, then gives it to the
 * adapter, in that order.
 */
package com.cytanix.account.myaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.cytanix.account.R
import com.cytanix.analyticsviewcomponent.GFAnalyticsItem
import com.cytanix.gfcognito.api_client.GFCAPIClient
import com.cytanix.gflocalauthentication.fragment.GFAuthenticationFragment
import com.cytanix.gflocalauthentication.prompt.GFAuthorizationResult
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.uikit.enums.GFButtonStyle
import com.cytanix.uikit.recyclerview.GFRecyclerView
import com.cytanix.uikit.recyclerview.base.GFRecyclerViewBaseAdapter
import com.cytanix.uikit.recyclerview.collection.GFItemViewHolder
import com.cytanix.uikit.recyclerview.collection.GFViewHolderType

class MoreMyAccountFragment: GFAuthenticationFragment() {

    //Creating Fragment Instance
    companion object {
        const val FRAGMENT_TAG = "MoreMyAccountFragment"

        /**
         * The callbacks are put in fields rather than in an arguments Bundle, so an instance made
         * any other way has them all null, and its rows do nothing when tapped.
         */
        fun newInstance(
                gotoChangeEmailAddress: () -> Unit, gotoChangePassword: () -> Unit, gotoDeleteAccount: () -> Unit, logoutUser: () -> Unit
        ): Fragment {
            val fragment = MoreMyAccountFragment()
            fragment.gotoChangeEmailAddress = gotoChangeEmailAddress
            fragment.gotoChangePassword = gotoChangePassword
            fragment.gotoDeleteAccount = gotoDeleteAccount
            fragment.logoutUser = logoutUser
            return fragment
        }
    }

    internal var gotoChangeEmailAddress: (() -> Unit)? = null
    internal var gotoChangePassword: (() -> Unit)? = null
    private var gotoDeleteAccount: (() -> Unit)? = null
    private var logoutUser: (() -> Unit)? = null

    /**
     * Ties this screen to the my-account analytics page that the base fragment reports.
     */
    override var analyticsPage: GFAnalyticsPage = GFAnalyticsPage.myAccount
    lateinit var mView: View


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.more_my_account_fragment, container, false)
        // This must run before initUIComponent, which reads the lateinit mMyAccountCollection;
        // reversing the two calls throws UninitializedPropertyAccessException.
        initRecyclerViewCollection()
        initUIComponent()

        return mView
    }

    fun initRecyclerViewCollection() {
        // The email is read from the current auth session when the list is built, so the row shows
        // the value at the time the view was created.
        mMyAccountCollection = mutableListOf(
                GFItemViewHolder(GFViewHolderType.IMAGE_CONTENT, GFAnalyticsItem(itemTitle = "email",itemContent = GFCAPIClient.authSession.email)),
                GFItemViewHolder(GFViewHolderType.HEADING_WITH_CHEVRON, GFAnalyticsItem(activity?.getString(R.string.change_email_label)) {
                    if (checkBioPromptNeeded()){
                        // Any result other than SUCCESS, such as a cancel or a failure, falls into
                        // the empty else branch, so the tap is dropped with no message.
                        mAuthenticationManager.configureAuthenticationPrompt { authorizationResult ->
                            when (authorizationResult) {
                                GFAuthorizationResult.SUCCESS -> {
                                    gotoChangeEmailAddress?.invoke()
                                }
                                else -> {
                                }
                            }
                        }
                    } else {
                        // With no prompt needed, the callback runs at once, and does nothing if it
                        // is null.
                        gotoChangeEmailAddress?.invoke()
                    }
                }),
                GFItemViewHolder(GFViewHolderType.HEADING_WITH_CHEVRON, GFAnalyticsItem(activity?.getString(R.string.change_password_label)){

                    if (checkBioPromptNeeded()){
                        mAuthenticationManager.configureAuthenticationPrompt { authorizationResult ->
                            when (authorizationResult) {
                                GFAuthorizationResult.SUCCESS -> {
                                    gotoChangePassword?.invoke()
                                }
                                else -> {
                                }
                            }
                        }
                    } else {
                        gotoChangePassword?.invoke()
                    }

                }),
                GFItemViewHolder(GFViewHolderType.HEADING_WITH_CHEVRON, GFAnalyticsItem(activity?.getString(R.string.delete_account)){
                    // Delete account and log out call their callbacks directly and never pass
                    // through the authentication prompt.
                    gotoDeleteAccount?.invoke()
                }),
                GFItemViewHolder(GFViewHolderType.BUTTON, GFAnalyticsItem(activity?.getString(R.string.log_out),buttonStyle = GFButtonStyle.GREEN) {
                    logoutUser?.invoke()

                })
        )
    }

    private lateinit var mMyAccountCollection: MutableList<GFItemViewHolder>

    private fun initUIComponent() {
        //Init UI
        val adapter = GFRecyclerViewBaseAdapter()
        adapter.mCollection = mMyAccountCollection

        mView.findViewById<GFRecyclerView>(R.id.rv_more_menu_my_account)
                .apply {
                    // Tags the recycler view with FRAGMENT_TAG before the adapter holding the rows
                    // is attached.
                    viewTag = FRAGMENT_TAG
                    mRecyclerAdapter = adapter
                }

    }
}
