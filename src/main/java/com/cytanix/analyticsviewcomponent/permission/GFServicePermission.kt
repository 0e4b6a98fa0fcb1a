/*
 * Enumerates service permissions, each with an integer value; only CALENDAR exists.
 */
package com.cytanix.analyticsviewcomponent.permission

enum class GFServicePermission(val value:Int)  {
    CALENDAR(42)
}
