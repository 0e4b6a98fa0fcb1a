/*
 * The presenter calls, in order, onLoading, onEndLoading, then onAccountDeleted or onError.
 */
package com.cytanix.account.deleteaccount

import com.cytanix.gfcognito.error.GFCHTTPError

interface IDeleteAccountView {
    fun onLoading()
    fun onEndLoading()
    fun onAccountDeleted()
    fun onError(error: GFCHTTPError)
}
