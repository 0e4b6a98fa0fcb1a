/*
 * Callbacks reporting whether a code resend succeeded or failed, and when loading starts and ends.
 */
package com.cytanix.account.welcomeback

import com.cytanix.gfcognito.error.GFCHTTPError

interface IWelcomeBackView {
  fun onResendCodeError(error: GFCHTTPError)
  fun onResendCodeSuccess()
  fun onLoading()
  fun onEndLoading()
}
