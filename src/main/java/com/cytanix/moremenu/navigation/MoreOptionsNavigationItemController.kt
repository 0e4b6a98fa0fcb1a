/*
 * Navigation entry for the More menu: doExecute first asks the controller view to hide loading for
 * the More route, then makes a new NavHostFragment hosting the more-menu graph the root of the
 * given fragment manager.
 */
package com.cytanix.moremenu.navigation

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import com.garsaria.greenflag.common.helper.Route
import com.garsaria.greenflag.common.navigation.IControllerView
import com.cytanix.moremenu.R
import com.cytanix.uikit.ext.setRoot

class MoreOptionsNavigationItemController(val mActivity: FragmentActivity, val mFragmentManager: FragmentManager?, val iControllerView: IControllerView) :
    IMoreOptionNavigationView {

    override fun doExecute() {
        iControllerView.hideLoading(Route.More())
        gotoMoreOptionMenu()
    }

    override fun gotoMoreOptionMenu() {
        val fragment = NavHostFragment.create(R.navigation.more_menu_nav_graph)
        // When no fragment manager was supplied, nothing is shown.
        mFragmentManager?.setRoot(fragment)
    }
}
