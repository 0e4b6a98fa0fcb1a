/*
 * Callbacks that a direct add-policy form screen implements. They cover starting and ending
 * loading, the policy-added result, and several error screens or popups, some of which receive the
 * API error behind them.
 */
package com.garsaria.greenflag.features.mycover.fragments.addpolicy.addpolicydirectform

import com.cytanix.gfcustomersdk.api.error.GFAPIError

interface IAddDirectPolicyFormView {

    fun onLoading()

    fun onEndLoading(transition: Boolean = true)

    fun showPolicyAddedScreen()

    fun showPolicyNotFoundScreen(error: GFAPIError)

    fun showPolicyIdErrorScreen()

    fun showVehicleRegistrationErrorScreen()

    fun showPolicyConflictPopup(error: GFAPIError)

    fun showAddPolicyCommonFailureScreen(error: GFAPIError)

}
