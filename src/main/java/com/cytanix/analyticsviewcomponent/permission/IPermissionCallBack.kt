/*
 * Callback that receives a possibly null permission result and returns a Boolean.
 */
package com.cytanix.analyticsviewcomponent.permission

interface IPermissionCallBack {
    fun onPermissionResult(result: GFPermissionResult?) : Boolean
}
