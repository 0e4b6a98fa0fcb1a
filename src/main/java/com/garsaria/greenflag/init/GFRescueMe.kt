/*
 * Builds a RescueMeNavigationItemController from the host activity, controller view and two route
 * callbacks, passing them through unchanged. The class keeps no state, so each initialize call
 * yields a new controller.
 */
package com.garsaria.greenflag.init

import androidx.fragment.app.FragmentActivity

import com.garsaria.greenflag.common.helper.Route
import com.garsaria.greenflag.common.navigation.IControllerView
import com.garsaria.greenflag.features.navigationcontroller.navigation.RescueMeNavigationItemController

class GFRescueMe {

    fun initialize(
            activity: FragmentActivity, iController: IControllerView,
            rescueHomeListener: (context: FragmentActivity, route: Route) -> Unit,
            routeListener: (route: Route) -> Unit): RescueMeNavigationItemController {

        return RescueMeNavigationItemController(activity, iController,
                rescueHomeListener, routeListener)
    }
}
