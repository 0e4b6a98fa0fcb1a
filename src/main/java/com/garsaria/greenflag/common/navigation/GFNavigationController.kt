package com.garsaria.greenflag.common.navigation

import android.os.Parcelable
import com.garsaria.greenflag.common.helper.Route
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes only primary-constructor properties, so mRouteListener is null after restore.
 */
@Parcelize
class GFNavigationController : Parcelable {
    // route listener to receive route events
    var mRouteListener: ((route: Route) -> Unit)? = null
}
