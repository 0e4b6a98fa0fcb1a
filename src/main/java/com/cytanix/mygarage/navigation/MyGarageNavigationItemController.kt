/*
 * Runs the My Garage entry point. doExecute checks connectivity and then passes the policy fetch
 * to a presenter, which reports back through the view interface. The presenter shares the same
 * IControllerView, so loading indicators and route checks go through one controller view. A
 * fetched policy starts a new navigation host fragment as the root. Any failure replaces the root
 * with an error fragment whose retry button runs doExecute again.
 */
package com.cytanix.mygarage.navigation

import android.os.Bundle

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment

import com.garsaria.greenflag.common.error.GFErrorFragment
import com.garsaria.greenflag.common.error.GFErrorPageItem
import com.garsaria.greenflag.common.helper.Route
import com.garsaria.greenflag.common.navigation.IControllerView
import com.cytanix.gfcustomersdk.api.error.GFAPIError
import com.cytanix.gfcustomersdk.api.error.GFNetworkError
import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFCustomerPolicy
import com.cytanix.gfcustomersdk.util.GFInternetConnection
import com.cytanix.mygarage.R
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.segment.GFAppSection
import com.cytanix.uikit.enums.GFButtonStyle
import com.cytanix.uikit.enums.GFItemImage
import com.cytanix.uikit.ext.removeAllFromBackStack
import com.cytanix.uikit.ext.setRoot
import com.cytanix.uikit.uidialog.GFUIButtonItem

class MyGarageNavigationItemController(
    val mActivity: FragmentActivity,
    val mFragmentManager: FragmentManager,
    val iControllerView: IControllerView
): IMyGarageNavigationView  {

    /**
     * Built with this controller as its view, so every presenter result comes back to the methods
     * below.
     */
    val mMyGaragePresenter = MyGaragePresenter(this, iControllerView)

    override fun doExecute() {

        // Without a network the fetch never starts, and the network error page is shown instead.
        // Its retry button returns here to check again.
        if (!GFInternetConnection.isNetworkAvailable()){
            showErrorScreen(GFNetworkError.NO_NETWORK)
            return
        }

        iControllerView.hideLoading(Route.MyGarage())

        mMyGaragePresenter.fetchCustomerPolicy()
    }

    override fun onStartLoading(message: String, removeBackStack: Boolean) {
        // The presenter calls this with the interface default of true, so the back stack is
        // cleared whenever a fetch starts.
        iControllerView.showLoading(Route.MyGarage(), message)
        if (removeBackStack) {
            mFragmentManager.removeAllFromBackStack()
        }
    }

    override fun onEndLoading() {
        iControllerView.hideLoading(Route.MyGarage())
    }

    override fun showMyGarageScreen(customerPolicy: GFCustomerPolicy) {
        val myGarageBundle = Bundle()
        myGarageBundle.putParcelable("customerpolicy", customerPolicy)

        // The bundle becomes the start destination's arguments, with the policy stored under the
        // key "customerpolicy".
        val navHostFragment = NavHostFragment.create(R.navigation.my_garage_navigation_graph, myGarageBundle)
        mFragmentManager.setRoot(navHostFragment)
    }

    override fun showErrorScreen(error: GFAPIError) {
        val title = mActivity.getString(R.string.my_garage_page_title)

        val analyticsPage: GFAnalyticsPage
        val image = GFItemImage.CIRCLE_EXCLAMATION_RED
        // The Int argument is ignored, so any retry restarts the whole flow, including the network
        // check.
        val retryCallback = { _: Int -> doExecute() }
        val buttons = listOf(
                GFUIButtonItem(
                        mActivity.getString(com.garsaria.greenflag.common.R.string.try_again_label),
                        buttonStyle = GFButtonStyle.GREEN,
                        onItemClick = retryCallback
                )
        )

        val errorTitle: String
        val errorText: String

        // Only a GFNetworkError, such as NO_NETWORK from doExecute, gets the network wording and
        // the network popup analytics page. Every other API error is shown as a technical
        // difficulty in the My Garage section.
        if (error is GFNetworkError){
            analyticsPage = GFAnalyticsPage.NetworkErrorPopup(GFAnalyticsPage.MyGarageVehicles)
            errorTitle = mActivity.getString(R.string.my_vehicle_network_error_title)
            errorText = mActivity.getString(R.string.my_vehicle_network_error_content)
        }
        else{
            analyticsPage = GFAnalyticsPage.TechnicalError(GFAppSection.MY_GARAGE)
            errorTitle = mActivity.getString(R.string.my_vehicle_technical_difficulty_title)
            errorText = mActivity.getString(R.string.my_vehicle_technical_difficulty_content)
        }

        // The page title goes in the toolbar, the error heading in the page title and the body in
        // the page content.
        val errorPageItem = GFErrorPageItem(
                gfAnalyticsPage = analyticsPage,
                toolbarTitle = title,
                pageTitle = errorTitle,
                pageContent = errorText,
                pageImage = image,
                pageButtons = buttons
        )

        val errorBundle = Bundle()
        // The page item reaches GFErrorFragment.instance inside this bundle, under the key
        // "pageItem".
        errorBundle.putParcelable("pageItem", errorPageItem)

        val fragment = GFErrorFragment.instance(errorBundle)
        mFragmentManager.setRoot(fragment)
    }

}
