/*
 * Defines the callbacks a My Garage presenter uses to show or hide loading and to open either the
 * garage screen or an error screen.
 */
package com.cytanix.mygarage.navigation

import com.cytanix.gfcustomersdk.api.error.GFAPIError
import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFCustomerPolicy

interface IMyGarageNavigationView {

    fun doExecute()

    fun onStartLoading(message: String, removeBackStack: Boolean = true)

    fun onEndLoading()

    fun showMyGarageScreen(customerPolicy: GFCustomerPolicy)

    fun showErrorScreen(error: GFAPIError)
}
