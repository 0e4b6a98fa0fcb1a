/*
 * Callbacks that tell a verification code screen whether sending a code failed, an account or
 * attribute was verified, or a resend succeeded or failed.
 */
package com.cytanix.account.verificationcode

import com.garsaria.greenflag.common.base.GFBaseLoadingView
import com.cytanix.gfcognito.error.GFCHTTPError

interface IAccountVerificationCodeEntryView : GFBaseLoadingView {
  fun onSendCodeError(error: GFCHTTPError)
  fun onAccountVerified()
  fun onAttributeVerified()
  fun onResendCodeSuccess()
  fun onResendCodeError(error: GFCHTTPError)
}
