/*
 * Instance wrapper that forwards each launch to NavigationHelper.goToNavigationController with the
 * same context, route and bundle.
 */
package com.garsaria.greenflag.navigation.helper

import android.content.Context
import android.os.Bundle
import com.garsaria.greenflag.common.helper.Route

class GFNavigationController {
    fun launch(context: Context, route: Route, bundle: Bundle?) = NavigationHelper.goToNavigationController(context, route, bundle)
}
