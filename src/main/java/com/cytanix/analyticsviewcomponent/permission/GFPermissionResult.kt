/*
 * Records whether one service permission was granted; defaults to not granted.
 */
package com.cytanix.analyticsviewcomponent.permission

data class GFPermissionResult (
    val service: GFServicePermission,
    var isPermissionAllowed: Boolean = false
)
