/*
 * Callbacks the presenter invokes: loading start and end surround each sign-up, followed by
 * onSuccess or onError.
 */
package com.cytanix.account.createaccount

import com.cytanix.gfcognito.endpoints.signup.model.GFCSignUpResponse
import com.cytanix.gfcognito.error.GFCHTTPError

interface ICreateAccountView {
    fun onLoading()
    fun onEndLoading()
    fun onSuccess(response: GFCSignUpResponse)
    fun onError(error: GFCHTTPError)
}
