/*
 * View contract that adds a sign-in success callback and a failure callback carrying a
 * GFCHTTPError to GFBaseLoadingView.
 */
package com.cytanix.account.login

import com.garsaria.greenflag.common.base.GFBaseLoadingView
import com.cytanix.gfcognito.error.GFCHTTPError

interface ILoginView : GFBaseLoadingView {
    fun onSignInSuccess()
    fun onSignInFailure(error: GFCHTTPError)
}
