/*
 * Connects the bottom tab bar to four feature navigators and turns routes into tab highlights and
 * screen changes. Taps go through onNavigationItemSelected, which maps the menu id to a Route.
 * Routes can also arrive from the rescue feature's listener, and both paths meet in
 * selectFragment. selectFragment first highlights the tab and stores the route on the activity
 * through setMenuTab, then launches the matching feature and sets isScreenPopulated.
 */
package com.garsaria.greenflag.navigation

import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.garsaria.greenflag.common.helper.Route
import com.garsaria.greenflag.common.navigation.GFNavigationController
import com.garsaria.greenflag.common.navigation.IControllerView
import com.garsaria.greenflag.features.mycover.fragments.addpolicy.addpolicydirectform.AddPolicyIdentifier
import com.garsaria.greenflag.features.mycover.view.IMyCoverNavigationView
import com.garsaria.greenflag.rescueme.navigation.controller.RescueMeNavigationItemController
import com.garsaria.greenflag.rescueme.view.IRescueMeNavigationView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.cytanix.gfcognito.api_client.GFCAPIClient
import com.cytanix.moremenu.navigation.IMoreOptionNavigationView
import com.cytanix.moremenu.navigation.MoreOptionsNavigationItemController
import com.cytanix.mygarage.navigation.IMyGarageNavigationView
import com.cytanix.mygarage.navigation.MyGarageNavigationItemController
import com.cytanix.uikit.bottomnavigation.menu.GFBottomNavigationMenu
import com.cytanix.uikit.bottomnavigation.menu.GFMenu
import com.cytanix.uikit.bottomnavigation.widget.GFBottomNavigationView
import com.cytanix.uikit.ext.popToRoot

class BottomNavigationViewController(private val mActivity: NavigationControllerActivity,
                                     private val bottomNavigationView: GFBottomNavigationView,
                                     private val fragmentManager: FragmentManager,
                                     private val mMyCoverNavigation: IMyCoverNavigationView,
                                     private val bundle: Bundle? = null
) : BottomNavigationView.OnNavigationItemSelectedListener {

    private val mMoreOptionsNavigation: IMoreOptionNavigationView
    private val mMyGarageNavigation: IMyGarageNavigationView
    private val mRescueNavigation: IRescueMeNavigationView

    /**
     * Set to true by every handled route in selectFragment and never reset in this class.
     */
    var isScreenPopulated : Boolean = false
    init {
        // The activity is cast to FragmentActivity and IControllerView, so construction throws
        // ClassCastException if it is not both.
        mMoreOptionsNavigation = MoreOptionsNavigationItemController(mActivity as FragmentActivity,
                fragmentManager, mActivity as IControllerView)
        mMyGarageNavigation = MyGarageNavigationItemController(mActivity as FragmentActivity,
                fragmentManager, mActivity as IControllerView)

        // Routes requested by the rescue feature loop back into selectFragment, so they update the
        // tab the same way a tap does.
        val routeListener =  GFNavigationController().apply{
            mRouteListener = { route ->
                selectFragment(route)
            }
        }

        mRescueNavigation = RescueMeNavigationItemController(fragmentManager,routeListener)
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Track before we return
        GFBottomNavigationMenu.tappedMenu(
                GFCAPIClient.authSession.uuid,
                GFMenu.getMenu(item.itemId))

        // The tracking call above runs first, so repeated taps on the current tab are still
        // recorded.
        if (item.itemId == bottomNavigationView.selectedItemId) {
            // We do not need to navigation, we are already on that menu
            // To disallow the menu item text to reset when a menu item is tapped multiple times
            return false
        }

        item.isChecked = true

        when (item.itemId) {
            GFMenu.RESCUE.menuId -> selectFragment(Route.Rescue())
            GFMenu.MYCOVER.menuId -> selectFragment(Route.Policies())
            GFMenu.MORE.menuId -> selectFragment(Route.More())
            GFMenu.MYGARAGE.menuId -> selectFragment(Route.MyGarage())
        }

        // Returning false stops the view from selecting the item itself; the highlight is set here
        // through isChecked and setMenuTab.
        return false // No menu item is marked as selected
    }

    fun selectFragment(route: Route) {
        setMenuTab(route)
        when (route) {
            // Branches match by equality with new Route instances, whereas getMenu matches by
            // type.
            Route.Rescue() -> {
                isScreenPopulated= true
                mRescueNavigation.launchRescueStatusFeature()
            }
            Route.Policies() -> {
                isScreenPopulated= true
                mMyCoverNavigation.doExecute()
            }
            Route.More() -> {
                isScreenPopulated= true
                mMoreOptionsNavigation.doExecute()
            }
            // Highlights the More tab, clears the back stack to its root, then shows the
            // more-options menu.
            Route.MyLocation() ->
            {
                isScreenPopulated= true
                fragmentManager.popToRoot()
                mMoreOptionsNavigation.gotoMoreOptionMenu()
            }

            Route.AddPolicy() ->
            {
                isScreenPopulated= true
                // Both keys are read independently. With both present, the registration is
                // submitted first and then the policy id. With neither key, or a null bundle, only
                // the My Cover tab is highlighted.
                val registrationNumber = bundle?.get("vehicle_registration") as? String
                if (registrationNumber != null) {
                    mMyCoverNavigation.autoSubmitPendingPolicy(
                        registrationNumber,
                        AddPolicyIdentifier.VEHICLE_REGISTRATION
                    )
                }

                val policyId = bundle?.get("policy_id") as? String
                if (policyId != null) {
                    mMyCoverNavigation.autoSubmitPendingPolicy(
                        policyId,
                        AddPolicyIdentifier.POLICY_ID
                    )
                }
            }

            Route.MyGarage() -> {
                isScreenPopulated= true
                // The badge is cleared before the garage opens.
                bottomNavigationView.removeBadge(GFMenu.MYGARAGE)
                mMyGarageNavigation.doExecute()
            }

            else -> {}
        }
    }

    fun setMenuTab(route: Route) {
        // The route is stored before the highlight, so it is already set even when getMenu then
        // throws.
        mActivity.currentRoute = route
        bottomNavigationView.menu.findItem(getMenu(route).menuId).isChecked = true
    }

    /**
     * Maps routes to tabs: MyLocation shares MORE and AddPolicy shares MYCOVER. Account and login
     * routes throw UnexpectedRouteException, so selectFragment fails for them before any branch
     * runs.
     */
    private fun getMenu(route: Route) = when(route) {
        is Route.Rescue -> GFMenu.RESCUE
        is Route.Policies -> GFMenu.MYCOVER
        is Route.More -> GFMenu.MORE
        is Route.MyLocation -> GFMenu.MORE
        is Route.AddPolicy -> GFMenu.MYCOVER
        is Route.MyGarage-> GFMenu.MYGARAGE

        is Route.CreateAccount,
        is Route.LoginPassword,
        is Route.LoginUsername -> throw UnexpectedRouteException(route)
    }

}
