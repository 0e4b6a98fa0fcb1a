/*
 * Runtime exception whose message names the route that was not expected.
 */
package com.garsaria.greenflag.navigation

import com.garsaria.greenflag.common.helper.Route

internal class UnexpectedRouteException(route: Route) : RuntimeException("Unexpected route: $route")
