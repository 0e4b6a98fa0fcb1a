/*
 * Extension that puts the given text, possibly null, into an error view's message.
 */
package com.cytanix.uikit.formdoubleinputpasswordfield

import com.cytanix.uikit.fieldinfo.GFFieldErrorInfoView

fun GFFieldErrorInfoView.setMessage(errorMessage: String?) {
    mGFTvMessage.setText(errorMessage)
}
