package com.garsaria.greenflag.common.navigation

import com.garsaria.greenflag.common.helper.Route

interface IControllerView {
    // deliver a result
    fun onResult(data: Any)

    /**
     * Callers pass the route the loading message belongs to; hideLoading takes a route too.
     */
    fun showLoading(route: Route, message: String)

    fun hideLoading(route: Route)

    // the current route
    var currentRoute: Route

    // go to logout
    fun gotoLogout()
}
